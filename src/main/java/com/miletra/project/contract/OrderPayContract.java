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
         * 订单请求失败通知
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
     * createOrder takes an int id and a phone String, while payOrder takes only a String code.
     */
    interface OrderPayCallback {

        /**
         * 请求订单邮寄信息
         *
         * @param context  当前Activity上下文
         * @param id       课程id
         * @param telPhone 邮寄手机
         */
        void createOrder(Activity context, int id, String telPhone);

        /**
         * 订单支付
         *
         * @param context 当前Activity上下文
         * @param code    支付类型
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
         * @param id       邮寄联系人
         * @param type     宝书编号
         * @param callback 支付成功通知
         */
        void requestCreateOrder(Activity context, int id, String type, OrderLoader.OrderCallback callback);
    }
}
