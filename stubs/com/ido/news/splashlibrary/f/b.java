package com.ido.news.splashlibrary.f;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the splash ad library's builder: where the splash shows, its logo and its callback.
 */
public class b {
    final Activity activity;
    FrameLayout container;
    int logo;
    com.ido.news.splashlibrary.a.b callback;

    public b(Activity activity) {
        this.activity = activity;
    }

    public b a(FrameLayout container) {
        this.container = container;
        return this;
    }

    public b a(boolean flag) {
        return this;
    }

    public b a(int logo) {
        this.logo = logo;
        return this;
    }

    public b a(com.ido.news.splashlibrary.a.b callback) {
        this.callback = callback;
        return this;
    }
}
