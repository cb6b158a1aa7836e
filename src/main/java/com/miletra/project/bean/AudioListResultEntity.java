/*
 * Gson model of the audio chapter list reply. "s" holds the status code and "d" holds a list of
 * chapters, each with a title and a list of parts. Each part carries an id, title, size, time and
 * URL read from short JSON keys. Only the parts have setters, so their fields can be changed after
 * parsing, while the chapter and top-level fields are read-only.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 音频章节列表bean
 */
public class AudioListResultEntity {

    /**
     * The short keys "s" and "d" map to code and data. Renaming the Java fields is harmless, but
     * changing the annotation values breaks parsing.
     */
    @SerializedName("s")
    private int code;
    @SerializedName("d")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * data is a list directly rather than a wrapper object, and it is null when the reply has no
     * "d".
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Chapters and their parts travel in intent extras, so both stay Serializable.
     */
    public static class DataBean implements Serializable {
        private String bookChapterTitle;
        private List<ChildListBean> childList;

        public String getBookChapterTitle() {
            return bookChapterTitle;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        /**
         * Each part maps five short keys. A missing key leaves 0 for the id and null for the
         * strings.
         */
        public static class ChildListBean implements Serializable {
            @SerializedName("bcpid")
            private int bookChapterPartId;
            @SerializedName("bcpt")
            private String bookChapterPartTitle;
            @SerializedName("bcprs")
            private String resourceSize;
            @SerializedName("bcprt")
            private String resourceTime;
            @SerializedName("bcprp")
            private String resourceUrl;

            public int getBookChapterPartId() {
                return bookChapterPartId;
            }

            public void setBookChapterPartId(int bookChapterPartId) {
                this.bookChapterPartId = bookChapterPartId;
            }

            public String getBookChapterPartTitle() {
                return bookChapterPartTitle;
            }

            public void setBookChapterPartTitle(String bookChapterPartTitle) {
                this.bookChapterPartTitle = bookChapterPartTitle;
            }

            public String getResourceSize() {
                return resourceSize;
            }

            public void setResourceSize(String resourceSize) {
                this.resourceSize = resourceSize;
            }

            public String getResourceTime() {
                return resourceTime;
            }

            public void setResourceTime(String resourceTime) {
                this.resourceTime = resourceTime;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }
        }
    }
}
