package com.miletra.project.contract;

import com.miletra.project.bean.BookSearchListResultEntity;

import java.util.List;

/**
 * 书籍搜索界面MVP模式契约接口
 */
public interface BookSearchContract {

    /**
     * The load state has its own call, so it can be shown separately from the results list.
     */
    interface BookSearchView {

        /**
         * 展示加载状态
         *
         * @param loadState 0 加载失败，1 没有更多，2 正在加载
         */
        void showLoadState(int loadState);

        /**
         * 展示符合搜索关键字的书籍列表
         *
         * @param dataBeans 书籍列表数据
         */
        void showBooks(List<BookSearchListResultEntity.DataBean.BookListBean> dataBeans);

    }

    /**
     * isNew true starts a new search and drops earlier results, and false loads the next page.
     */
    interface BookSearchCallback {

        /**
         * 按条件搜索书籍列表
         *
         * @param key  书籍搜索关键字
         * @param isNew 是否为新的搜索（false 为滚动加载下一页）
         */
        void search(String key, boolean isNew);

    }

    /**
     * Paging is driven by the caller's page value. snap holds the search keyword.
     */
    interface BookSearchModel {

        /**
         * 按条件搜索书籍列表数据请求接口
         *
         * @param page     书籍列表数据页数
         * @param keyword  书籍搜索关键字
         * @param callback 数据返回的回调接口
         */
        void searchBooks(int page, String keyword, com.miletra.project.api2.BookSearchModel.BookSearchCallback callback);

    }

}
