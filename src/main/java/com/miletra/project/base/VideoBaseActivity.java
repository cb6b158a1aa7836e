/*
 * Base activity that calls the MIUI and Meizu dark status-bar setters after super.onCreate and
 * does not register with ActivityRegistry. Its isWifi reads NetworkUtil.getNetworkType on every
 * call and returns true only for code 1.
 */
package com.miletra.project.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.miletra.project.util.NetworkUtil;
import com.miletra.project.util.StatusBarUtil;

public class VideoBaseActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setMiuiStatusBarDark(this, true);
        StatusBarUtil.setMeizuStatusBarDark(this, true);
    }
    public boolean isWifi(){

        int netType = NetworkUtil.getNetworkType();
        if (netType == 1){
            return true;
        }else {
            return false;
        }
    }
}
