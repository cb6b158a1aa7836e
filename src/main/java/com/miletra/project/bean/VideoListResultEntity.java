/*
 * Maps a chapter-part list response read by Gson. Unlike the other result entities, key "d" holds
 * a list of DataBean directly rather than one wrapper object, so there is no next-page flag here.
 * Each DataBean describes one part of a book chapter: its id and title, the resource's size, time,
 * URL and image as strings, the owning chapter id, and a collect flag. DataBean is Serializable,
 * so a single part can be passed whole between components.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情
 */

public class VideoListResultEntity {

    @SerializedName("d")
    private List<DataBean> data;
    @SerializedName("m")
    private String message;
    @SerializedName("s")
    private int code;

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

    public static class DataBean implements Serializable{
        /**
         * bookChapterPartId and bookChapterId are separate ints read from different keys. A part
         * is therefore identified by its own id rather than by the id of its chapter.
         */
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
        @SerializedName("bcpvip")
        private String resourceImage;
        @SerializedName("bcid")
        private int bookChapterId;

        /**
         * An int collect flag that reads as 0 when the "ico" key is missing. setIsCollect changes
         * only this local value after parsing; this class makes no network call.
         */
        @SerializedName("ico")
        private int isCollect;

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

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

        public String getResourceImage() {
            return resourceImage;
        }

        public void setResourceImage(String resourceImage) {
            this.resourceImage = resourceImage;
        }

        public int getBookChapterId() {
            return bookChapterId;
        }

        public void setBookChapterId(int bookChapterId) {
            this.bookChapterId = bookChapterId;
        }
    }
}
