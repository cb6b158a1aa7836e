package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.api2.BookCourseListLoader;

import java.util.List;

/**
 * 课程收藏视图模式契约接口
 */
public interface CourseFavoriteContract {

    /**
     * A failed load is a single flag call. Courses are shown as CourseListBean items.
     */
    interface CourseFavoriteView {

        /**
         * 加载失败
         *
         * @param needLogin 是否需要重新登录
         */
        void showLoadFailed(boolean needLogin);

        /**
         * 展示图书相关课程列表
         *
         * @param dataBeans 列表数据
         */
        void showCourseList(List<CourseListResultEntity.DataBean.CourseListBean> dataBeans);

    }

    /**
     * Takes the Activity and an int page argument.
     */
    interface CourseFavoriteCallback {
        /**
         * 加载图书相关的课程列表
         *
         * @param context    当前Activity上下文
         * @param pageNumber 图书id
         */
        void loadCourseList(Activity context, int pageNumber);

    }

    /**
     * Replies through BookCourseListLoader.CourseListCallback, not the CourseListLoader type used in
     * CourseBrowseContract.
     */
    interface CourseFavoriteModel {

        /**
         * 章节列表数据请求接口
         *
         * @param context    当前Activity上下文
         * @param pageNumber 图书id
         * @param callback   数据返回的回调接口
         */
        void loadCourseList(Activity context, int pageNumber, BookCourseListLoader.CourseListCallback callback);

    }

}
