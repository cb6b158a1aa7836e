/*
 * Maps the search-suggestion response read by Gson. The usual s/m/d envelope wraps a DataBean that
 * holds popular keywords as plain strings and the user's past searches as HistorySearchBean
 * objects, each with an id and text. The two lists are parsed independently, so either one can be
 * null or empty on its own.
 */
package com.miletra.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门搜索bean
 */
public class HotSearchResultEntity {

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
         * Unlike most keys in these entities, the JSON keys here are full words. They must match
         * the server's casing exactly, for example "uHisKeyWord" with a capital H and W.
         */
        @SerializedName("hotKeyWord")
        private List<String> hotKeyWord;
        @SerializedName("uHisKeyWord")
        private List<HistorySearchBean> historySearch;

        public List<HistorySearchBean> getHistorySearch() {
            return historySearch;
        }

        public void setHistorySearch(List<HistorySearchBean> historySearch) {
            this.historySearch = historySearch;
        }

        public List<String> getHotKeyWord() {
            return hotKeyWord;
        }

        public void setHotKeyWord(List<String> hotKeyWord) {
            this.hotKeyWord = hotKeyWord;
        }

        public static class HistorySearchBean {

            /**
             * The id travels with the text, so two history entries with the same keyword stay
             * distinct.
             */
            @SerializedName("hkid")
            private int historyId;
            @SerializedName("keyword")
            private String historyText;

            public int getHistoryId() {
                return historyId;
            }

            public void setHistoryId(int historyId) {
                this.historyId = historyId;
            }

            public String getHistoryText() {
                return historyText;
            }

            public void setHistoryText(String historyText) {
                this.historyText = historyText;
            }
        }
    }
}
