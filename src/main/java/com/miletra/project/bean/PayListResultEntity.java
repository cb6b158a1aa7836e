/*
 * Maps the order-confirmation response read by Gson and turns stored integers into display strings
 * in its getters. The s/m/d envelope wraps one Serializable DataBean holding the balance, prices,
 * payment flags, the course code and a list of TopUpListBean options. Setters take ints but
 * several getters return formatted Strings, so writing and reading a price are not symmetric. Gson
 * reads fields directly, so this formatting affects only the callers of the getters.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;
import com.miletra.project.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 订单界面bean
 */
public class PayListResultEntity {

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

    public static class DataBean implements Serializable{

        @SerializedName("uao")
        private int userAccountOver;
        @SerializedName("ct")
        private String courseTitle;
        @SerializedName("cpp")
        private int coursePreferentialPrice;
        @SerializedName("cp")
        private int coursePrice;
        @SerializedName("rpp")
        private int realPayPrice;
        @SerializedName("igp")
        private int isGoldPay;//是否能够金币支付
        @SerializedName("cc")
        private String payCode;//课程code
        private int isPay;
        @SerializedName("rl")
        private List<TopUpListBean> topUpList;

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        /**
         * Appends the 秀豆 unit to the raw number, so 30 becomes "30秀豆". getUserAccountOver formats
         * the balance the same way.
         */
        public String getCoursePrice() {
            return coursePrice + "秀豆";
        }

        public void setCoursePrice(int coursePrice) {
            this.coursePrice = coursePrice;
        }

        /**
         * Zero is treated as no discount: 0 gives "无优惠", while 5 gives "优惠5秀豆".
         */
        public String getCoursePreferentialPrice() {
            return coursePreferentialPrice == 0 ? "无优惠" : "优惠" + coursePreferentialPrice + "秀豆";
        }

        public void setCoursePreferentialPrice(int coursePreferentialPrice) {
            this.coursePreferentialPrice = coursePreferentialPrice;
        }

        public String getUserAccountOver() {
            return userAccountOver + "秀豆";
        }

        public void setUserAccountOver(int userAccountOver) {
            this.userAccountOver = userAccountOver;
        }

        public int getIsGoldPay() {
            return isGoldPay;
        }

        public void setIsGoldPay(int isGoldPay) {
            this.isGoldPay = isGoldPay;
        }

        public List<TopUpListBean> getTopUpList() {
            return topUpList;
        }

        public void setTopUpList(List<TopUpListBean> topUpList) {
            this.topUpList = topUpList;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        /**
         * Passes realPayPrice and 100 to CommonUtils.formatRatio and appends 元. getBottomRealPrice
         * shows the same stored integer unchanged, with a 实付： prefix and a 秀豆 suffix, so changing
         * the field affects both strings.
         */
        public String getRealPayPrice() {
            return CommonUtils.formatRatio(realPayPrice, 100) + "元";
        }

        public String getBottomRealPrice() {
            return "实付：" + realPayPrice + "秀豆";
        }

        public void setRealPayPrice(int realPayPrice) {
            this.realPayPrice = realPayPrice;
        }
    }
}
