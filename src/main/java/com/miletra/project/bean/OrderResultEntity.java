/*
 * Gson model of the place-order reply, where s is the status code and d holds the fields of a
 * WeChat app payment request. The JSON keys are the lowercase names appid, partnerid, prepayid,
 * package, noncestr, timestamp and sign, mapped onto camel-case fields.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 下单bean: the data carries the WeChat app-pay request fields (empty for a gold payment).
 */
public class OrderResultEntity {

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
        @SerializedName("appid")
        private String appId;
        @SerializedName("partnerid")
        private String partnerId;
        @SerializedName("prepayid")
        private String prepayId;
        /**
         * package is a Java keyword, so the field is named packageValue and only the annotation
         * carries the real key.
         */
        @SerializedName("package")
        private String packageValue;
        @SerializedName("noncestr")
        private String nonceStr;
        @SerializedName("timestamp")
        private String timeStamp;
        /**
         * Every field here is a String and is read as the server sent it, with no parsing or
         * checks in this class.
         */
        @SerializedName("sign")
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
