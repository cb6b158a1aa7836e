package com.miletra.project.contract;

import com.miletra.project.api2.LoginLoader;

/**
 * 地图路线
 */
public interface MapLocationContract {

    /**
     * The send start, the send failure with its message text, and the refresh notice are separate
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
         * 上报定位成功
         */
        void onNeedRefresh();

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
     * The start coordinates are Strings while the end coordinates are doubles. Callers must keep
     * this mixed order.
     */
    interface MapLocationPresenterCallback {

        /**
         * 导航
         *
         * @param startLat 起始纬度
         * @param startLon 起始经度
         * @param stopLat  终点纬度
         * @param stopLon  终点经度
         */
        void navigate(String startLat, String startLon, double stopLat, double stopLon);

        /**
         * 搜索地址
         *
         * @param address 地址
         */
        void searchAddress(String address);

    }

    /**
     * lat and lon are in degrees, and provider names the location source as a String.
     */
    interface MapLocationCallback {

        /**
         * 定位通知
         *
         * @param provider 定位提供商
         * @param lat      地理位置的纬度，单位度
         * @param lon      地理位置的经度，单位度
         */
        void onLocationResult(String provider, double lat, double lon);

    }

    /**
     * All three replies reuse LoginLoader callback types: SmsCodeCallback for address search,
     * PhoneLoginCallback for navigation and QuickLoginCallback for the route report. navigation
     * keeps the same mixed String and double coordinates as the presenter.
     */
    interface MapLocationModel {

        /**
         * 搜索
         *
         * @param address  输入地址
         * @param callback 回调接口
         */
        void requestAddress(String address, LoginLoader.SmsCodeCallback callback);

        /**
         * 导航
         *
         * @param startLat 起始纬度
         * @param startLon 起始经度
         * @param stopLat  终点纬度
         * @param stopLon  终点经度
         * @param callback 导航成功回调接口
         */
        void requestNavigation(String startLat, String startLon, double stopLat, double stopLon, LoginLoader.PhoneLoginCallback callback);

        /**
         * 上报定位信息接口
         *
         * @param provider 定位提供商
         * @param lat      地理位置的纬度，单位度
         * @param lon      地理位置的经度，单位度
         * @param callback 数据返回的回调接口
         */
        void requestRoute(String provider, double lat, double lon, LoginLoader.QuickLoginCallback callback);

    }

}
