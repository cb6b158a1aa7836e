package com.miletra.project.contract;

import com.miletra.project.bean.BookResultEntity;

/**
 * 书籍页面MVP模式契约接口
 */
public interface BookContract {

    /**
     * showOffShelf takes a plain String, while showBook takes the parsed DataBean.
     */
    interface BookView {

        /**
         * 展示收藏下架/上架
         *
         * @param info 书籍收藏状态
         */
        void showOffShelf(String info);

        /**
         * 显示书籍信息
         *
         * @param dataBean 书籍信息
         */
        void showBook(BookResultEntity.DataBean dataBean);

    }

    /**
     * loadBookByIsbn takes a String id, while loadBook takes an int. Callers convert between the two
     * as needed.
     */
    interface BookCallback {

        /**
         * 以ISBN为参数，请求书籍信息
         *
         * @param isbn ISBN
         */
        void loadBookByIsbn(String isbn);

        /**
         * 书籍id/nfc序列号为参数，请求书籍信息
         *
         * @param id 书籍id/nfc序列号
         */
        void loadBook(int id);

    }

    /**
     * The lookups by id and by name share api2.BookModel.BookCallback, so both results arrive the same
     * way.
     */
    interface BookModel {

        /**
         * 书籍数据请求接口
         *
         * @param id       书籍id
         * @param callback 数据返回的回调接口
         */
        void loadBookById(int id, com.miletra.project.api2.BookModel.BookCallback callback);

        /**
         * 根据名称获取书籍信息
         *
         * @param name     书籍名称
         * @param callback 数据返回的回调接口
         */
        void loadBookByName(String name, com.miletra.project.api2.BookModel.BookCallback callback);

    }

}
