package com.miletra.project.contract;

import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.api2.DayListLoader;

import java.util.List;

/**
 * 每日一课MVP模式契约接口
 */
public interface DayListContract {

    /**
     * Only the classify value is given here. The page is kept by the implementation.
     */
    interface DayListCallback {

        /**
         * 加载每日一课列表数据
         *
         * @param classify 每日一课分类
         */
        void loadDayList(int classify);

    }

    /**
     * classify is an int category code that is passed through unchanged.
     */
    interface DayListModel {

        /**
         * 每日一课列表数据请求接口
         *
         * @param classify   每日一课分类
         * @param pageNumber 请求的页数
         * @param callback   数据返回的回调接口
         */
        void fetchDayList(int classify, int pageNumber,
                            DayListLoader.DayListCallback callback);

    }

    /**
     * The load state is an int code, and its values are set by the implementation.
     */
    interface DayListView {

        /**
         * 展示每日一课列表数据
         *
         * @param dataBeans 每日一课列表数据
         */
        void showDayList(List<DayListResultEntity.DataBean.DayListBean> dataBeans);

        /**
         * 展示加载状态
         *
         * @param loadState 加载状态
         */
        void showLoadState(int loadState);

    }

}
