package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.OrderDetailResultEntity;
import com.miletra.project.api2.CourseOrderModel;

/**
 * 订单详情页面MVP模式契约接口
 */
public interface OrderDetailContract {

    /**
     * The order code is passed as a String, so non-numeric codes fit.
     */
    interface OrderDetailCallback {

        /**
         * 请求订单详情信息
         *
         * @param context 当前Activity上下文
         * @param code    订单id
         */
        void loadOrderDetail(Activity context, String code);

    }

    /**
     * onLoginRequired carries a boolean result rather than being a bare notice, so one method
     * serves both outcomes.
     */
    interface OrderDetailView {

        /**
         * 登录失效通知
         *
         * @param valid 登录验证结果
         */
        void onLoginRequired(boolean valid);

        /**
         * 根据订单的课程检索到课程数据，列表展示
         *
         * @param course 课程数据
         */
        void onCourseLoaded(OrderDetailResultEntity.DataBean.CourseDataBean course);

    }

    /**
     * The Activity is passed along with the order code. The reply comes through
     * CourseOrderModel.OrderDetailCallback.
     */
    interface OrderDetailModel {

        /**
         * 请求订单详情信息
         *
         * @param context  当前Activity上下文
         * @param code     订单id
         * @param callback 数据返回的回调接口
         */
        void loadCourseOrder(Activity context, String code, CourseOrderModel.OrderDetailCallback callback);

    }

}
