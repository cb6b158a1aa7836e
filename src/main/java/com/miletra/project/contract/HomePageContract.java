package com.miletra.project.contract;

import com.miletra.project.bean.HomePageResultEntity;
import com.miletra.project.api2.HomePageLoader;

/**
 * 主页内容MVP模式契约接口
 */
public interface HomePageContract {

    /**
     * Loading takes a single flag, so it serves both show and hide.
     */
    interface HomePageView {

        /**
         * 展示首页内容
         *
         * @param data 首页内容数据
         */
        void showHomePage(HomePageResultEntity.DataBean data);

        /**
         * 展示加载画面
         *
         * @param isLoading 加载状态
         */
        void showLoading(boolean isLoading);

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
