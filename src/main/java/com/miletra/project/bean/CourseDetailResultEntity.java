/*
 * Gson model of a course detail response. Inside the "s"/"m"/"d" envelope, DataBean holds one
 * CourseDataBean under "c" and a list of CourseBookBean entries under "cb". Most members store and
 * return their JSON values as they are. getCoursePrice is the exception: it builds a display label
 * instead of returning the raw price.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetailResultEntity {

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

        @SerializedName("c")
        private CourseDataBean courseData;
        /**
         * Null when "cb" is absent; each entry carries a book id, name and image URL.
         */
        @SerializedName("cb")
        private List<CourseBookBean> courseBook;

        public CourseDataBean getCourseData() {
            return courseData;
        }

        public void setCourseData(CourseDataBean courseData) {
            this.courseData = courseData;
        }

        public List<CourseBookBean> getCourseBook() {
            return courseBook;
        }

        public void setCourseBook(List<CourseBookBean> courseBook) {
            this.courseBook = courseBook;
        }


        public static class CourseDataBean {

            @SerializedName("ct")
            private String courseTitle;
            @SerializedName("cc")
            private String courseCode;
            /**
             * Stored exactly as the server sends it; formatting happens only on read, in
             * getCoursePrice.
             */
            @SerializedName("cp")
            private String coursePrice;
            @SerializedName("cps")
            private String courseSummary;
            /**
             * The teacher fields come from "cthi" (image), "ctn" (name) and "cts" (summary).
             */
            @SerializedName("cthi")
            private String courseTeacherImg;
            @SerializedName("ctn")
            private String courseTeacher;
            @SerializedName("cts")
            private String courseTeacherSummary;
            /**
             * An int from "isb"; it reads 0 when the key is missing.
             */
            @SerializedName("isb")
            private int isBuy;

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

            /**
             * Builds the label from the stored price: "免费" gives "实付：免费", and any other value such
             * as "30" gives "实付：30秀豆". The raw price is never returned, so a set followed by a get
             * does not round-trip. A null price from a missing "cp" key makes the equals call
             * throw NullPointerException. The comparison is exact, so "免费 " with a trailing space
             * takes the second branch.
             */
            public String getCoursePrice() {
                if(coursePrice.equals("免费")) {
                    return "实付：" + coursePrice;
                }else {
                    return "实付：" + coursePrice + "秀豆";
                }
            }

            public void setCoursePrice(String coursePrice) {
                this.coursePrice = coursePrice;
            }

            public String getCourseSummary() {
                return courseSummary;
            }

            public void setCourseSummary(String courseSummary) {
                this.courseSummary = courseSummary;
            }

            public String getCourseTeacher() {
                return courseTeacher;
            }

            public void setCourseTeacher(String courseTeacher) {
                this.courseTeacher = courseTeacher;
            }

            public String getCourseTeacherImg() {
                return courseTeacherImg;
            }

            public void setCourseTeacherImg(String courseTeacherImg) {
                this.courseTeacherImg = courseTeacherImg;
            }

            public String getCourseTeacherSummary() {
                return courseTeacherSummary;
            }

            public void setCourseTeacherSummary(String courseTeacherSummary) {
                this.courseTeacherSummary = courseTeacherSummary;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }
        }


        /**
         * A book entry keyed by "bid", "bn" and "bip"; its image key differs from the "blp" that
         * CollectListMediaResultEnity uses for book images.
         */
        public static class CourseBookBean {

            @SerializedName("bid")
            private int bookId;
            @SerializedName("bn")
            private String bookName;
            @SerializedName("bip")
            private String bookImg;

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

            public String getBookImg() {
                return bookImg;
            }

            public void setBookImg(String bookImg) {
                this.bookImg = bookImg;
            }
        }
    }
}
