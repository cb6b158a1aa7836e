/*
 * One static Toast is created on first use and then reused, so a new message replaces the text of
 * the one on screen instead of queueing another.
 */
package com.miletra.project.util;

import android.widget.Toast;

import com.miletra.project.MyApplication;

/***
 * 全局复用一个Toast，新的提示替换正在显示的提示
 */
public class ToastUtil {

    private static Toast toast;

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.appContext, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes the next show create a new Toast, since a cancelled one
            // is not reused.
            toast = null;
        }
    }
}
