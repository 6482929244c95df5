/*
 * Covers FeedbackWebActivity and AppWallActivity. The feedback test installs PostingWebView as the
 * WebView shadow so it can read the posted form body. It then runs the chrome client's file
 * chooser through three results and checks the toast shown without a network. The app-wall test
 * first destroys an activity while its request is held open. It then shows the empty wall until
 * StandInServer has a page for this package, and checks that store links become ACTION_VIEW
 * starts.
 */
package com.braronix.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.braronix.math.server.StandInServer;
import com.braronix.math.ui.Setting.FeedbackWebActivity;
import com.bratalia.appwall.AppWallActivity;
import com.zenvivel.webview.x5.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback page and the app wall.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /** Keeps the posted body (the stock shadow drops it). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Static, so the test can read the body without reaching the shadow instance. Each postUrl
         * overwrites it with the latest post.
         */
        static String body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // The bytes are decoded with the platform's default charset.
            body = new String(postData);
        }
    }

    @Test
    @Config(shadows = PostingWebView.class)
    public void feedbackPostsDeviceFieldsRelaysPicksAndNeedsNetwork() throws Exception {
        Activity activity = Robolectric.buildActivity(FeedbackWebActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        // The body has three form fields joined by "&": the SDK level, the device model and a
        // client version of 1.0.
        assertEquals("osVersion=" + Build.VERSION.SDK_INT + "&clientInfo=" + Build.MODEL + "&clientVersion=1.0", PostingWebView.body);

        List<Object> answers = new ArrayList<>();
        Uri picked = Uri.fromFile(File.createTempFile("pick", ".png"));
        // The three rounds are an OK result carrying a file URI, a cancel with null data, and an
        // OK intent with no data. onShowFileChooser returns true each time, and receiveResult
        // hands each result back to the activity that started the chooser.
        for (Intent data : new Intent[]{new Intent().setData(picked), null, new Intent()}) {
            assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new Params()));
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(chooser, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        // The callback gets an array holding the picked URI in the first round, and null in the
        // other two.
        assertArrayEquals(new Object[]{new Uri[]{picked}, null, null}, answers.toArray());

        // With no active network, the next FeedbackWebActivity shows the connect-to-network toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(FeedbackWebActivity.class).setup();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * FileChooserParams is abstract, so this subclass exists only to be passed in. Every getter
     * returns 0, false or null.
     */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return 0; }
        @Override public String[] getAcceptTypes() { return null; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }

    @Test
    public void appWallShowsMsgUntilItHasAPageThenOpensStoreLinks() throws Exception {
        // Left while a held socket keeps the answer back: the answer finds no activity.
        StandInServer.stop();
        // The socket binds the server's port on loopback, so the request connects but gets no
        // answer while the activity runs through destroy. accept then close drops the connection,
        // and try-with-resources frees the port before StandInServer starts on it again.
        try (ServerSocket held = new ServerSocket(StandInServer.PORT, 1, InetAddress.getLoopbackAddress())) {
            Robolectric.buildActivity(AppWallActivity.class).setup().pause().stop().destroy();
            held.accept().close();
        }
        // Polls every 20 ms for up to 500 rounds, until the failed request posts something to the
        // main looper. Idling then runs that post against the destroyed activity, and the test
        // goes on only if nothing throws.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        StandInServer.start();
        // Removing this package's entry leaves the server with no wall page. The saved url is put
        // back in finally, so later tests still find it.
        String pkg = "com.braronix.math", url = StandInServer.appWalls.remove(pkg);
        try {
            Activity activity = Robolectric.buildActivity(AppWallActivity.class).setup().get();
            View refresh = activity.findViewById(R.id.app_wall_refresh);
            // With no page, the refresh view shows along with a toast. Once the entry is restored,
            // refresh loads the page into the X5WebView's inner WebView and hides again.
            Screen.waitFor(() -> refresh.getVisibility() == View.VISIBLE);
            assertEquals("暂无推荐应用", ShadowToast.getTextOfLatestToast());
            StandInServer.appWalls.put(pkg, url);
            refresh.performClick();
            Screen.waitFor(() -> refresh.getVisibility() == View.GONE);
            X5WebView web = activity.findViewById(R.id.app_wall_x5);
            assertEquals(url, shadowOf((WebView) web.getView()).getLastLoadedUrl());

            String store = "market://details?id=x";
            // A market link is overridden and started as an ACTION_VIEW. checkActivities(true)
            // makes Robolectric throw when no activity resolves the intent, so the second true
            // shows that the unresolved case is caught inside the client.
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, store));
            assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse(store)).filterEquals(shadowOf(activity).getNextStartedActivity()));
            shadowOf(activity.getApplication()).checkActivities(true);
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, store));
        } finally {
            StandInServer.appWalls.put(pkg, url);
        }
    }
}
