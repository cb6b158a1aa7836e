package com.miletra.project.contract;

import com.miletra.project.api2.BindPhoneLoader;

/**
 * 绑定手机号页面MVP模式契约接口
 */
public interface StringInputContract {

    /**
     * The send start and the send failure are reported separately. The failure carries the message
     * text. A bind that succeeded closes the view.
     */
    interface StringInputView {

        /**
         * 发送验证码开始
         */
        void onCodeSendStarted();

        /**
         * 验证码发送失败
         *
         * @param message 验证失败返回信息
         */
        void onCodeSendFailed(String message);

        /**
         * 绑定成功后关闭
         */
        void finish();

    }

    /**
     * Both methods take the account as a String. login also needs the received code.
     */
    interface StringInputCallback {

        /**
         * 请求发送验证码
         *
         * @param account 账号
         */
        void sendCode(String account);

        /**
         * 绑定手机号
         *
         * @param account 账号
         * @param code    账号验证码
         */
        void login(String account, String code);

    }

    /**
     * Submits the phone number with the received code for binding.
     */
    interface StringInputModel {

        /**
         * 绑定手机号请求接口
         *
         * @param account  账号
         * @param code     验证码
         * @param callback 数据返回的回调接口
         */
        void submit(String account, int code, BindPhoneLoader.BindPhoneCallback callback);

    }

}
