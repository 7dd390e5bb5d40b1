/*
 * Static helper for the runtime permission round trip. needPermissions asks Android for whatever
 * is still missing under REQUEST_CODE_PERMISSIONS. The activity receives the answer in its own
 * onRequestPermissionsResult and must hand it to this class's method of the same name, which sends
 * a permanent denial to the settings screen and sets requestingPermissionFromSetting. All state is
 * static.
 */
package com.talredex.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions the app needs before leaving the splash screen: location (map, nearby
 * chefs), camera and storage (dish and profile pictures).
 */
public class PermissionHelperNew {

    /**
     * Ties the result back to this request; results with any other code are ignored and return
     * false.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;

    /**
     * True while the user was sent to the app's settings screen to grant a permission that can no
     * longer be asked for; the caller checks again when it resumes.
     */
    public static boolean requestingPermissionFromSetting = false;

    /**
     * Four permissions below API 33, three from API 33 on.
     */
    private static String[] getPermissions() {
        // storage is no longer grantable at runtime from Android 13 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA};
    }

    public static boolean areExplicitPermissionsRequired() {
        // Runtime requests exist from API 23; below that, permissions are granted at install time.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Requests every permission not granted yet. Returns true if a request was made, false if all
     * are already granted.
     */
    public static boolean needPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        // Only missing permissions are asked for. With location granted and camera not, for
        // example, the request holds camera alone, plus storage below API 33.
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        return true;
    }

    /**
     * Returns true when the result is for this helper's request and nothing was denied for good.
     * A permission denied with "don't ask again" opens the app's settings screen instead and
     * returns false.
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return false;
        }
        // The loop is bounded by both arrays, so empty arrays skip it and the method returns true.
        // A denial that can still be asked again does not stop the loop, so the result can be true
        // while permissions are still denied.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                requestingPermissionFromSetting = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return false;
            }
        }
        return true;
    }
}
