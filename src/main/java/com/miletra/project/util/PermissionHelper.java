/*
 * Asks in one system dialog for the location, phone state and storage permissions.
 */
package com.miletra.project.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/***
 * 申请应用需要的运行时权限：定位、手机状态、存储
 */
public class PermissionHelper {

    public static void requestRequiredPermissions(Activity activity) {
        // Request code 1 is what the activity's onRequestPermissionsResult receives for this
        // request, and the result is not handled here.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
