package com.ido.news.splashlibrary;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the splash ad manager: no ad network can be had here, so it shows the logo and
 * ends the splash through callback.b() a second later.
 */
public class SplashManager {
    private final SplashBuilder builder;

    public SplashManager(SplashBuilder builder) {
        this.builder = builder;
    }

    public void showAd() {
        ImageView logo = new ImageView(builder.activity);
        logo.setImageResource(builder.logo);
        builder.container.addView(logo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        new Handler(Looper.getMainLooper()).postDelayed(builder.callback::b, 1000);
    }
}
