package com.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the base module's VersionHelper: the app's version name.
 */
public class VersionHelper {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
