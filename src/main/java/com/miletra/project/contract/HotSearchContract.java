package com.miletra.project.contract;

import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.api2.HotSearchLoader;

/**
 * 搜索记录界面MVP模式契约接口
 */
public interface HotSearchContract {

    /**
     * removeHistory drops one entry by position, while clearHistory drops them all.
     */
    interface HotSearchView {

        /**
         * 展示搜索记录
         *
         * @param data 搜索记录数据
         */
        void showHotSearch(HotSearchResultEntity.DataBean data);

        /**
         * 删除搜索记录
         *
         * @param position 删除的书籍位置
         */
        void removeHistory(int position);

        /**
         * 清空搜索记录
         */
        void clearHistory();
    }

    /**
     * onHistoryDelete deletes one history entry. The two history methods take no arguments.
     */
    interface HotSearchCallback {

        /**
         * 删除一条搜索记录
         *
         * @param position  搜索记录的位置
         * @param historyId 搜索记录id
         */
        void onHistoryDelete(int position, int historyId);

        /**
         * 加载书籍搜索记录
         */
        void loadHistory();

        /**
         * 清空历史搜索记录
         */
        void deleteAllHistory();

    }

    /**
     * Each request has its own callback type: BookmarkCallback for deleting one entry,
     * ClearHistoryCallback for clearing, and HotSearchCallback for hot words and history.
     */
    interface HotSearchModel {

        /**
         * 删除一条搜索记录请求接口
         *
         * @param historyId 搜索记录id
         * @param position  搜索记录的位置，成功时原样返回
         * @param callback  数据返回的回调接口
         */
        void deleteHistory(int historyId, int position, HotSearchLoader.BookmarkCallback callback);

        /**
         * 删除全部搜索记录
         *
         * @param callback 数据返回的回调接口
         */
        void deleteAllHistory(HotSearchLoader.ClearHistoryCallback callback);

        /**
         * 请求书籍搜索记录数据
         *
         * @param callback 数据返回的回调接口
         */
        void getHotSearchData(HotSearchLoader.HotSearchCallback callback);

    }

}
