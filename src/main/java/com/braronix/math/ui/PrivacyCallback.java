package com.braronix.math.ui;

import com.zenvivel.privacy.c_2;
import com.zenvivel.umlibrary.UMPostUtils;
import com.braronix.math.util.PreferenceHelper;

class PrivacyCallback implements c_2.a {
    final SplashActivity activity;

    PrivacyCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Records the refusal only. The first-launch flag stays set, so the dialog shows again
        // next launch.
        UMPostUtils.INSTANCE.submitPolicyGrant(activity, false);
    }

    @Override
    public void b() {
        // On consent, clear the flag, initialise UMPostUtils before submitting the grant, then
        // continue to permissions and the ad.
        PreferenceHelper.Preferences.putBoolean("isFirstAgreement", false);
        UMPostUtils.INSTANCE.init(activity);
        UMPostUtils.INSTANCE.submitPolicyGrant(activity, true);
        activity.checkPermissions();
    }
}
