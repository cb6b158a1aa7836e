/*
 * Maps a paged course-list response read by Gson. The outer object holds a status code, a message
 * and a DataBean, and the DataBean holds a next-page flag and a list of CourseListBean entries,
 * one per course. The same s/m/d envelope keys appear in the other result entities here, so code
 * that checks code and message can treat them all alike. Each field is bound to a short JSON key
 * through @SerializedName, so renaming a Java field does not affect parsing, but changing a key
 * string does. Absent keys leave ints at 0 and objects at null, so callers must check data and
 * courseList before use.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程列表返回bean
 */

public class CourseListResultEntity {

    /**
     * Status value read from key "s". Its meaning is set by the server, and a value of 0 can also
     * mean the key was missing from the response.
     */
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

        /**
         * The next-page flag is an int rather than a boolean, so callers compare it to a number. A
         * missing "hnp" key reads as 0.
         */
        @SerializedName("hnp")
        private int hasNextPage;
        /**
         * This list is null when the server omits "cl" and empty when it sends an empty array, so
         * an adapter filling a view from it has to handle both cases.
         */
        @SerializedName("cl")
        private List<CourseListBean> courseList;

        public int getHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(int hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListBean {
            /**
             * isBuy and isLive are int flags like hasNextPage. The values they can take come from
             * the server, not from this class.
             */
            @SerializedName("isb")
            private int isBuy;
            @SerializedName("ctn")
            private String teacher;
            @SerializedName("icls")
            private int isLive;
            @SerializedName("ct")
            private String title;
            /**
             * Time, price and course code are kept as strings exactly as sent, with no parsing or
             * formatting here. PayListResultEntity, by contrast, formats its prices in its
             * getters.
             */
            @SerializedName("clst")
            private String courseTime;
            @SerializedName("cp")
            private String coursePrice;
            @SerializedName("cc")
            private String courseCode;
            /**
             * zalreRexToken is kept as an opaque string and only stored and returned by this bean.
             */
            @SerializedName("tatn")
            private String zalreRexToken;
            @SerializedName("clc")
            private int courseCategory;
            @SerializedName("cpi")
            private String imageUrl;

            public int getIsLive() {
                return isLive;
            }

            public void setIsLive(int isLive) {
                this.isLive = isLive;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }

            public String getZalreRexToken() {
                return zalreRexToken;
            }

            public void setZalreRexToken(String zalreRexToken) {
                this.zalreRexToken = zalreRexToken;
            }

            public int getCourseCategory() {
                return courseCategory;
            }

            public void setCourseCategory(int courseCategory) {
                this.courseCategory = courseCategory;
            }

            public String getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(String courseTime) {
                this.courseTime = courseTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCourseCode() {
                return courseCode;
            }

            public void setCourseCode(String courseCode) {
                this.courseCode = courseCode;
            }

            public String getCoursePrice() {
                return coursePrice;
            }

            public void setCoursePrice(String coursePrice) {
                this.coursePrice = coursePrice;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }
        }
    }
}
