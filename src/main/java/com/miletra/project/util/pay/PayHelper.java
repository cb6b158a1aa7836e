/*
 * Hands a WeChat payment order built by the server to the WeChat app through the open SDK.
 * startPay only forwards to pay. pay records the caller's index on the application object and
 * creates an API handle for the app id. It stops with a toast when WeChat is not installed;
 * otherwise it registers the app and sends a PayReq filled field by field from the order data.
 */
package com.miletra.project.util.pay;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把下单结果交给微信。支付结果由 WXPayEntryActivity 按 index 分发
 * （1 钱包充值，2 课程购买，3 购买时余额不足去充值）
 */
public class PayHelper {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void startPay(Activity activity, OrderResultEntity.DataBean data, int index) {
        pay(activity, data, index);
    }

    /**
     * The index is stored before WeChat is checked, so the pay result screen always knows where
     * to return.
     */
    public static void pay(Activity activity, OrderResultEntity.DataBean data, int index) {
        MyApplication.getInstance().setIndex(index);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您还没有安装微信");
            return;
        }
        api.registerApp(APP_ID);
        // Every PayReq field is copied unchanged from the order data, so the signature still
        // covers the same values.
        PayReq request = new PayReq();
        request.appId = data.getAppId();
        request.partnerId = data.getPartnerId();
        request.prepayId = data.getPrepayId();
        request.packageValue = data.getPackageValue();
        request.nonceStr = data.getNonceStr();
        request.timeStamp = data.getTimeStamp();
        request.sign = data.getSign();
        api.sendReq(request);
    }
}
