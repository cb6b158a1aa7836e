package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.api2.CourseListLoader2;

import java.util.List;

/**
 * 课程收藏视图模式契约接口
 */
public interface CourseFavoriteContract {

    /**
     * Loading is a single flag call. Chapters are shown as CourseListBean items.
     */
    interface CourseFavoriteView {

        /**
         * 展示加载画面
         *
         * @param isLoading 加载标识
         */
        void showLoading(boolean isLoading);

        /**
         * 展示收藏章节列表
         *
         * @param dataBeans 列表数据
         */
        void showChapters(List<CourseListResultEntity.DataBean.CourseListBean> dataBeans);

    }

    /**
     * Takes the Activity and an int page argument.
     */
    interface CourseFavoriteCallback {
        /**
         * 加载收藏的章节列表
         *
         * @param context    当前Activity上下文
         * @param pageNumber 栏目ID
         */
        void loadChapters(Activity context, int pageNumber);

    }

    /**
     * Replies through CourseListLoader2.CourseListCallback, not the CourseListLoader type used in
     * CourseBrowseContract.
     */
    interface CourseFavoriteModel {

        /**
         * 章节列表数据请求接口
         *
         * @param context    当前Activity上下文
         * @param pageNumber 要求的页面数量
         * @param callback   数据返回的回调接口
         */
        void requestChapters(Activity context, int pageNumber, CourseListLoader2.CourseListCallback callback);

    }

}
