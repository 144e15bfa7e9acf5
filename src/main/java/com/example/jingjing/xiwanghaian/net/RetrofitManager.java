/*
 * Builds one lazily created Retrofit instance and hands out service proxies from it; its OkHttp
 * client runs a signing interceptor first and a body-level logging interceptor second. getInstance
 * creates the object on its first call under the class lock, and the base URL is read from
 * MyApplication at that moment only, so a later change of base URL does not reach an existing
 * instance. Service interfaces such as GongLueSendService become callable clients through
 * createReq.
 */
package com.example.jingjing.xiwanghaian.net;

import android.util.Log;

import com.example.jingjing.xiwanghaian.utils.MD5Util;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.example.jingjing.xiwanghaian.login.MyApplication;

public class RetrofitManager {
    private Retrofit mRetrofit;
    private static RetrofitManager mRetrofitManager;

    private RetrofitManager(){
        // 初始化retrofit
        initRetrofit();
    }
    // 单例模式得到该对象
    public synchronized static RetrofitManager getInstance(){
        // Because getInstance is synchronized, two threads cannot both see null and build two
        // instances.
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
            return mRetrofitManager;
        } else {
            return mRetrofitManager;
        }
    }

    private void initRetrofit(){
        // 创建log拦截器
        HttpLoggingInterceptor mInterceptor =new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("RetrofitLog","retrofitBack = "+message);
            }
        });
        // BODY level logs the headers and full request and response bodies of every call.
        mInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run in the order they are added, so OkInterceptor sees each
        // request before the logger does.
        OkHttpClient mOkHttpClient = new OkHttpClient
                .Builder()
                .addInterceptor(new OkInterceptor())
                .addInterceptor(mInterceptor)
                .build();
        // 创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getCurrentBaseUrl())
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T createReq(Class<T> reqServer){
        // Retrofit builds the proxy from the interface's annotations, and every proxy shares this
        // one client and base URL.
        return mRetrofit.create(reqServer);
    }


    private class OkInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            //获取请求
            Request request= chain.request();
            long timeStamp = System.currentTimeMillis();
            request.url();
            // The cast requires every call through this client to be form-encoded: another body
            // type makes the cast throw, and a call with no body leaves this null so size()
            // throws.
            FormBody oldFormBody = (FormBody) request.body();
            // 拼接表单参数用于计算签名
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < oldFormBody.size(); i++) {
                Log.e("tag","name:"+oldFormBody.name(i)+"value:"+oldFormBody.value(i));
                // Each field is appended as name=value& in body order, e.g. userId=7 and guideId=3
                // give "userId=7&guideId=3&" before the timestamp and key are added.
                builder.append(oldFormBody.name(i) + "=" + oldFormBody.value(i)+"&" );
            }
            builder.append("timestamp="+timeStamp+"&");//拿到时间戳
            builder.append("appKey="+"APP_KEY_PLACEHOLDER");
            // The sign is the MD5Util digest of the whole joined string, so it changes with field
            // order, with field values and with the millisecond timestamp.
            String encrypt = MD5Util.encrypt(builder.toString());//将编码转换成MD5编码
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            formBodyBuilder.add("appId","");
            formBodyBuilder.add("timestamp",String.valueOf(timeStamp));
            formBodyBuilder.add("sign",encrypt);
            formBodyBuilder.add("version","");
            formBodyBuilder.add("type","1");
            formBodyBuilder.build();

            Request newReq = request
                    .newBuilder()
                    .method(request.method(), request.body())
                    .build();
            // The request moves on to the logging interceptor and then to the network.
            Response response = chain.proceed(newReq);
            return response;
        }
    }
}
