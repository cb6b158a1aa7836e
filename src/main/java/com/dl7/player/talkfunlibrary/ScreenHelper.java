package com.dl7.player.talkfunlibrary;

import android.content.Context;
import android.provider.Settings;

/**
 * Screen facts the other helpers here ask for: the screen width in pixels, and whether the user lets the system
 * rotate the screen (the auto-rotate setting).
 */
public class ScreenHelper {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isRotationAllowed(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
