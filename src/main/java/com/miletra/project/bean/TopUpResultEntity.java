/*
 * Gson model of the top-up options reply, where s is the status code and d holds the option list
 * under rl plus a noticeTitle read by its Java name. When this class parses the coupon exchange
 * reply, data is not read.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 充值选项bean; the coupon exchange reply uses it for its code only.
 */
public class TopUpResultEntity {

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
        @SerializedName("rl")
        private List<TopUpListBean> topUpList;
        private String noticeTitle;

        public List<TopUpListBean> getTopUpList() {
            return topUpList;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }
    }
}
