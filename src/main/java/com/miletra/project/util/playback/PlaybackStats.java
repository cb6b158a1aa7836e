/*
 * Keeps a process-wide count of cached videos playing: start adds one, stop takes one, and each
 * logs the new count.
 */
package com.miletra.project.util.playback;

import com.miletra.project.util.LogUtils;

/**
 * 缓存视频播放次数统计：start/stop 成对调用
 */
public class PlaybackStats {

    private static int playing;

    public static void start() {
        playing++;
        LogUtils.log("视频播放中：" + playing);
    }

    public static void stop() {
        playing--;
        LogUtils.log("视频播放中：" + playing);
    }
}
