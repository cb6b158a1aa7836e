/*
 * Gson model of a paged book search reply. It has the same shape as BookListResultEntity field for
 * field but is a separate type, so neither can be passed where the other is expected. "s" holds
 * the status code, and "d" holds the next-page flag and the books, with id, name and cover URL
 * under short keys.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 图书搜索结果bean
 */
public class BookSearchListResultEntity {

    @SerializedName("s")
    private int code;
    @SerializedName("d")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing hnp key leaves 0 rather than 1.
         */
        @SerializedName("hnp")
        private int hasNextPage;//1 有下一页
        /**
         * bookList has no annotation, so its key must be exactly bookList. If the key is absent,
         * the list stays null, not empty.
         */
        private List<BookListBean> bookList;

        public int getHasNextPage() {
            return hasNextPage;
        }

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public static class BookListBean {
            @SerializedName("bid")
            private int bookId;
            @SerializedName("bn")
            private String bookName;
            @SerializedName("blp")
            private String bookImageUrl;
            private String bookSummary;
            private String bookPublish;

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
}
