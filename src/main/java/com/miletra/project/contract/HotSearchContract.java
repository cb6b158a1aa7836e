package com.miletra.project.contract;

import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.model.HotSearchLoader;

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
     * loadHotSearch pages with index and count. The two history methods take no arguments.
     */
    interface HotSearchCallback {

        /**
         * 加载书籍搜索分页数据
         *
         * @param index 搜索记录页面数量
         * @param count 书籍数量
         */
        void loadHotSearch(int index, int count);

        /**
         * 加载书籍搜索记录
         */
        void loadHistory();

        /**
         * 刷新历史搜索记录列表
         */
        void refreshHistory();

    }

    /**
     * Each request has its own callback type: BookmarkCallback for paged data,
     * DeleteHistoryCallback for clearing, and HotSearchCallback for history.
     */
    interface HotSearchModel {

        /**
         * 书籍搜索分页数据请求接口
         *
         * @param index    搜索数据的页数
         * @param count    每页书籍数量
         * @param callback 数据返回的回调接口
         */
        void requestHotSearch(int index, int count, HotSearchLoader.BookmarkCallback callback);

        /**
         * 删除全部搜索记录
         *
         * @param callback 数据返回的回调接口
         */
        void deleteAllHistory(HotSearchLoader.DeleteHistoryCallback callback);

        /**
         * 请求书籍搜索记录数据
         *
         * @param callback 数据返回的回调接口
         */
        void getHotSearchData(HotSearchLoader.HotSearchCallback callback);

    }

}
