package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.api2.OrderLoader;

/**
 * 订单支付页面契约接口
 */
public interface OrderPayContract {

    /**
     * onPayResult carries the payment type together with the result. hideRefreshDialog and
     * onLoginRequired are separate notices.
     */
    interface OrderPayView {

        /**
         * 购买课程数据刷新通知
         *
         * @param dataBean 课程目录数据
         */
        void onDataRefreshed(PayListResultEntity.DataBean dataBean);

        /**
         * 支付信息请求失败通知（展示刷新对话框）
         */
        void hideRefreshDialog();

        /**
         * 支付结果通知
         *
         * @param dataBean 支付结果数据
         * @param payType  支付类型
         */
        void onPayResult(OrderResultEntity.DataBean dataBean, int payType);

        /**
         * 登录失效通知
         *
         * @param valid 登录验证结果
         */
        void onLoginRequired(boolean valid);

    }

    /**
     * createOrder takes the int pay type and the course code, while payOrder takes only the code.
     */
    interface OrderPayCallback {

        /**
         * 请求生成订单
         *
         * @param context  当前Activity上下文
         * @param payType    支付类型：1 微信，4 金币
         * @param courseCode 课程code
         */
        void createOrder(Activity context, int payType, String courseCode);

        /**
         * 请求课程的支付信息
         *
         * @param context 当前Activity上下文
         * @param code    课程code
         */
        void payOrder(Activity context, String code);

    }

    /**
     * Declares only order creation. The second argument is a String, and the reply comes through
     * OrderLoader.OrderCallback.
     */
    interface OrderPayModel {

        /**
         * 请求生成订单
         *
         * @param context  当前Activity上下文
         * @param payType    支付类型
         * @param courseCode 课程code
         * @param callback   下单结果通知
         */
        void loadOrder(Activity context, int payType, String courseCode, OrderLoader.OrderCallback callback);
    }
}
