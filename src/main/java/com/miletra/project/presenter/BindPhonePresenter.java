package com.miletra.project.presenter;

import android.text.TextUtils;

import com.miletra.project.api2.LoginLoader;
import com.miletra.project.api2.LoginLoader.SmsCodeCallback;
import com.miletra.project.api2.BindPhoneLoader;
import com.miletra.project.api2.BindPhoneLoader.BindPhoneCallback;
import com.miletra.project.contract.MapLocationContract.MapLocationModel;
import com.miletra.project.contract.StringInputContract.StringInputCallback;
import com.miletra.project.contract.StringInputContract.StringInputModel;
import com.miletra.project.contract.StringInputContract.StringInputView;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.ToastUtil;

/**
 * 绑定手机号的逻辑
 */
public class BindPhonePresenter implements StringInputCallback, BindPhoneCallback, SmsCodeCallback {

    private StringInputView view;
    private StringInputModel bindModel;
    private MapLocationModel loginModel;

    public BindPhonePresenter(StringInputView view) {
        this.view = view;
        loginModel = new LoginLoader();
        bindModel = new BindPhoneLoader();
    }

    /**
     * The code is requested only for a number that passes isMobileNumber; otherwise the view shows
     * the failure, which also restores its get-code button.
     */
    @Override
    public void sendCode(String phone) {
        if(CommonUtils.isMobileNumber(phone)){
            loginModel.sendSmsCode(phone, this);
        }else {
            view.onCodeSendFailed("请输入正确的手机号");
        }
    }

    @Override
    public void login(String phone, String code) {
        if (!CommonUtils.isMobileNumber(phone)) {
            ToastUtil.showShortToast("手机号输入不正确");
            return;
        } else if (code.length() != 4 || !TextUtils.isDigitsOnly(code)) {
            ToastUtil.showShortToast("验证码格式不对");
        } else {
            ToastUtil.showShortToast("绑定中");
            bindModel.submit(phone, Integer.parseInt(code), this);
        }
    }

    /**
     * The SMS code was sent: the view starts its countdown. Send errors arrive through onSmsCodeError.
     */
    @Override
    public void onSuccess() {
        view.onCodeSendStarted();
    }

    @Override
    public void onSmsCodeError(String error) {
        view.onCodeSendFailed(error);
    }

    /**
     * The view closes only after the bind succeeds; a refusal keeps it open and shows why.
     */
    @Override
    public void onBound() {
        view.finish();
    }

    @Override
    public void onBindFailed(String error) {
        ToastUtil.showShortToast(error);
    }
}
