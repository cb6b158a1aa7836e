package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseCatalogResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.model.CourseCatalogLoader;

/**
 * 课程目录组件MVP模式契约接口
 */
public interface CourseCatalogContract {

    /**
     * showPayButton and showLoading each take a flag, so one call both turns the state on and
     * turns it off.
     */
    interface CourseCatalogView {

        /**
         * 展示支付按钮
         *
         * @param isEnabled 启用标识
         */
        void showPayButton(boolean isEnabled);

        /**
         * 展示课程目录数据
         *
         * @param data 目录数据
         */
        void showCatalog(CourseCatalogResultEntity.DataBean data);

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
        void showPayList(PayListResultEntity.DataBean payList);

    }

    /**
     * courseId is a String in both requests, and both need the calling Activity.
     */
    interface CourseCatalogCallback {

        /**
         * 请求展示课程目录
         *
         * @param context  当前Activity上下文
         * @param courseId 目录id
         */
        void requestCourseDetail(Activity context, String courseId);

        /**
         * 请求购买课程
         *
         * @param context  当前Activity上下文
         * @param courseId 目录id
         */
        void requestPay(Activity context, String courseId);

    }

    /**
     * Requests the catalog only. The reply comes through
     * CourseCatalogLoader.CourseCatalogCallback.
     */
    interface CourseCatalogModel {

        /**
         * 课程目录数据请求接口
         *
         * @param context  当前Activity上下文
         * @param courseId 课程Id
         * @param callback 数据返回的回调接口
         */
        void requestCatalog(Activity context, String courseId, CourseCatalogLoader.CourseCatalogCallback callback);

    }

}
