package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseDetailResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.api2.CourseDetailModel.PayListCallback;

/**
 * 课程详情页面MVP模式契约接口
 */
public interface CourseDetailContract {

    /**
     * Has the same shape as CourseCatalogView, with showDetail in place of showCatalog. showPayButton
     * and showLoading report a failed pay-list or detail load; the flag is true when login is needed.
     */
    interface CourseDetailView {

        /**
         * 展示支付按钮
         *
         * @param isEnabled 按钮启用标识
         */
        void showPayButton(boolean isEnabled);

        /**
         * 展示课程详情
         *
         * @param data 课程详情数据
         */
        void showDetail(CourseDetailResultEntity.DataBean data);

        /**
         * 展示加载画面
         *
         * @param isLoading 加载标识
         */
        void showLoading(boolean isLoading);

        /**
         * 展示课程的支付列表
         *
         * @param payList 支付列表数据
         */
        void onPayStatusLoaded(PayListResultEntity.DataBean payList);

    }

    /**
     * Both calls take the calling Activity and a String course id.
     */
    interface CourseDetailCallback {

        /**
         * 加载课程详情
         *
         * @param context  当前Activity上下文
         * @param courseId 课程详情id
         */
        void loadCourseDetail(Activity context, String courseId);

        /**
         * 购买课程
         *
         * @param context  当前Activity上下文
         * @param courseId 课程详情id
         */
        void buyCourse(Activity context, String courseId);

    }

    /**
     * The two requests use different callback types. Details come through CourseDetailCallback,
     * and the pay list through PayListCallback.
     */
    interface CourseDetailModel {

        /**
         * 课程详情数据请求接口
         *
         * @param context  当前Activity上下文
         * @param courseId 课程id
         * @param callback 数据返回的回调接口
         */
        void loadCourseDetail(Activity context, String courseId, com.miletra.project.api2.CourseDetailModel.CourseDetailCallback callback);

        /**
         * 展示可支付的课程列表
         *
         * @param context  当前Activity上下文
         * @param courseId 支付列表id
         * @param callback 数据返回的回调接口
         */
        void loadPayList(Activity context, String courseId, PayListCallback callback);

    }

}
