/*
 * Gson model of the collected-books reply. "s" is the status code and "d" is a plain list of
 * entries with no paging flag. Each entry carries the collect record id along with the book id,
 * name, cover URL, summary and publisher.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收藏图书列表bean
 */
public class CollectListBookResultEntity {

    @SerializedName("s")
    private int code;
    @SerializedName("d")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * collectId comes from colid and bookId from bid. The record id and the book id are
         * separate values, so use the one the request needs.
         */
        @SerializedName("colid")
        private int collectId;
        @SerializedName("bid")
        private int bookId;
        @SerializedName("bn")
        private String bookName;
        @SerializedName("blp")
        private String bookImageUrl;
        private String bookSummary;
        private String bookPublish;

        public int getCollectId() {
            return collectId;
        }

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookImageUrl() {
            return bookImageUrl;
        }

        public String getBookSummary() {
            return bookSummary;
        }

        public String getBookPublish() {
            return bookPublish;
        }
    }
}
