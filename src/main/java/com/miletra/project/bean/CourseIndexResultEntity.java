/*
 * Gson model of a course index response with three sections inside the "s"/"m"/"d" envelope: "lc"
 * for livingCourse, "cc" for courseAdvance and "ec" for discoverCourse. Each section has its own
 * hasNextPage int under "hnp" and its lessons under "lcs". The "lc" section's "lcs" is a single
 * LessonDataBean, while the other two are lists of LessonDataBeanX and LessonDataBeanXX. The three
 * lesson classes share keys such as "ct", "cc", "cpi", "ctn" and "isb" but differ in which extra
 * keys they read, so each must be updated separately. JSON keys are scoped to their object, so
 * "cc" selects a section at DataBean level but holds a course code inside a lesson.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseIndexResultEntity {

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
         * Null when "lc" is absent, which leaves no LessonDataBean to read either.
         */
        @SerializedName("lc")
        private LivingCourseBean livingCourse;
        @SerializedName("cc")
        private CourseAdvanceBean courseAdvance;
        /**
         * Each of the three section fields is parsed independently, so one being null says nothing
         * about the others.
         */
        @SerializedName("ec")
        private DiscoverCourseBean discoverCourse;

        public LivingCourseBean getLivingCourse() {
            return livingCourse;
        }

        public void setLivingCourse(LivingCourseBean livingCourse) {
            this.livingCourse = livingCourse;
        }

        public CourseAdvanceBean getCourseAdvance() {
            return courseAdvance;
        }

        public void setCourseAdvance(CourseAdvanceBean courseAdvance) {
            this.courseAdvance = courseAdvance;
        }

        public DiscoverCourseBean getDiscoverCourse() {
            return discoverCourse;
        }

        public void setDiscoverCourse(DiscoverCourseBean discoverCourse) {
            this.discoverCourse = discoverCourse;
        }

        public static class LivingCourseBean {

            /**
             * An int rather than a boolean; a missing "hnp" reads as 0, and the value is stored
             * here without interpretation.
             */
            @SerializedName("hnp")
            private int hasNextPage;
            /**
             * Unlike the other two sections, this "lcs" is one object, so JSON that sends an array
             * here fails to parse.
             */
            @SerializedName("lcs")
            private LessonDataBean lessonData;

            public int getHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(int hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public LessonDataBean getLessonData() {
                return lessonData;
            }

            public void setLessonData(LessonDataBean lessonData) {
                this.lessonData = lessonData;
            }

            /**
             * Besides the shared course keys, this lesson shape reads "clcc", "tatn", the category
             * "clc" and the unannotated cltcd.
             */
            public static class LessonDataBean {
                @SerializedName("clcc")
                private String courseLessonCode;
                private String cltcd;
                @SerializedName("isb")
                private int isBuy;
                @SerializedName("ct")
                private String courseTitle;
                /**
                 * Course image from "cpi", the same key the other two lesson shapes use.
                 */
                @SerializedName("cpi")
                private String courseImageUrl;
                /**
                 * Exposed through getCourseCategoty and setCourseCategoty. Gson binds fields, not
                 * accessors, so the accessor spelling does not affect parsing.
                 */
                @SerializedName("clc")
                private int courseCategory;
                @SerializedName("cc")
                private String courseCode;
                @SerializedName("ctn")
                private String courseTeacherName;
                /**
                 * Same "tatn" key that both lesson classes in CourseCatalogResultEntity read.
                 */
                @SerializedName("tatn")
                private String zalreRexToken;

                public String getCltcd() {
                    return cltcd;
                }

                public void setCltcd(String cltcd) {
                    this.cltcd = cltcd;
                }

                /**
                 * Returns the value of "clcc"; the course code is a separate field read from "cc".
                 */
                public String getCourseLessonCode() {
                    return courseLessonCode;
                }

                public void setCourseLessonCode(String courseLessonCode) {
                    this.courseLessonCode = courseLessonCode;
                }

                public int getIsBuy() {
                    return isBuy;
                }

                public void setIsBuy(int isBuy) {
                    this.isBuy = isBuy;
                }

                public String getCourseTitle() {
                    return courseTitle;
                }

                public void setCourseTitle(String courseTitle) {
                    this.courseTitle = courseTitle;
                }

                public String getCourseImageUrl() {
                    return courseImageUrl;
                }

                public void setCourseImageUrl(String courseImageUrl) {
                    this.courseImageUrl = courseImageUrl;
                }

                public int getCourseCategoty() {
                    return courseCategory;
                }

                public void setCourseCategoty(int courseCategory) {
                    this.courseCategory = courseCategory;
                }

                public String getCourseCode() {
                    return courseCode;
                }

                public void setCourseCode(String courseCode) {
                    this.courseCode = courseCode;
                }

                public String getCourseTeacherName() {
                    return courseTeacherName;
                }

                public void setCourseTeacherName(String courseTeacherName) {
                    this.courseTeacherName = courseTeacherName;
                }

                public String getZalreRexToken() {
                    return zalreRexToken;
                }

                public void setZalreRexToken(String zalreRexToken) {
                    this.zalreRexToken = zalreRexToken;
                }
            }
        }

        /**
         * Advance section: hasNextPage from "hnp" plus a list of LessonDataBeanX under "lcs".
         */
        public static class CourseAdvanceBean {

            @SerializedName("hnp")
            private int hasNextPage;
            /**
             * Null when "lcs" is missing; an empty JSON array gives an empty list instead.
             */
            @SerializedName("lcs")
            private List<LessonDataBeanX> lessonData;

            public int getHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(int hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<LessonDataBeanX> getLessonData() {
                return lessonData;
            }

            public void setLessonData(List<LessonDataBeanX> lessonData) {
                this.lessonData = lessonData;
            }

            /**
             * Unlike LessonDataBean, this shape reads a start time "clst" and a teacher image
             * "cthi", and has no "clcc", "tatn" or cltcd.
             */
            public static class LessonDataBeanX {

                @SerializedName("ct")
                private String courseTitle;
                @SerializedName("cpi")
                private String courseImageUrl;

                /**
                 * Here the field itself is spelled courseCategoty, matching its accessors; for
                 * Gson only the key "clc" matters.
                 */
                @SerializedName("clc")
                private int courseCategoty;
                @SerializedName("cc")
                private String courseCode;
                @SerializedName("ctn")
                private String courseTeacherName;
                /**
                 * Kept as the server's string, with no parsing into a date or time here.
                 */
                @SerializedName("clst")
                private String courseLessonStartTime;
                /**
                 * Among the three lesson shapes, only this one reads "cthi".
                 */
                @SerializedName("cthi")
                private String teacherImg;
                @SerializedName("isb")
                private int isBuy;

                public String getTeacherImg() {
                    return teacherImg;
                }

                public void setTeacherImg(String teacherImg) {
                    this.teacherImg = teacherImg;
                }

                public String getCourseTitle() {
                    return courseTitle;
                }

                public void setCourseTitle(String courseTitle) {
                    this.courseTitle = courseTitle;
                }

                public String getCourseImageUrl() {
                    return courseImageUrl;
                }

                public void setCourseImageUrl(String courseImageUrl) {
                    this.courseImageUrl = courseImageUrl;
                }

                public int getCourseCategoty() {
                    return courseCategoty;
                }

                public void setCourseCategoty(int courseCategoty) {
                    this.courseCategoty = courseCategoty;
                }

                public String getCourseCode() {
                    return courseCode;
                }

                public void setCourseCode(String courseCode) {
                    this.courseCode = courseCode;
                }

                public String getCourseTeacherName() {
                    return courseTeacherName;
                }

                public void setCourseTeacherName(String courseTeacherName) {
                    this.courseTeacherName = courseTeacherName;
                }

                public String getCourseLessonStartTime() {
                    return courseLessonStartTime;
                }

                public void setCourseLessonStartTime(String courseLessonStartTime) {
                    this.courseLessonStartTime = courseLessonStartTime;
                }

                public int getIsBuy() {
                    return isBuy;
                }

                public void setIsBuy(int isBuy) {
                    this.isBuy = isBuy;
                }
            }
        }

        /**
         * Discover section: hasNextPage from "hnp" plus a list of LessonDataBeanXX under "lcs",
         * which is null when the key is missing.
         */
        public static class DiscoverCourseBean {

            @SerializedName("hnp")
            private int hasNextPage;
            @SerializedName("lcs")
            private List<LessonDataBeanXX> lessonData;

            public int getHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(int hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<LessonDataBeanXX> getLessonData() {
                return lessonData;
            }

            public void setLessonData(List<LessonDataBeanXX> lessonData) {
                this.lessonData = lessonData;
            }

            /**
             * The smallest lesson shape: it holds only title, code, image, teacher name and isBuy,
             * and reads no "clc" category.
             */
            public static class LessonDataBeanXX {

                @SerializedName("ct")
                private String courseTitle;
                @SerializedName("cc")
                private String courseCode;
                @SerializedName("cpi")
                private String courseImageUrl;
                @SerializedName("ctn")
                private String courseTeacherName;
                /**
                 * An int from "isb"; a missing key reads as 0 here, as in the other two lesson
                 * shapes.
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

                public String getCourseImageUrl() {
                    return courseImageUrl;
                }

                public void setCourseImageUrl(String courseImageUrl) {
                    this.courseImageUrl = courseImageUrl;
                }

                public int getIsBuy() {
                    return isBuy;
                }

                public void setIsBuy(int isBuy) {
                    this.isBuy = isBuy;
                }

                public String getCourseTeacherName() {
                    return courseTeacherName;
                }

                public void setCourseTeacherName(String courseTeacherName) {
                    this.courseTeacherName = courseTeacherName;
                }
            }
        }
    }
}
