/*
 * Wraps Toast.makeText with LENGTH_SHORT so callers pass only a context and message.
 */
package com.dl7.player.talkfunlibrary;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示短时Toast的小工具类
 */
public class ToastUtils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
