/*
 * Handles the privacy dialog choice for SplashActivity: refusal only records the refusal through
 * UMPostUtils, while agreement stores the flag that skips the dialog on later launches, starts
 * UMPostUtils, records the grant and moves the splash on to checkPermissions.
 */
package com.braronix.math.ui;

import com.zenvivel.privacy.PrivacyDialog;
import com.zenvivel.umlibrary.UMPostUtils;
import com.braronix.math.util.PreferenceHelper;

class PrivacyCallback implements PrivacyDialog.Listener {
    final SplashActivity activity;

    PrivacyCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefused() {
        UMPostUtils.INSTANCE.submitPolicyGrant(activity, false);
    }

    @Override
    public void onAgreed() {
        PreferenceHelper.Preferences.putBoolean("isFirstAgreement", false);
        UMPostUtils.INSTANCE.init(activity);
        UMPostUtils.INSTANCE.submitPolicyGrant(activity, true);
        activity.checkPermissions();
    }
}
