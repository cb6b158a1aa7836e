/*
 * Reads the active network from ConnectivityManager and reduces it to -1, 0 or 1.
 * isNetworkConnected is just the test for a value other than -1.
 */
package com.miletra.project.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miletra.project.MyApplication;

/***
 * 网络状态
 */
public class NetworkUtil {

    /**
     * -1 无网络，0 数据网络，1 WIFI
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than WIFI, such as mobile or ethernet, counts as 0.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }

    public static boolean isNetworkConnected() {
        return getNetworkType() != -1;
    }
}
