/*
 * Gson model of the login reply, where s holds the status code and d holds the user code under uc
 * and the token under tn. When this class parses the verify-code reply, only getCode is read, so
 * data need not be filled.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录bean; the verify-code reply uses it for its code only.
 */
public class LoginResultEntity {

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
        @SerializedName("uc")
        private String userCode;
        @SerializedName("tn")
        private String userToken;

        public String getUserCode() {
            return userCode;
        }

        public String getUserToken() {
            return userToken;
        }
    }
}
