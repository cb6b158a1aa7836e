/*
 * Maps the wallet response read by Gson. The s/m/d envelope wraps a DataBean that pairs an account
 * summary (MineWalletBean) with one page of records (OrderBean). MineWalletBean holds four integer
 * amounts, and OrderBean holds a next-page flag and a list of BillBean entries, so one response
 * can supply both the totals and a paged history. Only BillBean is Serializable, so single records
 * can be passed on through Java serialization while the beans that enclose them cannot. Missing
 * keys leave the amounts at 0 and the beans or the list at null.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的钱包账户信息bean
 */

public class MineWalletResultEntity {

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

    public static class DataBean {
        /**
         * The summary and the record page come from separate keys, "mw" and "mwr". Either one can
         * be absent without the other, so check each for null.
         */
        @SerializedName("mw")
        private MineWalletBean mineWallet;
        @SerializedName("mwr")
        private OrderBean orderBean;

        public MineWalletBean getMineWallet() {
            return mineWallet;
        }

        public void setMineWallet(MineWalletBean mineWallet) {
            this.mineWallet = mineWallet;
        }

        public OrderBean getOrderBean() {
            return orderBean;
        }

        public void setOrderBean(OrderBean orderBean) {
            this.orderBean = orderBean;
        }

        public static class MineWalletBean {

            /**
             * All four amounts are plain ints with no unit or formatting added.
             * PayListResultEntity appends a unit in its getters, but here a display layer has to
             * add units itself.
             */
            @SerializedName("uao")
            private int balance;
            @SerializedName("ubt")
            private int topUp;
            @SerializedName("uht")
            private int receive;
            @SerializedName("uct")
            private int consume;

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public int getTopUp() {
                return topUp;
            }

            public void setTopUp(int topUp) {
                this.topUp = topUp;
            }

            public int getReceive() {
                return receive;
            }

            public void setReceive(int receive) {
                this.receive = receive;
            }

            public int getConsume() {
                return consume;
            }

            public void setConsume(int consume) {
                this.consume = consume;
            }
        }

        public static class OrderBean {

            /**
             * An int flag read the same way as hasNextPage in CourseListResultEntity. A missing
             * "hnp" key reads as 0.
             */
            @SerializedName("hnp")
            private int hasNextPage;
            @SerializedName("wl")
            private List<BillBean> bill;

            public int getHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(int hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<BillBean> getBill() {
                return bill;
            }

            public void setBill(List<BillBean> bill) {
                this.bill = bill;
            }

            /**
             * Serializable, so one record can be handed to another component whole. Its fields are
             * only Strings and ints, which serialize without extra work.
             */
            public static class BillBean implements Serializable {

                /**
                 * The amount is an int, while pay time, order number and category are strings kept
                 * as sent. orderType is an int code whose values are defined by the server.
                 */
                @SerializedName("ag")
                private int goldNumber;
                @SerializedName("apt")
                private String orderPayTime;
                @SerializedName("acn")
                private int orderType;
                @SerializedName("aon")
                private String orderNumber;
                @SerializedName("ac")
                private String orderCategory;

                public int getOrderType() {
                    return orderType;
                }

                public void setOrderType(int orderType) {
                    this.orderType = orderType;
                }

                public String getOrderNumber() {
                    return orderNumber;
                }

                public void setOrderNumber(String orderNumber) {
                    this.orderNumber = orderNumber;
                }

                public String getOrderPayTime() {
                    return orderPayTime;
                }

                public void setOrderPayTime(String orderPayTime) {
                    this.orderPayTime = orderPayTime;
                }

                public String getOrderCategory() {
                    return orderCategory;
                }

                public void setOrderCategory(String orderCategory) {
                    this.orderCategory = orderCategory;
                }

                public int getGoldNumber() {
                    return goldNumber;
                }

                public void setGoldNumber(int goldNumber) {
                    this.goldNumber = goldNumber;
                }
            }
        }
    }
}
