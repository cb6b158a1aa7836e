// Plain stand-in for the scanner library's setup class (com.uuzuche.lib_zxing, ZXingLibrary), named as the app calls
// it: a(Context) set up the camera preview size; the stand-in has no camera, so there is nothing to set up.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class b_2 {
    public static void a(Context context) {
    }
}
