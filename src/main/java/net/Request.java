/*
 * Builds one Volley string request on each start call from the fields that the chained setters
 * filled in: url, body bytes, extra headers and listener. The headers are copied into a map inside
 * start, so changing the list later does not affect a request already started. Success and error
 * both go to the same listener, together with this Request.
 */
package net;

import android.support.v4.util.Pair;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.example.jingjing.xiwanghaian.login.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST of a raw body (JSON) with extra headers to an absolute URL, through the app's Volley queue.
 * The answer is parsed by the SimpleListener into its bean type; Volley delivers on the main thread.
 * A "Content-Type" pair among the extra headers becomes the body's content type.
 */
public class Request {

    private final String url;
    private byte[] body;
    private List<Pair<String, String>> headExtra;
    private SimpleListener<?> listener;

    public Request(String url) {
        this.url = url;
    }

    public Request setByteStream(byte[] body) {
        this.body = body;
        return this;
    }

    public Request setHeadExtra(List<Pair<String, String>> headExtra) {
        this.headExtra = headExtra;
        return this;
    }

    public Request setListener(SimpleListener<?> listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final Map<String, String> headers = new HashMap<>();
        String contentType = "application/json; charset=utf-8";
        // headExtra must be set before start; a null list throws here.
        for (Pair<String, String> pair : headExtra) {
            // Matched in any letter case because Volley takes the content type from
            // getBodyContentType, not from getHeaders. For other names a repeated header keeps its
            // last value.
            if ("Content-Type".equalsIgnoreCase(pair.first)) {
                contentType = pair.second;
            } else {
                headers.put(pair.first, pair.second);
            }
        }
        // Copied into a final local so the anonymous request can read it.
        final String bodyContentType = contentType;
        com.android.volley.Request<String> request = new com.android.volley.Request<String>(
                com.android.volley.Request.Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With a server answer the message is its status, for example "HTTP 500". Without
                // one, such as on a timeout or with no connection, it is the error's own text.
                String message = error.networkResponse != null
                        ? "HTTP " + error.networkResponse.statusCode : String.valueOf(error);
                // listener must be set before start; both callbacks use it when the answer
                // arrives.
                listener.onErrorListener(Request.this, message);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return bodyContentType;
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // A response whose headers name no charset is decoded as UTF-8.
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(String response) {
                // Passes this outer Request, not the Volley one, along with the decoded text.
                listener.deliver(Request.this, response);
            }
        };
        // One try with a 30 s timeout, as HttpManager: a retried POST would publish twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1f));
        // The queue owned by MyApplication sends it; nothing here keeps a handle that could cancel
        // it.
        MyApplication.getRequestQueue().add(request);
    }
}
