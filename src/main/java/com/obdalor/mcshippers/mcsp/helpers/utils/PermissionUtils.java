/*
 * Holds the permission groups and request codes used for tracking and camera requests, and checks
 * whether a set of permissions is granted.
 */
package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionUtils {

    /**
     * Distinct codes let the permission result callback tell tracking requests from camera
     * requests.
     */
    public static final int TRACKING_PERMISSIONS_REQUEST = 1201;
    public static final int CAMERA_PERMISSIONS_REQUEST = 1202;
    public static String[] TRACKING_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns false at the first permission not granted; a null context or array, or an empty
     * array, gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
