package com.ido.news.splashlibrary.a;

/**
 * Stand-in for the splash ad library's callback. b() is the end of the splash.
 */
public interface b {
    void a();

    void b();

    void onClick();

    void onSkip();
}
