package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.api2.CourseListLoader;

import java.util.List;

/**
 * 课程浏览MVP模式契约接口
 */
public interface CourseBrowseContract {

    /**
     * showLoadState takes the load state and whether login is needed.
     */
    interface CourseBrowseView {

        /**
         * 展示课程列表
         *
         * @param dataBeans 课程列表数据
         */
        void showCourseList(List<CourseListResultEntity.DataBean.CourseListBean> dataBeans);

        /**
         * 展示加载状态
         *
         * @param loadState 0 加载失败，1 没有更多数据，2 加载更多失败
         * @param needLogin 是否需要重新登录
         */
        void showLoadState(int loadState, boolean needLogin);

    }

    /**
     * Neither call takes a page number, so paging is tracked inside the implementation.
     */
    interface CourseBrowseCallback {

        /**
         * 加载课程第一页（刷新）
         *
         * @param context  当前Activity上下文
         */
        void refresh(Activity context);

        /**
         * 加载课程下一页
         *
         * @param context    当前Activity上下文
         */
        void loadMore(Activity context);
    }

    /**
     * The page number is given explicitly here. The reply comes through
     * CourseListLoader.CourseListCallback.
     */
    interface CourseBrowseModel {

        /**
         * 课程收藏列表数据请求接口
         *
         * @param context    当前Activity上下文
         * @param pageNumber 课程页码
         * @param callback   数据返回的回调接口
         */
        void loadCourseList(Activity context, int pageNumber, CourseListLoader.CourseListCallback callback);

    }

}
