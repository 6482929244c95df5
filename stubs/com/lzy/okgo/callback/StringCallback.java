package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo (not served): a request's answer as text, on the main thread.
 */
public abstract class StringCallback {
    /** Failure. */
    public void a(Response<String> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    /** Success. */
    public abstract void b(Response<String> response);
}
