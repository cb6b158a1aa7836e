/*
 * Counts open audio player screens in one static field: creation adds one, destruction takes one,
 * and each change logs the new count.
 */
package com.miletra.project.util.stats;

import com.miletra.project.util.LogUtils;

/**
 * 音频播放界面计数：onPlayerCreated/onPlayerDestroyed 成对调用
 */
public class AudioPlayerStats {

    private static int players;

    public static void onPlayerCreated() {
        players++;
        LogUtils.log("音频播放界面：" + players);
    }

    public static void onPlayerDestroyed() {
        players--;
        LogUtils.log("音频播放界面：" + players);
    }
}
