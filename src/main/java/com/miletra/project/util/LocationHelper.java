package com.miletra.project.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.miletra.project.MyApplication;

/***
 * 获取最近一次已知位置
 */
public class LocationHelper {

    /**
     * The first last-known location of the enabled providers, or null when there is none or the
     * location permission is not granted.
     */
    public static Location getLastKnownLocation() {
        LocationManager lm = (LocationManager) MyApplication.appContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            LogUtils.log("没有定位权限");
        }
        return null;
    }

    //纬度，无位置时为0.0
    public double getLatitude(Location location) {
        return location == null ? 0.0 : location.getLatitude();
    }

    //经度，无位置时为0.0
    public double getLongitude(Location location) {
        return location == null ? 0.0 : location.getLongitude();
    }
}
