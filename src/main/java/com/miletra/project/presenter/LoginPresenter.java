/*
 * Handles WeChat login: sends the code and location to the login model, and on success stores the
 * returned credentials for later requests.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.LoginLoader;
import com.miletra.project.api2.LoginLoader.QuickLoginCallback;
import com.miletra.project.contract.MapLocationContract.MapLocationCallback;
import com.miletra.project.contract.MapLocationContract.MapLocationInitView;
import com.miletra.project.contract.MapLocationContract.MapLocationModel;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.prefs.PrefsHelper;

/**
 * 登录逻辑
 */
public class LoginPresenter implements MapLocationCallback, QuickLoginCallback {

    private MapLocationInitView view;
    private MapLocationModel model;

    public LoginPresenter(MapLocationInitView view) {
        this.view = view;
        model = new LoginLoader();
    }

    @Override
    public void loginByWeChat(String code, double lat, double lng) {
        // The WeChat code and the coordinates go to the model together, with this presenter as the
        // callback.
        model.loginByQuickCode(code, lat, lng, this);
    }

    @Override
    public void onSuccess(String userCode, String userToken) {
        // These are the same keys the loaders read when they build "uc" and "tn". They are written
        // before onLoginSuccess, so screens opened afterwards send the new values.
        PrefsHelper.putString("userCode", userCode);
        PrefsHelper.putString("userToken", userToken);
        LogUtils.log("userCode:"+userCode);
        view.onLoginSuccess();
    }

    @Override
    public void onError(String error) {
        // The error text goes to the view unchanged.
        view.onLoginFailure(error);
    }
}
