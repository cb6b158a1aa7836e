package com.miletra.project.contract;

import com.miletra.project.api2.CollectListLoader;

import java.util.List;

/**
 * 共用MVP模式契约接口,简单的数据规模
 */
public interface IdListContract {

    /**
     * Takes a list of ids in one request. The reply comes through
     * CollectListLoader.CollectListCallback.
     */
    interface IdListModel {

        /**
         * 用户关注的id
         *
         * @param id       关注用户id
         * @param callback 数据返回的回调接口
         */
        void requestFollow(List<Integer> id, CollectListLoader.CollectListCallback callback);

    }

    /**
     * Takes the whole id list at once.
     */
    interface IdListCallback {

        /**
         * 关注用户列表
         *
         * @param idList 关注用户列表
         */
        void followUsers(List<Integer> idList);

    }

    /**
     * Declares no methods.
     */
    interface IdListView {

    }

}
