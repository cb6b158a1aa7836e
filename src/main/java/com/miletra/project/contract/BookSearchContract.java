package com.miletra.project.contract;

import com.miletra.project.bean.BookSearchListResultEntity;
import com.miletra.project.model.BookSearchLoader;

import java.util.List;

/**
 * 书籍搜索界面MVP模式契约接口
 */
public interface BookSearchContract {

    /**
     * The total count has its own call, so it can be shown separately from the results list.
     */
    interface BookSearchView {

        /**
         * 展示搜索到的书籍的数量
         *
         * @param total 查找书籍数量
         */
        void showTotal(int total);

        /**
         * 展示符合搜索关键字的书籍列表
         *
         * @param dataBeans 书籍列表数据
         */
        void showSearchResults(List<BookSearchListResultEntity.DataBean.BookListBean> dataBeans);

    }

    /**
     * isAdd true appends the results to the current list, and false replaces it.
     */
    interface BookSearchCallback {

        /**
         * 按条件搜索书籍列表
         *
         * @param key  书籍搜索关键字
         * @param isAdd 滚动加载参数，判断是否为需要在原列表基础上添加数据
         */
        void searchBooks(String key, boolean isAdd);

    }

    /**
     * Paging is driven by the caller's page value. snap holds the search keyword.
     */
    interface BookSearchModel {

        /**
         * 按条件搜索书籍列表数据请求接口
         *
         * @param page     书籍列表数据页数
         * @param snap     书籍搜索关键字
         * @param callback 数据返回的回调接口
         */
        void requestSearch(int page, String snap, BookSearchLoader.BookSearchCallback callback);

    }

}
