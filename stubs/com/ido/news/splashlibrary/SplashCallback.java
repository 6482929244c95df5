package com.ido.news.splashlibrary;

/**
 * Stand-in for the splash ad library's callback. b() is the end of the splash.
 */
public interface SplashCallback {
    void a();

    void b();

    void onClick();

    void onSkip();
}
