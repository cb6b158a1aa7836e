/*
 * Gson model of the home page reply, where the short keys s, m and d carry the status code,
 * message and a DataBean with the banners and four book lists. Gson fills the private fields by
 * reflection, so the classes only expose getters. A key missing from the JSON leaves its field at
 * the Java default, so a list can be null and an int 0, and callers must check before iterating.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页bean
 */
public class HomePageResultEntity {

    /**
     * The annotation binds each field to the server's one-letter key. Renaming the Java field is
     * harmless, but changing the string leaves the field at its default.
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

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * These fields have no annotation, so the JSON keys must equal the Java names. Renaming
         * one here leaves it null after parsing.
         */
        private List<BannerListBean> bannerList;
        private List<BookListBean> hotBookList;
        private List<BookListBean> englishBookList;
        private List<BookListBean> japaneseBookList;
        private List<BookListBean> koreanBookList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<BookListBean> getHotBookList() {
            return hotBookList;
        }

        public List<BookListBean> getEnglishBookList() {
            return englishBookList;
        }

        public List<BookListBean> getJapaneseBookList() {
            return japaneseBookList;
        }

        public List<BookListBean> getKoreanBookList() {
            return koreanBookList;
        }

        /**
         * bannerCategory 1 is a shop link; otherwise shopUrl carries the course code.
         */
        public static class BannerListBean {
            private String imageUrl;
            private String shopUrl;
            private int bannerCategory;
            /**
             * Naming is mixed within the banner: imageUrl, shopUrl and bannerCategory are read by
             * their Java names, while these three use the short keys cpi, isb and ct.
             */
            @SerializedName("cpi")
            private String courseImageUrl;
            @SerializedName("isb")
            private int isBuy;
            @SerializedName("ct")
            private String title;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public int getBannerCategory() {
                return bannerCategory;
            }

            public String getCourseImageUrl() {
                return courseImageUrl;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * One element type serves the hot, English, Japanese and Korean lists, so a field added
         * here appears in all four.
         */
        public static class BookListBean {
            @SerializedName("bid")
            private int bookId;
            @SerializedName("bn")
            private String bookName;
            @SerializedName("blp")
            private String bookImageUrl;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookImageUrl() {
                return bookImageUrl;
            }
        }
    }
}
