// Stand-in for the com.zhy okhttputils library: only the members this app calls, on okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Collects a form; a file turns it into multipart/form-data. */
    public static class PostFormBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, String> fileNames = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            fileNames.put(name, filename);
            files.put(name, file);
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
                body = form.build();
            } else {
                MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
                for (Map.Entry<String, File> e : files.entrySet()) {
                    String filename = fileNames.get(e.getKey());
                    String type = URLConnection.guessContentTypeFromName(filename);
                    multi.addFormDataPart(e.getKey(), filename,
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), e.getValue()));
                }
                body = multi.build();
            }
            return new RequestCall(new Request.Builder().url(url).post(body).build());
        }
    }

    /** One request with its timeouts; execute() sends it in the background and answers on the main thread. */
    public static class RequestCall {
        private final Request request;
        private OkHttpClient client = CLIENT;

        RequestCall(Request request) {
            this.request = request;
        }

        public RequestCall readTimeOut(long ms) {
            client = client.newBuilder().readTimeout(ms, TimeUnit.MILLISECONDS).build();
            return this;
        }

        public RequestCall connTimeOut(long ms) {
            client = client.newBuilder().connectTimeout(ms, TimeUnit.MILLISECONDS).build();
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            // The id is always 0 here, while the library passes on the id given to its request
            // builder, which this stub offers no way to set.
            final int id = 0;
            // Only parseNetworkResponse, onResponse and onError are ever called, while the library
            // also calls onBefore and onAfter around the request and reports upload progress.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        final T result = callback.parseNetworkResponse(response, id);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    } catch (Exception e) {
                        fail(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void fail(final Call call, final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }
            });
        }
    }
}
