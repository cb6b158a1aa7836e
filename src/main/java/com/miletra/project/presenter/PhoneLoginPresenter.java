/*
 * Handles phone login in two steps through LoginLoader: sending an SMS code, then logging in with
 * the phone, the code and a location. Each step checks its input first and sends no request when
 * the check fails. A successful login saves userCode and userToken in preferences, where other
 * presenters such as HeadImagePresenter read userCode, and then tells the view.
 */
package com.miletra.project.presenter;

import android.text.TextUtils;

import com.miletra.project.api2.LoginLoader;
import com.miletra.project.contract.MapLocationContract;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.prefs.PrefsHelper;

public class PhoneLoginPresenter implements MapLocationContract.MapLocationPresenterCallback, LoginLoader.SmsCodeCallback, LoginLoader.PhoneLoginCallback {
    private MapLocationContract.MapLocationView view;
    private MapLocationContract.MapLocationModel model;

    public PhoneLoginPresenter(MapLocationContract.MapLocationView view) {
        this.view = view;
        model = new LoginLoader();
    }

    //发送验证码
    @Override
    public void sendSmsCode(String phone) {
        // An empty or null phone is ignored without any message; any other text goes to the server
        // unchecked.
        if (!TextUtils.isEmpty(phone)) {
            model.sendSmsCode(phone, this);
        }
    }

    //发送验证码成功回调
    @Override
    public void onSuccess() {
        ToastUtil.showShortToast("验证码发送成功");
        view.onCodeSendStarted();
    }

    //发送验证码失败回调
    @Override
    public void onSmsCodeError(String msg) {
        ToastUtil.showShortToast(msg);
        view.onCodeSendFailed(msg);
    }

    //调用登录接口
    @Override
    public void loginByPhone(String phone, String smsCode, double latitude, double longitude) {
        // The phone is checked first, then the code. Only a phone that passes and a code of
        // exactly 4 digits send the request. smsCode must not be null.
        if (!CommonUtils.isMobileNumber(phone)) {
            ToastUtil.showShortToast("手机号输入不正确");
        } else if (smsCode.length() != 4 || !TextUtils.isDigitsOnly(smsCode)) {
            // For example "12a4" and "12345" are rejected here, while "0123" passes because
            // leading zeros are still digits.
            ToastUtil.showShortToast("验证码格式不对");
        } else {
            ToastUtil.showShortToast("登录中");
            model.loginByPhone(phone, smsCode, latitude, longitude, this);
        }
    }

    //登录成功回调
    @Override
    public void onSuccess(String userCode, String token) {
        PrefsHelper.putString("userCode", userCode);
        PrefsHelper.putString("userToken", token);
        LogUtils.log("userCode:" + userCode);
        view.onLoginSuccess();
    }

    //登录失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
