// Plain stand-in for the live-class SDK's ScreenUtils (com.zalrerex.utils), written for this project.
package com.zalrerex.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
