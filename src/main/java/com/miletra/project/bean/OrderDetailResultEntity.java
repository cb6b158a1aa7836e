/*
 * Gson model of the order detail reply, where s is the status code and d wraps a courseData object
 * with the course code, large image, bought flag and title. courseBigImage is matched by its Java
 * name, while the other three use the short keys cc, isb and ct.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单详情bean
 */
public class OrderDetailResultEntity {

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
        private CourseDataBean courseData;

        public CourseDataBean getCourseData() {
            return courseData;
        }

        public static class CourseDataBean {
            @SerializedName("cc")
            private String courseCode;
            private String courseBigImage;
            /**
             * isb and ct are the same keys BannerListBean uses for its bought flag and title.
             */
            @SerializedName("isb")
            private int isBuy;
            @SerializedName("ct")
            private String courseTitle;

            public String getCourseCode() {
                return courseCode;
            }

            public String getCourseBigImage() {
                return courseBigImage;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public String getCourseTitle() {
                return courseTitle;
            }
        }
    }
}
