package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.api2.CourseSectionLoader;

import java.util.List;

/**
 * 课程列表组件MVP模式契约接口
 */
public interface CourseListContract {

    /**
     * showLoadState reports a failed load or the end of the list.
     */
    interface CourseListView {

        /**
         * 展示课程列表数据
         *
         * @param courseList 课程列表
         */
        void showCourseList(List<CourseListResultEntity.DataBean.CourseListBean> courseList);

        /**
         * 展示加载状态
         *
         * @param loadState 0 加载失败，1 没有更多数据
         * @param needLogin 是否需要重新登录
         */
        void showLoadState(int loadState, boolean needLogin);
    }

    /**
     * The first load and the load-more call have the same signature. Which one is called tells the
     * implementation whether to replace or extend the list.
     */
    interface CourseListCallback {

        /**
         * 加载课程列表数据
         *
         * @param context    当前Activity上下文
         * @param pageNumber 课程页面数量
         */
        void loadCourseList(Activity context, int pageNumber);

        /**
         * 加载课程列表更多数据
         *
         * @param context    当前Activity上下文
         * @param pageNumber 课程页面数量
         */
        void loadMoreCourses(Activity context, int pageNumber);

    }

    /**
     * The section type and page are given by the caller. The reply comes through
     * CourseSectionLoader.CourseSectionCallback.
     */
    interface CourseListModel {

        /**
         * 课程列表数据请求接口
         *
         * @param context    当前Activity上下文
         * @param tabType    课程类型
         * @param page       请求的页数
         * @param callback   数据返回的回调接口
         */
        void fetchCourseSection(Activity context, int tabType, int page, CourseSectionLoader.CourseSectionCallback callback);

    }

}
