/*
 * Formats second counts as hh:mm:ss and epoch seconds or milliseconds as month-day hour:minute
 * text.
 */
package com.dl7.player.talkfunlibrary;

import android.text.TextUtils;

import java.text.SimpleDateFormat;

public class TimeUtils {

    /**
     * 通过秒转换为时间格式：hh:mm:ss
     *
     * @param seconds 总秒数
     * @return 以hh:mm:ss格式的时间
     */
    public static String formatSeconds(int seconds) {
        // Example: 3725 gives h 1, m 2, s 5 and "01:02:05"; hours of 100 or more print with three
        // digits.
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 3600 % 60;

        String hString = "%d";
        String mString = "%d";
        String sString = "%d";
        if (h < 10) hString = "0" + hString;
        if (m < 10) mString = "0" + mString;
        if (s < 10) sString = "0" + sString;
        return String.format(hString + ":" + mString + ":" + sString, h, m, s);
    }

    public static String formatSecondsString(String seconds) {
        String formatTime = null;
        if (TextUtils.isEmpty(seconds)) {
            return formatTime;
        }

        // Everything from the first dot on is dropped, so "125.7" formats as 125, "00:02:05"; null
        // or empty gives null, and other non-digit text throws NumberFormatException.
        if (seconds.contains(".")) {

            formatTime = formatSeconds(Integer.valueOf(seconds.substring(0, seconds.indexOf("."))));
        } else {
            formatTime = formatSeconds(Integer.valueOf(seconds));
        }

        return formatTime;
    }

    /**
     * 时间戳转换为指定格式时间
     */
    public static String formatTimestamp(long time) {
        if (time < 0) {
            return "";
        }
        // Uses the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String timeText = sdf.format(time);
        return timeText.substring(0, timeText.length());
    }

    public static String formatTimestampString(String startTime) {
        long longTime = Long.parseLong(startTime);
        // The string holds seconds, so it is scaled to milliseconds; non-numeric text throws
        // NumberFormatException.
        return formatTimestamp(longTime * 1000);
    }

}
