/*
 * Covers SplashActivity's first-run agreement. It checks the privacy dialog and what agreeing or
 * refusing stores under isFirstAgreement. It also checks the hop to MainActivity once the splash
 * delay has passed, and the policy link that opens PrivacyPolicyActivity. launch builds a splash,
 * and press clicks a button of the latest AlertDialog and then idles the looper. afterSplash moves
 * the main looper's clock on by two seconds and reads the activity that was started next.
 */
package com.braronix.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.braronix.math.server.StandInServer;
import com.braronix.math.ui.SplashActivity;
import com.braronix.math.ui.main.MainActivity;
import com.braronix.math.util.PreferenceHelper;
import com.zenvivel.privacy.PrivacyPolicyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Lets the splash run its course and gives the activity it started, or null. */
    private static Intent afterSplash(SplashActivity splash) {
        // idleFor advances Robolectric's clock and runs every main-looper post due within those
        // two seconds. The splash's delayed start has to fall inside that window, or this returns
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLaunchAgreedReachesMainWithItsPages() {
        SplashActivity splash = launch();
        assertTrue(Screen.dialogText().contains("《隐私政策》"));
        press(DialogInterface.BUTTON_POSITIVE);
        // Agreeing stores false, so a later launch skips the dialog.
        assertFalse(PreferenceHelper.Preferences.getBoolean("isFirstAgreement", true));
        Intent next = afterSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The next intent is fed into a real MainActivity build, so that the texts of both pager
        // tabs can be seen on its screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String screen = Screen.text(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains("首页") && screen.contains("学习记录"));
    }

    @Test
    public void refusalAsksAgainAndALaterLaunchGoesStraightToMain() {
        SplashActivity splash = launch();
        press(DialogInterface.BUTTON_NEGATIVE);
        // Refusing leaves the flag at its default of true, and nothing is started after the delay.
        assertTrue(PreferenceHelper.Preferences.getBoolean("isFirstAgreement", true));
        assertNull(afterSplash(splash));

        launch();
        assertTrue(Screen.dialogText().contains("《隐私政策》"));

        // With the flag now false, a later splash shows no dialog of its own, so the latest dialog
        // stays the one shown before.
        PreferenceHelper.Preferences.putBoolean("isFirstAgreement", false);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        SplashActivity later = launch();
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        // The back key is consumed (onKeyDown returns true), yet the splash still goes on to
        // MainActivity after its delay.
        assertTrue(later.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(MainActivity.class.getName(), afterSplash(later).getComponent().getClassName());
    }

    @Test
    public void policyLinkOpensThisPackagesPolicyAndBackClosesIt() {
        SplashActivity splash = launch();
        // Screen.find returns the first view in the dialog whose text equals the link text
        // exactly. Clicking that view starts PrivacyPolicyActivity.
        Screen.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "《隐私政策》").performClick();
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), link.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, link).setup().get();
        WebView web = policy.findViewById(com.zenvivel.procommon.R.id.privacy_webview);
        // The policy activity loads the policy URL into its web view, and its back view finishes
        // the activity.
        assertEquals("https://privacy.example/yinsishuxue", shadowOf(web).getLastLoadedUrl());
        policy.findViewById(com.zenvivel.procommon.R.id.ido_user_project_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
