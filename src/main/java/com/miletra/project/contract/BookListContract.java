package com.miletra.project.contract;

import com.miletra.project.bean.BookListResultEntity;

import java.util.List;

/**
 * 书籍列表MVP模式契约接口
 */
public interface BookListContract {

    /**
     * onLoadComplete gets an int count for the bottom area, separate from the list itself.
     */
    interface BookListView {

        /**
         * 展示书籍列表
         *
         * @param dataBeans 书籍列表数据
         */
        void showBooks(List<BookListResultEntity.DataBean.BookListBean> dataBeans);

        /**
         * 加载完成通知
         *
         * @param loadState 1 没有更多数据，0 加载失败
         */
        void onLoadComplete(int loadState);

    }

    /**
     * Only the category is given here. The page is chosen when the model is called.
     */
    interface BookListCallback {

        /**
         * 加载书籍栏目的书籍列表数据
         *
         * @param caId 栏目ID
         */
        void loadBookList(int caId);

    }

    /**
     * Takes both category and page. The reply comes through api2.BookListModel.BookListCallback.
     */
    interface BookListModel {

        /**
         * 书籍列表数据请求接口
         *
         * @param caId     书籍栏目ID
         * @param curPage  请求的页数
         * @param callback 数据返回的回调接口
         */
        void loadBookList(int caId, int curPage, com.miletra.project.api2.BookListModel.BookListCallback callback);

    }

}
