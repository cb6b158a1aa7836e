/*
 * Gson model of the collect-state reply, with the status code under s and the flag under d.ico. A
 * missing ico leaves isCollect at 0, which is not the collected value.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 是否收藏bean
 */
public class IsCollectResultEntity {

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
        @SerializedName("ico")
        private int isCollect;//1 已收藏

        public int getIsCollect() {
            return isCollect;
        }
    }
}
