package com.miletra.project.contract;

import android.app.Activity;

import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.api2.WalletLoader;

/**
 * 余额详情MVP模式契约接口
 */
public interface WalletContract {

    /**
     * The page number arrives with the data, so the view can tell a first page from a later one.
     * onLoadFinished pairs an int state with a success flag.
     */
    interface WalletView {

        /**
         * 展示用户交易数据
         *
         * @param data 用户交易数据
         * @param page 交易数据
         */
        void onWalletDataLoaded(MineWalletResultEntity.DataBean data, int page);

        /**
         * 数据加载完成网络状态
         *
         * @param loadState 是否成功网络状态
         * @param success   网络状态标志位
         */
        void onLoadFinished(int loadState, boolean success);

    }

    /**
     * Both calls take only the Activity. Paging is not exposed here.
     */
    interface WalletCallback {

        /**
         * 加载用户交易数据
         *
         * @param context 当前Activity上下文
         */
        void loadWallet(Activity context);

        /**
         * 加载下一页交易数据. Takes only the Activity; the page is kept by the implementation.
         */
        void loadMore(Activity context);

    }

    /**
     * queryKey is the page number. The reply comes through
     * WalletLoader.WalletCallback.
     */
    interface WalletModel {

        /**
         * 获取用户交易数据
         *
         * @param context  当前Activity上下文
         * @param queryKey 页码
         * @param callback 数据返回的回调接口
         */
        void fetchWallet(Activity context, int queryKey, WalletLoader.WalletCallback callback);

    }

}
