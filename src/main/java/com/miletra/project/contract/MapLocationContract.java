package com.miletra.project.contract;

import com.miletra.project.api2.LoginLoader;

/**
 * 地图路线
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
     * navigate logs in with phone and SMS code (Strings) and the location (doubles); searchAddress
     * requests the SMS code for a phone number.
     */
    interface MapLocationPresenterCallback {

        /**
         * 手机号验证码登录
         *
         * @param startLat 手机号
         * @param startLon 验证码
         * @param stopLat  纬度
         * @param stopLon  经度
         */
        void navigate(String startLat, String startLon, double stopLat, double stopLon);

        /**
         * 发送验证码
         *
         * @param address 手机号
         */
        void searchAddress(String address);

    }

    /**
     * lat and lon are in degrees, and provider carries the WeChat auth code.
     */
    interface MapLocationCallback {

        /**
         * 微信授权码登录
         *
         * @param provider 微信授权码
         * @param lat      地理位置的纬度，单位度
         * @param lon      地理位置的经度，单位度
         */
        void uploadLocation(String provider, double lat, double lon);

    }

    /**
     * All three replies reuse LoginLoader callback types: SmsCodeCallback for the SMS code,
     * PhoneLoginCallback for the phone login and QuickLoginCallback for the WeChat login.
     */
    interface MapLocationModel {

        /**
         * 发送验证码
         *
         * @param address  手机号
         * @param callback 回调接口
         */
        void sendSmsCode(String address, LoginLoader.SmsCodeCallback callback);

        /**
         * 手机号验证码登录
         *
         * @param startLat 手机号
         * @param startLon 验证码
         * @param stopLat  纬度
         * @param stopLon  经度
         * @param callback 登录结果回调接口
         */
        void loginByPhone(String startLat, String startLon, double stopLat, double stopLon, LoginLoader.PhoneLoginCallback callback);

        /**
         * 微信授权码登录接口
         *
         * @param provider 微信授权码
         * @param lat      地理位置的纬度，单位度
         * @param lon      地理位置的经度，单位度
         * @param callback 数据返回的回调接口
         */
        void loginByQuickCode(String provider, double lat, double lon, LoginLoader.QuickLoginCallback callback);

    }

}
