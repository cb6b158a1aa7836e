/*
 * Reads the signed-in user's code and token from local preferences; either is an empty string when
 * absent.
 */
package com.miletra.project.util.prefs;

/**
 * 当前登录用户的凭证，登录时以 "userCode" / "userToken" 写入 PrefsHelper
 */
public class UserPrefs {

    public static String getUserCode() {
        return PrefsHelper.getString("userCode");
    }

    public static String getUserToken() {
        return PrefsHelper.getString("userToken");
    }
}
