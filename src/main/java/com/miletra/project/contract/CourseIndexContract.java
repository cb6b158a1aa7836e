package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.api2.CourseIndexLoader;

/**
 * 课程主页内容MVP模式契约接口
 */
public interface CourseIndexContract {

    /**
     * One showLoading call takes a flag, so it both shows and hides the loading screen.
     */
    interface CourseIndexView {

        /**
         * 展示课程主页内容
         *
         * @param data 课程主页内容数据
         */
        void showIndex(CourseIndexResultEntity.DataBean data);

        /**
         * 展示加载画面
         *
         * @param isLoading 加载标识
         */
        void showLoading(boolean isLoading);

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
        void requestCourseIndex(Activity context, CourseIndexLoader.CourseIndexCallback callback);

    }

}
