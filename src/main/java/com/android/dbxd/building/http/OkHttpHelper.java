/*
 * Sends a form POST and turns the reply into one of three callbacks, each delivered on the main
 * thread through a Handler. A transport failure calls onError with a null response and code -1,
 * and a non-2xx status calls onServerError. A 2xx body goes through Gson into callBack.mType: a
 * parse exception goes to onError, otherwise onSuccess is called. The client, Gson and Handler are
 * created once per instance.
 */
package com.android.dbxd.building.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * okhttp 表单 POST：请求在后台线程执行，返回的 JSON 用 Gson 转成回调的泛型类型，结果回到主线程
 */
public class OkHttpHelper {

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public <T> void post(String url, Map<String, Object> params, final SpotsCallBack<T> callBack) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so 5 becomes "5" and a null value becomes
            // "null".
            builder.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(null, -1, e);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // The body is read here on okhttp's background thread, since reading it is network
                // I/O and can happen only once; only the resulting string crosses to the main
                // thread.
                final String body = response.body().string();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful covers status codes 200 to 299.
                        if (!response.isSuccessful()) {
                            callBack.onServerError(response, response.code(), response.message());
                            return;
                        }
                        T t;
                        try {
                            t = mGson.fromJson(body, callBack.mType);
                        } catch (Exception e) {
                            callBack.onError(response, response.code(), e);
                            return;
                        }
                        callBack.onSuccess(response, t);
                    }
                });
            }
        });
    }
}
