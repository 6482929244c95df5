package com.tools.permissions.library;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the permissions library, over the platform's runtime permission API.
 */
public class DOPermissions {
    public interface DOPermissionsCallbacks {
        void onPermissionsGranted(int requestCode, List<String> granted);

        void onPermissionsDenied(int requestCode, List<String> denied);
    }

    private static final DOPermissions INSTANCE = new DOPermissions();

    public static DOPermissions getInstance() {
        return INSTANCE;
    }

    /**
     * Whether every permission is granted.
     */
    public boolean hasPermissions(Activity activity, String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String rationale, int requestCode, String[] perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /**
     * Hands a request's result to the receiver's callbacks: the granted ones, then the denied ones.
     */
    public void onRequestPermissionsResult(Object receiver, int requestCode, String[] perms, int[] results) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
        }
        if (receiver instanceof DOPermissionsCallbacks) {
            DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
