/*
 * Describes one top-up option from the "rl" list of PayListResultEntity: a price, the bought and
 * received amounts, and two identifiers, all read by Gson from short keys.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUpListBean implements Serializable{

    @SerializedName("pa")
    private String price;
    @SerializedName("bg")
    private int buyGold;
    @SerializedName("hg")
    private int receiveGold;
    @SerializedName("rid")
    private int listId;
    @SerializedName("pid")
    private String sendId;

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    /**
     * Prefixes "¥ " to the stored string, so "6" reads "¥ 6". By string concatenation, a null
     * price yields "¥ null".
     */
    public String getPrice() {
        return "¥ " + price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBuyGold() {
        return buyGold;
    }

    public void setBuyGold(int buyGold) {
        this.buyGold = buyGold;
    }

    public int getReceiveGold() {
        return receiveGold;
    }

    public void setReceiveGold(int receiveGold) {
        this.receiveGold = receiveGold;
    }
}
