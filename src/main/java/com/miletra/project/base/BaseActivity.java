/*
 * Base activity that, after super.onCreate, calls the MIUI and Meizu dark status-bar setters and
 * registers itself with ActivityRegistry, then unregisters in onDestroy. Its network helpers each
 * read NetworkUtil.getNetworkType afresh on every call. They treat -1 as no connection, 0 as
 * mobile data and 1 as Wi-Fi, matching the toast texts in showNetworkStatus.
 */
package com.miletra.project.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.miletra.project.util.NetworkUtil;
import com.miletra.project.util.StatusBarUtil;
import com.miletra.project.util.ToastUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setMiuiStatusBarDark(this, true);
        StatusBarUtil.setMeizuStatusBarDark(this, true);
        ActivityRegistry.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.unregister(this);
    }

    /**
     * Shows a short toast for the current type and returns true for 0 or 1. Code -1 returns false
     * after its toast, and any other code falls through to false with no toast.
     */
    public boolean showNetworkStatus() {
        int currentNetType = NetworkUtil.getNetworkType();
        switch (currentNetType) {
            //无网络
            case -1:
                ToastUtil.showShortToast("网络连接断开");
                return false;
            //数据网络
            case 0:
                ToastUtil.showShortToast("已切换至流量");
                return true;
            case 1:
                ToastUtil.showShortToast("已切换至WIFI");
                return true;
        }
        return false;
    }
    public boolean isWifi(){

        int netType = NetworkUtil.getNetworkType();
        if (netType == 1){
            return true;
        }else {
            return false;
        }
    }

    public boolean isMobile(){
        int netType = NetworkUtil.getNetworkType();
        if (netType == 0){
            return true;
        }else {
            return false;
        }
    }

    public boolean isDisconnected(){
        int netType = NetworkUtil.getNetworkType();
        if (netType == -1){
            return true;
        }else {
            return false;
        }
    }
}
