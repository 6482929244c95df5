/*
 * Checks AppUtils' text rules and its openWeChat, isWeChatInstalled and saveQrCode helpers. It
 * also checks how Glide's ObjectKey handles equality, hashing and disk-key bytes. Robolectric's
 * shadow package manager, toasts and media scanner stand behind the helper calls. The helpers are
 * run first with no matching app installed and then with one registered, so both of their branches
 * are exercised.
 */
package com.braronix.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.braronix.math.util.AppUtils;
import com.bumptech.glide.key.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.MessageDigest;

/**
 * AppUtils and ObjectKey.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void textRules() {
        assertTrue(AppUtils.isPhoneNumber("13812345678"));
        // The rejected numbers are one digit short, start with 2, hold a letter, or carry a
        // leading + and country prefix.
        for (String bad : new String[]{"1381234567", "23812345678", "1381234567a", "+8613812345678"}) {
            assertFalse(bad, AppUtils.isPhoneNumber(bad));
        }
        // Text shorter than the given length fails, and so does a hyphen, while null passes.
        assertTrue(AppUtils.isAlphanumeric("aB3x", 4));
        assertFalse(AppUtils.isAlphanumeric("aB3", 4));
        assertFalse(AppUtils.isAlphanumeric("aB-x", 4));
        assertTrue(AppUtils.isAlphanumeric(null, 4));
        // One CJK character anywhere is enough, but punctuation, spaces and digits alone are not.
        assertTrue(AppUtils.containsChinese("abc数学1"));
        assertFalse(AppUtils.containsChinese("abc, 123"));
    }

    @Test
    public void weChatPaths() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String failed = "打开微信失败或未安装微信!";
        AppUtils.openWeChat(activity);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isWeChatInstalled(activity));
        // An empty path or a missing file gives false. An existing file gives true and goes to the
        // media scanner, and while no matching app exists the failure toast still shows.
        assertFalse(AppUtils.saveQrCode(activity, ""));
        assertFalse(AppUtils.saveQrCode(activity, activity.getCacheDir() + "/none.png"));
        String qr = File.createTempFile("qrcode", ".png").getPath();
        assertTrue(AppUtils.saveQrCode(activity, qr));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(qr));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN and LAUNCHER filter under the package the helpers
        // query makes isWeChatInstalled true. saveQrCode then starts exactly that component.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(weChat, filter);
        assertTrue(AppUtils.isWeChatInstalled(activity));
        assertTrue(AppUtils.saveQrCode(activity, qr));
        assertEquals(weChat, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void objectKeysFollowTheirObject() throws Exception {
        // equals compares the wrapped objects, so a StringBuilder holding the same characters is a
        // different key from the String. hashCode is the wrapped object's own hashCode.
        ObjectKey key = new ObjectKey("qr.png"), sameText = new ObjectKey(new StringBuilder("qr.png"));
        assertEquals(key, new ObjectKey("qr.png"));
        assertEquals("qr.png".hashCode(), key.hashCode());
        assertNotEquals(key, "qr.png");
        assertNotEquals(key, sameText);
        MessageDigest disk = MessageDigest.getInstance("MD5");
        // The disk key is written from the object's text, so the StringBuilder key hashes to the
        // same MD5 as "qr.png" even though the two keys are not equal.
        sameText.updateDiskCacheKey(disk);
        assertArrayEquals(MessageDigest.getInstance("MD5").digest("qr.png".getBytes()), disk.digest());
    }
}
