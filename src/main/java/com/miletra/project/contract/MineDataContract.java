package com.miletra.project.contract;

import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.api2.MineDataLoader;

/**
 *  用户信息MVP模式契约接口
 */
public interface MineDataContract {

    /**
     * onLoginRequired takes one flag that is true when the user must log in again.
     */
    interface MineDataView {

        /**
         * 展示用户信息
         *
         * @param data 用户信息数据
         */
        void setUserData(MineDataResultEntity.DataBean data);

        /**
         * 加载失败，是否需要重新登录
         *
         * @param needLogin 是否需要重新登录
         */
        void onLoginRequired(boolean needLogin);

    }

    /**
     * Takes no arguments.
     */
    interface MineDataCallback {

        /**
         * 加载用户信息
         */
        void loadMineData();

    }

    /**
     * The reply comes through MineDataLoader.MineDataCallback.
     */
    interface MineDataModel {

        /**
         *  获取用户信息
         *
         * @param callback 数据返回的回调接口
         */
        void getMineData(MineDataLoader.MineDataCallback callback);

    }

}
