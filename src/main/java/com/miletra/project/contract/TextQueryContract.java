package com.miletra.project.contract;

import com.miletra.project.api2.LoadingImageLoader;

/**
 * 开机图片MVP模式契约接口
 */
public interface TextQueryContract {

    /**
     * Shows the loading image from its url String.
     */
    interface TextQueryView {

        /**
         * 展示开机图片
         *
         * @param url 图片地址
         */
        void loadImage(String url);

    }

    /**
     * Takes only the timestamp, as a String.
     */
    interface TextQueryCallback {

        /**
         * 加载开机图片
         *
         * @param timeStamp 时间戳
         */
        void loadImage(String timeStamp);

    }

    /**
     * The reply comes through LoadingImageLoader.LoadingImageCallback.
     */
    interface TextQueryModel {

        /**
         * 开机图片请求接口
         *
         * @param timeStamp 时间戳
         * @param callback  加载完成接口
         */
        void loadLoadingImage(String timeStamp, LoadingImageLoader.LoadingImageCallback callback);

    }

}
