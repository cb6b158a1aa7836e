package com.miletra.project.bean;

import com.a.a.a.c;

import java.util.List;

public class CourseIndexResultEntity {

    @c(a = "s")
    private int code;
    @c(a = "m")
    private String message;
    @c(a = "d")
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
         * "cc" here selects the courseAdvance section, while inside the lesson beans "cc" is
         * courseCode. The nesting level decides which is meant.
         */
        @c(a = "lc")
        private LivingCourseBean livingCourse;
        @c(a = "cc")
        private CourseAdvanceBean courseAdvance;
        @c(a = "ec")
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
             * hasNextPage is an int, and this class does not check its values.
             */
            @c(a = "hnp")
            private int hasNextPage;
            /**
             * This section holds a single LessonDataBean under "lcs", not a List like
             * CourseAdvanceBean and DiscoverCourseBean. Code that reads lessonData must treat the
             * three types separately.
             */
            @c(a = "lcs")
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

            public static class LessonDataBean {
                /**
                 * courseLessonCode ("clcc") is separate from courseCode ("cc"). In this index only
                 * LessonDataBean carries both.
                 */
                @c(a = "clcc")
                private String courseLessonCode;
                private String cltcd;
                @c(a = "isb")
                private int isBuy;
                @c(a = "ct")
                private String courseTitle;
                @c(a = "cpi")
                private String courseImageUrl;
                @c(a = "clc")
                private int courseCategory;
                @c(a = "cc")
                private String courseCode;
                @c(a = "ctn")
                private String courseTeacherName;
                /**
                 * Uses the same "tatn" value as the talk token fields in
                 * CourseCatalogResultEntity.
                 */
                @c(a = "tatn")
                private String zalreRexToken;

                public String getCltcd() {
                    return cltcd;
                }

                public void setCltcd(String cltcd) {
                    this.cltcd = cltcd;
                }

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

                /**
                 * The field is courseCategory, but it is read and written only through
                 * getCourseCategoty and setCourseCategoty. Callers must use these names.
                 */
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

        public static class CourseAdvanceBean {

            @c(a = "hnp")
            private int hasNextPage;
            @c(a = "lcs")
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
             * Adds courseLessonStartTime and teacherImg to the fields the discover items have. The
             * start time stays a String and is never parsed here.
             */
            public static class LessonDataBeanX {

                @c(a = "ct")
                private String courseTitle;
                @c(a = "cpi")
                private String courseImageUrl;

                /**
                 * Here the field itself is named courseCategoty, and its accessors match
                 * LessonDataBean's names.
                 */
                @c(a = "clc")
                private int courseCategoty;
                @c(a = "cc")
                private String courseCode;
                @c(a = "ctn")
                private String courseTeacherName;
                @c(a = "clst")
                private String courseLessonStartTime;
                @c(a = "cthi")
                private String teacherImg;
                @c(a = "isb")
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

        public static class DiscoverCourseBean {

            @c(a = "hnp")
            private int hasNextPage;
            @c(a = "lcs")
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
             * The smallest lesson shape in this index, with no category, token or lesson code.
             */
            public static class LessonDataBeanXX {

                @c(a = "ct")
                private String courseTitle;
                @c(a = "cc")
                private String courseCode;
                @c(a = "cpi")
                private String courseImageUrl;
                @c(a = "ctn")
                private String courseTeacherName;
                @c(a = "isb")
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
