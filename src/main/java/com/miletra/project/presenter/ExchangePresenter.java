/*
 * Submits a coupon exchange code through CouponExchangeLoader and reports the outcome to a pay
 * view. On success the view is notified first and the server message is then shown as a long
 * toast.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api2.CouponExchangeLoader;
import com.miletra.project.contract.PayContract;
import com.miletra.project.util.ToastUtil;

public class ExchangePresenter implements PayContract.PayCallback, CouponExchangeLoader.ExchangeCallback {
    private PayContract.PayView view;
    private PayContract.PayModel model;

    public ExchangePresenter(PayContract.PayView view) {
        this.view = view;
        model = new CouponExchangeLoader();
    }

    //提交兑换码至服务器
    @Override
    public void exchangeCode(Activity activity, String code) {
        model.exchangeCoupon(activity, code, this);
    }

    //兑换成功回调
    @Override
    public void onSuccess(String message) {
        // onExchangeSucceeded is called only here. The failure callback does not call it.
        view.onExchangeSucceeded();
        ToastUtil.showLongToast(message);
    }

    //兑换失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showLongToast(msg);
        // The login flag is true only when the message equals the login_exchange string resource,
        // which is read from the application's resources on each failure.
        view.onLoginRequired(msg.equals(MyApplication.getInstance().getResources().getString(R.string.login_exchange)));
    }
}
