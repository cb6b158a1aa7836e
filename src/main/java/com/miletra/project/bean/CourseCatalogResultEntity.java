/*
 * Gson model of a course catalogue response. The "s"/"m"/"d" envelope wraps one DataBean holding
 * the course code and title, an isBuy value, one LivingTitleBean under "cll" and a list of
 * CourseLessonBean under "cl". LivingTitleBean and CourseLessonBean read several of the same JSON
 * keys ("tatn", "clt", "clc", "clcc") into fields the two classes name differently, so a key
 * change must be made in both. Fields whose keys are absent keep Java defaults: null for objects
 * and strings, 0 for ints.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseCatalogResultEntity {

    @SerializedName("s")
    private int code;
    @SerializedName("m")
    private String message;
    @SerializedName("d")
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("cc")
        private String courseCode;
        @SerializedName("ct")
        private String courseTitle;
        /**
         * Parsed as an int, not a boolean, so the JSON must send a number here; a missing key
         * reads as 0.
         */
        @SerializedName("isb")
        private int isBuy;
        /**
         * A single object rather than a list, and null when "cll" is absent.
         */
        @SerializedName("cll")
        private LivingTitleBean livingTitleBean;
        /**
         * Null when "cl" is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("cl")
        private List<CourseLessonBean> courseLesson;

        public LivingTitleBean getLivingTitleBean() {
            return livingTitleBean;
        }

        public void setLivingTitleBean(LivingTitleBean livingTitleBean) {
            this.livingTitleBean = livingTitleBean;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getCourseCode() {
            return courseCode;
        }

        public void setCourseCode(String courseCode) {
            this.courseCode = courseCode;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public List<CourseLessonBean> getCourseLesson() {
            return courseLesson;
        }

        public void setCourseLesson(List<CourseLessonBean> courseLesson) {
            this.courseLesson = courseLesson;
        }

        /**
         * Reads the same JSON keys as CourseLessonBean for title, category, code and "tatn", but
         * has no play URL, status or duration.
         */
        public static class LivingTitleBean{

            /**
             * Capitalised field name, so its setter can assign it without this: the lower-case
             * parameter does not shadow it.
             */
            @SerializedName("tatn")
            private String TokenFunToken;
            @SerializedName("clt")
            private String livingTitle;
            @SerializedName("clc")
            private int lessonCategory;
            @SerializedName("clcc")
            private String lessonCode;

            public int getLessonCategory() {
                return lessonCategory;
            }

            public void setLessonCategory(int lessonCategory) {
                this.lessonCategory = lessonCategory;
            }

            public String getLivingTitle() {
                return livingTitle;
            }

            public void setLivingTitle(String livingTitle) {
                this.livingTitle = livingTitle;
            }

            public String getLessonCode() {
                return lessonCode;
            }


            public void setLessonCode(String lessonCode) {
                this.lessonCode = lessonCode;
            }

            public String getTokenFunToken() {
                return TokenFunToken;
            }

            public void setTokenFunToken(String tokenFunToken) {
                TokenFunToken = tokenFunToken;
            }
        }


        /**
         * One lesson in the "cl" list. lessonCategory, lessonStatus and playFrom are ints that
         * read 0 when their keys are missing.
         */
        public static class CourseLessonBean {

            @SerializedName("clt")
            private String lessonTitle;
            @SerializedName("clcc")
            private String lessonCode;
            /**
             * Same "tatn" key that LivingTitleBean stores as TokenFunToken.
             */
            @SerializedName("tatn")
            private String zalreRexToken;
            @SerializedName("bpu")
            private String playUrl;
            @SerializedName("clc")
            private int lessonCategory;
            @SerializedName("cls")
            private int lessonStatus;
            @SerializedName("bcm")
            private int playFrom;
            /**
             * Kept as the server's string; nothing here converts it to a number.
             */
            @SerializedName("cld")
            private String lessonDuration;
            private String cltcd;

            public String getLessonTitle() {
                return lessonTitle;
            }

            public void setLessonTitle(String lessonTitle) {
                this.lessonTitle = lessonTitle;
            }

            public String getLessonCode() {
                return lessonCode;
            }

            /**
             * Writes lessonCode, which is read back through getLessonCode.
             */
            public void setLessonCode(String lessonCode) {
                this.lessonCode = lessonCode;
            }

            public int getLessonCategory() {
                return lessonCategory;
            }

            public void setLessonCategory(int lessonCategory) {
                this.lessonCategory = lessonCategory;
            }

            public String getCltcd() {
                return cltcd;
            }

            public void setCltcd(String cltcd) {
                this.cltcd = cltcd;
            }


            public int getLessonStatus() {
                return lessonStatus;
            }

            public void setLessonStatus(int lessonStatus) {
                this.lessonStatus = lessonStatus;
            }

            public String getZalreRexToken() {
                return zalreRexToken;
            }

            public void setZalreRexToken(String zalreRexToken) {
                this.zalreRexToken = zalreRexToken;
            }


            public int getPlayFrom() {
                return playFrom;
            }

            public void setPlayFrom(int playFrom) {
                this.playFrom = playFrom;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getLessonDuration() {
                return lessonDuration;
            }

            public void setLessonDuration(String lessonDuration) {
                this.lessonDuration = lessonDuration;
            }
        }

    }
}
