package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseCatalogResultEntity;
import com.miletra.project.bean.PayListResultEntity;

/**
 * 课程目录组件MVP模式契约接口
 */
public interface CourseCatalogContract {

    /**
     * showPayButton and showLoading report a failed pay-list or catalog load; the flag is true
     * when the user must log in again.
     */
    interface CourseCatalogView {

        /**
         * 支付列表加载失败
         *
         * @param needLogin 是否需要重新登录
         */
        void showPayButton(boolean needLogin);

        /**
         * 展示课程目录数据
         *
         * @param data 目录数据
         */
        void showCatalog(CourseCatalogResultEntity.DataBean data);

        /**
         * 课程目录加载失败
         *
         * @param needLogin 是否需要重新登录
         */
        void showLoading(boolean needLogin);

        /**
         * 展示课程的支付列表
         *
         * @param payList 支付列表数据
         */
        void onPayStatusLoaded(PayListResultEntity.DataBean payList);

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
        void loadCourseCatalog(Activity context, String courseId);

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
     * api2.CourseCatalogModel.CourseCatalogCallback.
     */
    interface CourseCatalogModel {

        /**
         * 课程目录数据请求接口
         *
         * @param context  当前Activity上下文
         * @param courseId 课程Id
         * @param callback 数据返回的回调接口
         */
        void loadCourseCatalog(Activity context, String courseId, com.miletra.project.api2.CourseCatalogModel.CourseCatalogCallback callback);

    }

}
