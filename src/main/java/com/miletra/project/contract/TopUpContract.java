package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.TopUpResultEntity;
import com.miletra.project.api2.TopUpOrderLoader;

/**
 * 充值页面MVP模式契约接口
 */

public interface TopUpContract {

    /**
     * Both methods start work: loading the options and starting a payment.
     * prdtCount is the String id of the chosen option (sent as pid), passed on without parsing.
     */
    interface TopUpPresenterCallback {

        /**
         * 加载充值选项列表
         *
         * @param context 当前Activity上下文
         */
        void loadPayList(Activity context);

        /**
         * 请求充值（第三方支付）
         *
         * @param context   当前Activity上下文
         * @param prdtCount 充值选项id
         * @param payType   支付方式
         */
        void pay(Activity context, String prdtCount, int payType);

    }

    /**
     * Receives the results of loading and paying. showLoadError takes a flag, so the same call
     * both shows and clears the error.
     */
    interface TopUpPresenterView {

        /**
         * 展示充值选项
         *
         * @param dataBean 充值选项数据
         */
        void onTopUpLoaded(TopUpResultEntity.DataBean dataBean);

        /**
         * 支付返回结果
         *
         * @param dataBean 返回结果数据
         */
        void onPayResult(OrderResultEntity.DataBean dataBean);

        /**
         * 是否展示错误提示
         *
         * @param isError 错误标志位
         */
        void showLoadError(boolean isError);

        /**
         * 隐藏支付进度条
         */
        void hidePayProgress();

    }

    /**
     * Both requests answer through TopUpOrderLoader callback types, not return values. payType is an
     * int code that is passed through unchanged.
     */
    interface TopUpModel {

        /**
         * 请求充值选项
         *
         * @param context  当前Activity上下文
         * @param callback 数据返回的回调接口
         */
        void loadTopUp(Activity context, TopUpOrderLoader.TopUpCallback callback);

        /**
         * 生成充值订单
         *
         * @param context    当前Activity上下文
         * @param prdtCount  充值选项id
         * @param payType    支付方式
         * @param orderCallback 订单返回的回调接口
         */
        void loadOrder(Activity context, String prdtCount, int payType, TopUpOrderLoader.TopUpOrderCallback orderCallback);

    }

}
