package com.miletra.project.contract;

import com.miletra.project.bean.HomePageResultEntity;
import com.miletra.project.api2.HomePageLoader;

/**
 * 主页内容MVP模式契约接口
 */
public interface HomePageContract {

    /**
     * A failed load takes a single flag that is true when the user must log in again.
     */
    interface HomePageView {

        /**
         * 展示首页内容
         *
         * @param data 首页内容数据
         */
        void onDataLoaded(HomePageResultEntity.DataBean data);

        /**
         * 加载失败
         *
         * @param needLogin 是否需要重新登录
         */
        void onLoadError(boolean needLogin);

    }

    /**
     * Takes no arguments. The home page request needs no id or page.
     */
    interface HomePageCallback {

        /**
         * 加载首页内容
         */
        void loadHomePage();

    }

    /**
     * The reply comes through HomePageLoader.HomePageCallback.
     */
    interface HomePageModel {

        /**
         * 主页页面数据请求接口
         *
         * @param callback 数据返回的回调接口
         */
        void getHomePageData(HomePageLoader.HomePageCallback callback);

    }

}
