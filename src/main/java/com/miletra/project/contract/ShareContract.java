/*
 * Declares the share request. The presenter's share and the model's loadPayList both take an
 * Activity and a String id, and the model replies through PayListLoader.PayListCallback. ShareView
 * declares no methods.
 */
package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.api2.PayListLoader;

/**
 * 代订下单支付页面契约接口
 */
public interface ShareContract {

    interface ShareView {

    }

    interface ShareCallback {

        /**
         * 上报课时播放记录
         *
         * @param context   当前Activity上下文
         *
         */
        void share(Activity context,String id);
    }

    interface ShareModel {

        /**
         * 上报课时播放记录
         *
         * @param context   当前Activity上下文
         * @param callback 订单提交信息
         */
        void loadPayList(Activity context, String id,final PayListLoader.PayListCallback callback);

    }
}
