/*
 * Shows the version-two order layout and immediately toasts a hard-coded number, with no data or
 * listeners bound.
 */
package com.miletra.project.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.miletra.project.R;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.util.ToastUtil;

public class TestActivity2 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_v2);

        // Casting to double makes the string concatenation produce "19900.0" rather than "19900".
        ToastUtil.showShortToast("" + (double) 19900);
    }
}
