package com.ido.news.splashlibrary;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the splash ad library's builder: where the splash shows, its logo and its callback.
 */
public class SplashBuilder {
    final Activity activity;
    FrameLayout container;
    int logo;
    SplashCallback callback;

    public SplashBuilder(Activity activity) {
        this.activity = activity;
    }

    public SplashBuilder setContainer(FrameLayout container) {
        this.container = container;
        return this;
    }

    public SplashBuilder a(boolean flag) {
        return this;
    }

    public SplashBuilder setLogo(int logo) {
        this.logo = logo;
        return this;
    }

    public SplashBuilder setCallback(SplashCallback callback) {
        this.callback = callback;
        return this;
    }
}
