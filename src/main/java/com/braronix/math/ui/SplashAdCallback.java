package com.braronix.math.ui;

import com.ido.news.splashlibrary.SplashCallback;

class SplashAdCallback implements SplashCallback {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openMain();
    }

    @Override
    public void b() {
        // Forces the gate open so this callback navigates at once, while the others may only arm
        // it.
        activity.readyToNavigate = true;
        activity.openMain();
    }

    @Override
    public void onClick() {
        activity.openMain();
    }

    @Override
    public void onSkip() {
        activity.openMain();
    }
}
