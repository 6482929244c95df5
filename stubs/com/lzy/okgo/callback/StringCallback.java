package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo (not served): a request's answer as text, on the main thread.
 */
public abstract class StringCallback {
    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    public abstract void onSuccess(Response<String> response);
}
