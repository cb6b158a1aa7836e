package com.miletra.project.util.prefs;

import com.miletra.project.MyApplication;

/**
 * 读写本地配置（MyApplication.getPreferences()，即 systemConfig.xml）
 */
public class PrefsHelper {

    /**
     * Never null: an absent key (or a null key) gives "".
     */
    public static String getString(String key) {
        return MyApplication.getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        MyApplication.getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public static int getInt(String key) {
        return MyApplication.getPreferences().getInt(key, 0);
    }
}
