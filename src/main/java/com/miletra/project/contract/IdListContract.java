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
         * 上报下载完成的章节id
         *
         * @param ids      章节id列表
         * @param callback 数据返回的回调接口
         */
        void deleteCollections(List<Integer> ids, CollectListLoader.CollectListCallback callback);

    }

    /**
     * Takes the whole id list at once.
     */
    interface IdListCallback {

        /**
         * 提交下载完成的章节id列表
         *
         * @param idList 章节id列表
         */
        void submitIdList(List<Integer> idList);

    }

    /**
     * Declares no methods.
     */
    interface IdListView {

    }

}
