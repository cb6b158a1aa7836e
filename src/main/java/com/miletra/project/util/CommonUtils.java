/*
 * Static helpers for click throttling, phone-number checks, device software version lookup, dp
 * conversion, time and ratio formatting and Base64 encoding, plus an instance method that colors a
 * search keyword. Only isFastClick keeps state, in lastClickTime.
 */
package com.miletra.project.util;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import com.miletra.project.MyApplication;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 某各种常用的操作的方法
 *
 */


public class CommonUtils {

    //防止1秒内重复点击
    private static long lastClickTime = System.currentTimeMillis();
    /**
     * Returns true for a call less than 1000 ms after the last accepted one and leaves
     * lastClickTime unchanged, so the window runs from the last accepted click: accepted at 0, a
     * tap at 500 is rejected, one at 1000 is accepted. The field starts at class load, so a tap in
     * the first second after that is rejected too.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //验证手机号
    public static boolean isMobileNumber(String phone){
        // Accepts exactly 11 digits starting with 1; spaces, a plus sign or a country prefix make
        // the match fail.
        Pattern pattern = Pattern.compile("^(1[0-9])\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        if (matcher.matches()){
            return true;
        }else {
            return false;
        }
    }

    //获取手机软件版本号
    public static String getImei(){
        String imei = "";
        // Without READ_PHONE_STATE granted the empty string is returned; otherwise the value is
        // the TelephonyManager's device software version.
        if (ContextCompat.checkSelfPermission(MyApplication.appContext, "android.permission.READ_PHONE_STATE")
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) MyApplication
                    .getInstance()
                    .getSystemService(MyApplication.getInstance().TELEPHONY_SERVICE);
            imei = tm.getDeviceSoftwareVersion();
        }
        return imei;
    }

    //dp转px
    public static int dpToPx(float dpValue) {
        final float scale = MyApplication.appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    //毫秒转为 分:秒 格式
    public static String formatTime(int time) {
        String timeStr = null;
        int minute = 0;
        int second = 0;
        // Leftover milliseconds are dropped and minutes never wrap into hours: 125000 gives 02:05
        // and 3600000 gives 60:00.
        minute = time /1000 / 60;
        second = time / 1000 - minute * 60;
        if (minute < 10) {
            timeStr = "0" + minute + ":";
        } else {
            timeStr = minute + ":";
        }
        if (second < 10)
            timeStr = timeStr + "0" + second;
        else
            timeStr = timeStr + second;
        return timeStr;
    }

    //匹配搜索关键字
    public SpannableStringBuilder highlightKeyword(String tagName,String editText){
        SpannableStringBuilder builder = new SpannableStringBuilder(tagName);
        // Only the first occurrence is colored; with no match the span covers zero characters, so
        // no text shows as colored.
        if (tagName.indexOf(editText) == -1){
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#029BE5")), 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#029BE5")), tagName.indexOf(editText), tagName.indexOf(editText) + editText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    //Base64编码
    public static String encodeBase64(String str){
        byte[] data = null;

        try {
            data = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (data != null) {
            // Base64.DEFAULT inserts line breaks, so the result ends with a newline.
            return new String(Base64.encode(data, Base64.DEFAULT));
        }else {
            return "";
        }
    }
    //求出保留两位小数的比例
    public static String formatRatio(int progress,int maxProgress){
        // The ratio is computed in float and printed with two decimals: 1 of 3 gives 0.33.
        double ratio = (float) progress / (float)maxProgress;
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(ratio);
    }
}
