package com.miletra.project.contract;

import com.miletra.project.api2.LoadingImageLoader;

/**
 * 找回密码页面MVP模式契约接口
 */
public interface TextQueryContract {

    /**
     * Shows a single message String.
     */
    interface TextQueryView {

        /**
         * 展示信息
         *
         * @param info 系统通知信息
         */
        void showMessage(String info);

    }

    /**
     * Takes only the phone number, as a String.
     */
    interface TextQueryCallback {

        /**
         * 发送密码重置短信
         *
         * @param phoneNum 手机号
         */
        void sendCode(String phoneNum);

    }

    /**
     * The reply comes through LoadingImageLoader.LoadingImageCallback.
     */
    interface TextQueryModel {

        /**
         * 修改密码接口
         *
         * @param phoneNumber 手机号
         * @param callback    加载完成接口
         */
        void resetPassword(String phoneNumber, LoadingImageLoader.LoadingImageCallback callback);

    }

}
