package net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callbacks of a net.Request. Subclass it anonymously with the bean type, e.g.
 * {@code new SimpleListener<SubmitQueryBean>() {...}}: the answer body is parsed with Gson into that
 * type. A body that does not parse goes to onErrorListener.
 */
public abstract class SimpleListener<T> {

    public abstract void onResponseListener(Request request, T bean);

    public void onErrorListener(Request request, String error) {
        Log.e("net.Request", "request failed: " + error);
    }

    void deliver(Request request, String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean;
        try {
            bean = new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            onErrorListener(request, "parse error: " + e.getMessage());
            return;
        }
        onResponseListener(request, bean);
    }
}
