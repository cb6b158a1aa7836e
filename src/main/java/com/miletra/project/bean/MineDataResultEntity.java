/*
 * Gson model of the user info for the mine screen, where s is the status code and d a DataBean
 * with image, name and sex. Unlike the other beans, DataBean has setters, so screens can change
 * the values after parsing.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的界面用户信息bean
 */
public class MineDataResultEntity {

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

    /**
     * Passed between the mine and settings screens as an intent extra. userName is Base64 text.
     */
    public static class DataBean implements Serializable {
        /**
         * DataBean is Serializable, so every field added here must be serializable too, or putting
         * the bean into an intent extra fails.
         */
        private String userImage;
        private String userName;
        private int sex;

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
