/*
 * Gson model of the book detail reply. HotSearchLoader also uses it as the reply type of
 * postBookHistory and reads only the code there. "s" holds the status code, and "d" holds the
 * book's id, name, cover URL, author, publisher, summary, collect flag, shop URL and three content
 * flags.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 图书详情bean; also read as a plain status reply (code only).
 */
public class BookResultEntity {

    @SerializedName("s")
    private int code;
    /**
     * In status-only replies "d" may be absent, which leaves data null. The history requests never
     * call getData.
     */
    @SerializedName("d")
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * isCollect, hasAudio, hasVideo and hasCourse are 1 for yes.
     */
    public static class DataBean {
        @SerializedName("bid")
        private int bookId;
        @SerializedName("bn")
        private String bookName;
        @SerializedName("blp")
        private String bookImageUrl;
        private String bookAuthor;
        private String bookPublish;
        private String bookSummary;
        /**
         * ico maps to isCollect. A missing key leaves 0, not the 1 that marks a collected book.
         */
        @SerializedName("ico")
        private int isCollect;
        private String bookShopUrl;
        private int hasAudio;
        private int hasVideo;
        private int hasCourse;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookImageUrl() {
            return bookImageUrl;
        }

        public String getBookAuthor() {
            return bookAuthor;
        }

        public String getBookPublish() {
            return bookPublish;
        }

        public String getBookSummary() {
            return bookSummary;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public String getBookShopUrl() {
            return bookShopUrl;
        }

        public int getHasAudio() {
            return hasAudio;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public int getHasCourse() {
            return hasCourse;
        }
    }
}
