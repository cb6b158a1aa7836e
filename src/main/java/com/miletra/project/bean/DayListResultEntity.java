/*
 * Gson model of a paged daily-sentence list. "s" is the status code, and "d" holds the next-page
 * flag and the day entries. Each entry carries languageText and chineseText, image and audio URLs,
 * a time, separate day, month and year strings, and an author. All of these are strings matched by
 * their exact field names. The classes have getters only.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 每日一句列表bean
 */
public class DayListResultEntity {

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
        /**
         * A missing hnp key leaves 0 rather than 1.
         */
        @SerializedName("hnp")
        private int hasNextPage;//1 有下一页
        /**
         * dayList has no annotation, so its JSON key must be exactly dayList. If the key is
         * absent, the list stays null.
         */
        private List<DayListBean> dayList;

        public int getHasNextPage() {
            return hasNextPage;
        }

        public List<DayListBean> getDayList() {
            return dayList;
        }

        /**
         * Passed to the detail screen as an intent extra, so it must stay Serializable.
         */
        public static class DayListBean implements Serializable {
            private String languageText;
            private String chineseText;
            private String time;
            private String dayItemImageUrl;
            /**
             * Day, month and year arrive as three separate strings, not as one parsed date.
             */
            private String dayDate;
            private String monthDate;
            private String yearDate;
            private String auther;
            private String dayPlayImageUrl;
            private String audioUrl;

            public String getLanguageText() {
                return languageText;
            }

            public String getChineseText() {
                return chineseText;
            }

            public String getTime() {
                return time;
            }

            public String getDayItemImageUrl() {
                return dayItemImageUrl;
            }

            public String getDayDate() {
                return dayDate;
            }

            public String getMonthDate() {
                return monthDate;
            }

            public String getYearDate() {
                return yearDate;
            }

            public String getAuther() {
                return auther;
            }

            public String getDayPlayImageUrl() {
                return dayPlayImageUrl;
            }

            public String getAudioUrl() {
                return audioUrl;
            }
        }
    }
}
