package com.miletra.project.contract;

import com.miletra.project.api2.LoginLoader;

/**
 * 登录MVP模式契约接口
 */
public interface MapLocationContract {

    /**
     * The send start, the send failure with its message text, and the login success are separate
     * calls.
     */
    interface MapLocationView {

        /**
         * 发送验证码通知
         */
        void onCodeSendStarted();

        /**
         * 验证码发送失败通知
         *
         * @param message 发送失败信息
         */
        void onCodeSendFailed(String message);

        /**
         * 登录成功通知
         */
        void onLoginSuccess();

    }

    /**
     * Success and failure are separate calls. Only the failure carries a String.
     */
    interface MapLocationInitView {

        /**
         * 登录成功回调
         */
        void onLoginSuccess();

        /**
         * 登录失败回调
         *
         * @param message 验证码
         */
        void onLoginFailure(String message);

    }

    /**
     * loginByPhone logs in with phone and SMS code (Strings) and the location (doubles); sendSmsCode
     * requests the SMS code for a phone number.
     */
    interface MapLocationPresenterCallback {

        /**
         * 手机号验证码登录
         *
         * @param phone     手机号
         * @param code      验证码
         * @param latitude  纬度
         * @param longitude 经度
         */
        void loginByPhone(String phone, String code, double latitude, double longitude);

        /**
         * 发送验证码
         *
         * @param phone 手机号
         */
        void sendSmsCode(String phone);

    }

    /**
     * latitude and longitude are in degrees, and code carries the WeChat auth code.
     */
    interface MapLocationCallback {

        /**
         * 微信授权码登录
         *
         * @param code      微信授权码
         * @param latitude  地理位置的纬度，单位度
         * @param longitude 地理位置的经度，单位度
         */
        void loginByWeChat(String code, double latitude, double longitude);

    }

    /**
     * All three replies reuse LoginLoader callback types: SmsCodeCallback for the SMS code,
     * PhoneLoginCallback for the phone login and QuickLoginCallback for the WeChat login.
     */
    interface MapLocationModel {

        /**
         * 发送验证码
         *
         * @param phone    手机号
         * @param callback 回调接口
         */
        void sendSmsCode(String phone, LoginLoader.SmsCodeCallback callback);

        /**
         * 手机号验证码登录
         *
         * @param phone     手机号
         * @param code      验证码
         * @param latitude  纬度
         * @param longitude 经度
         * @param callback  登录结果回调接口
         */
        void loginByPhone(String phone, String code, double latitude, double longitude, LoginLoader.PhoneLoginCallback callback);

        /**
         * 微信授权码登录接口
         *
         * @param code      微信授权码
         * @param latitude  地理位置的纬度，单位度
         * @param longitude 地理位置的经度，单位度
         * @param callback  数据返回的回调接口
         */
        void loginByQuickCode(String code, double latitude, double longitude, LoginLoader.QuickLoginCallback callback);

    }

}
