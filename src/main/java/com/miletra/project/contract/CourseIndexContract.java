package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.api2.CourseIndexLoader;

/**
 * 课程主页内容MVP模式契约接口
 */
public interface CourseIndexContract {

    /**
     * onLoadFailed takes a flag that is true when the user must log in again.
     */
    interface CourseIndexView {

        /**
         * 展示课程主页内容
         *
         * @param data 课程主页内容数据
         */
        void showCourses(CourseIndexResultEntity.DataBean data);

        /**
         * 加载失败
         *
         * @param needLogin 是否需要重新登录
         */
        void onLoadFailed(boolean needLogin);

    }

    /**
     * Takes only the Activity. No id or page is needed for the index.
     */
    interface CourseIndexCallback {

        /**
         * 加载课程主页内容
         *
         * @param context 当前Activity上下文
         */
        void loadCourseIndex(Activity context);

    }

    /**
     * The reply comes through CourseIndexLoader.CourseIndexCallback.
     */
    interface CourseIndexModel {

        /**
         * 课程主页页面数据请求接口
         *
         * @param context  当前Activity上下文
         * @param callback 数据返回的回调接口
         */
        void fetchCourseIndex(Activity context, CourseIndexLoader.CourseIndexCallback callback);

    }

}
