/*
 * Gson model of a response whose envelope carries a status code under "s", a message under "m"
 * and, under "d", a list of books, each holding its collect entries. Short JSON keys are bound to
 * readable field names with @SerializedName, so renaming a Java field keeps parsing intact while
 * changing an annotation value does not. Keys absent from the JSON leave fields at Java defaults:
 * null for strings and lists, 0 for ints.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectListMediaResultEnity {

    @SerializedName("s")
    private int code;
    @SerializedName("m")
    private String message;
    @SerializedName("d")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One book entry: its id comes from "bid", name from "bn", image URL from "blp", and its
     * collected parts from "col".
     */
    public static class DataBean {

        @SerializedName("bid")
        private int bookId;
        @SerializedName("bn")
        private String bookName;
        @SerializedName("blp")
        private String bookImageUrl;
        /**
         * Stays null, not an empty list, when "col" is missing, so a caller that iterates it needs
         * a null check.
         */
        @SerializedName("col")
        private List<MediaCollectListBean> mediaCollectListBeen;

        public List<MediaCollectListBean> getMediaCollectListBeen() {
            return mediaCollectListBeen;
        }

        public void setMediaCollectListBeen(List<MediaCollectListBean> mediaCollectListBeen) {
            this.mediaCollectListBeen = mediaCollectListBeen;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookImageUrl() {
            return bookImageUrl;
        }

        public void setBookImageUrl(String bookImageUrl) {
            this.bookImageUrl = bookImageUrl;
        }

        /**
         * One collected chapter part. collectId ("colid") and bookChapterPartId ("bcpid") come
         * from different keys and are kept as separate numbers.
         */
        public static class MediaCollectListBean {

            @SerializedName("colid")
            private int collectId;
            /**
             * Size and time arrive as strings and are stored unparsed, so any arithmetic on them
             * needs the caller to convert them first.
             */
            @SerializedName("bcprs")
            private String chapterPartSize;
            @SerializedName("bcprt")
            private String chapterPartTime;
            @SerializedName("bcpid")
            private int bookChapterPartId;
            @SerializedName("bcpt")
            private String chapterPartTitle;
            @SerializedName("bcpvip")
            private String chapterPartPlayImageUrl;
            /**
             * Taken from "bcprp"; the play image URL comes from the separate key "bcpvip".
             */
            @SerializedName("bcprp")
            private String resourceUrl;

            public int getBookChapterPartId() {
                return bookChapterPartId;
            }

            public void setBookChapterPartId(int bookChapterPartId) {
                this.bookChapterPartId = bookChapterPartId;
            }

            public int getCollectId() {
                return collectId;
            }

            public void setCollectId(int collectId) {
                this.collectId = collectId;
            }

            public String getChapterPartTitle() {
                return chapterPartTitle;
            }

            public void setChapterPartTitle(String chapterPartTitle) {
                this.chapterPartTitle = chapterPartTitle;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }

            public String getChapterPartSize() {
                return chapterPartSize;
            }

            public void setChapterPartSize(String chapterPartSize) {
                this.chapterPartSize = chapterPartSize;
            }

            public String getChapterPartTime() {
                return chapterPartTime;
            }

            public void setChapterPartTime(String chapterPartTime) {
                this.chapterPartTime = chapterPartTime;
            }

            public String getChapterPartPlayImageUrl() {
                return chapterPartPlayImageUrl;
            }

            public void setChapterPartPlayImageUrl(String chapterPartPlayImageUrl) {
                this.chapterPartPlayImageUrl = chapterPartPlayImageUrl;
            }
        }
    }
}
