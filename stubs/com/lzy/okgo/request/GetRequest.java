package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for OkGo's GET request (not served): a real GET through the given OkHttpClient,
 * tried again retryCount times on failure and answered on the main thread.
 */
public class GetRequest<T> {
    private final String url;
    private OkHttpClient client = new OkHttpClient();
    /**
     * Defaults to 0 here, while OkGo starts from its global retry count.
     */
    private int retryCount;

    public GetRequest(String url) {
        this.url = url;
    }

    /**
     * The mode is ignored here, while OkGo stores it; NO_CACHE caches nothing there either.
     */
    public GetRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    public GetRequest<T> retryCount(int count) {
        retryCount = count;
        return this;
    }

    public GetRequest<T> client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public void execute(StringCallback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (retryCount-- > 0) {
                    execute(callback);
                } else {
                    post(() -> callback.onError(new Response<>(null, e)));
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    post(() -> callback.onSuccess(new Response<>(body, null)));
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
