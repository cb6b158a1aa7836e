package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.api2.CouponExchangeLoader;

/**
 * 支付组件MVP模式契约接口
 */
public interface PayContract {

    /**
     * The presenter side: starts the redeem-code request with the card number.
     */
    interface PayCallback {

        /**
         * 提交兑换码
         *
         * @param context 当前Activity上下文
         * @param cardNo  兑换码
         */
        void exchangeCode(Activity context, String cardNo);

    }

    /**
     * The view side: both methods are notices. onLoginRequired carries a boolean state.
     */
    interface PayView {

        /**
         * 兑换通知
         */
        void onExchangeSucceeded();

        /**
         * 登录失效通知
         *
         * @param state 登录状态
         */
        void onLoginRequired(boolean state);

    }

    /**
     * Replies through CouponExchangeLoader.ExchangeCallback, not the TopUpOrderLoader types used in TopUpContract.
     */
    interface PayModel {

        /**
         * 兑换码兑换请求
         *
         * @param context  当前Activity上下文
         * @param cardNo   兑换码
         * @param callback 数据返回的回调接口
         */
        void exchangeCoupon(Activity context, String cardNo, CouponExchangeLoader.ExchangeCallback callback);

    }

}
