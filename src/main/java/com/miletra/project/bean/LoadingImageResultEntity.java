/*
 * Gson model of the splash image reply, where s, m and d map to code, message and data, and the
 * image url is read by its Java name. If d is absent, getData returns null.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 启动页图片bean
 */
public class LoadingImageResultEntity {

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
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
