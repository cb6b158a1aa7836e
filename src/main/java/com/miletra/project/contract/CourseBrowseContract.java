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
     * updateCollectState takes an int and a boolean.
     */
    interface CourseBrowseView {

        /**
         * 展示收藏列表
         *
         * @param dataBeans 收藏列表数据
         */
        void showCollects(List<CourseListResultEntity.DataBean.CourseListBean> dataBeans);

        /**
         * 章节选中事件更新
         *
         * @param index    章节id
         * @param position 选中状态
         */
        void updateCollectState(int index, boolean position);

    }

    /**
     * Neither call takes a page number, so paging is tracked inside the implementation.
     */
    interface CourseBrowseCallback {

        /**
         * 加载课程收藏栏目
         *
         * @param context  当前Activity上下文
         */
        void loadCollect(Activity context);

        /**
         * 刷新课程数据
         *
         * @param context    当前Activity上下文
         */
        void refreshCollect(Activity context);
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
        void requestCollects(Activity context, int pageNumber, CourseListLoader.CourseListCallback callback);

    }

}
