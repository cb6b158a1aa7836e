/*
 * Base activity that calls the MIUI and Meizu dark status-bar setters after super.onCreate. It
 * neither registers with ActivityRegistry nor offers network checks.
 */
package com.miletra.project.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.miletra.project.util.StatusBarUtil;

public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setMiuiStatusBarDark(this, true);
        StatusBarUtil.setMeizuStatusBarDark(this, true);
    }

}
