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
     * updateCourseState addresses a course by its int position in the shown list.
     */
    interface CourseListView {

        /**
         * 展示课程列表数据
         *
         * @param courseList 课程列表
         */
        void showCourses(List<CourseListResultEntity.DataBean.CourseListBean> courseList);

        /**
         * 展示课程收藏状态
         *
         * @param position 课程收藏位置
         * @param isCheck  课程收藏状态
         */
        void updateCourseState(int position, boolean isCheck);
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
     * The page size is given by the caller. The reply comes through
     * CourseSectionLoader.CourseSectionCallback.
     */
    interface CourseListModel {

        /**
         * 课程列表数据请求接口
         *
         * @param context    当前Activity上下文
         * @param pageNumber 课程页面数量
         * @param pageSize   显示数量
         * @param callback   数据返回的回调接口
         */
        void requestCourses(Activity context, int pageNumber, int pageSize, CourseSectionLoader.CourseSectionCallback callback);

    }

}
