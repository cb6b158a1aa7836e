// Plain stand-in for the scanner library's ZXingLibrary (com.uuzuche.lib_zxing.activity): initDisplayOpinion(Context)
// set up the camera preview size; the stand-in has no camera, so there is nothing to set up.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
