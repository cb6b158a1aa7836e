// Plain stand-in for the live-class SDK's HtSdk (com.zalrerex.sdk), written for this project: no class server and no
// media. It keeps the access token and a play clock: init(token, durationSeconds) opens a class (0 = live),
// play()/pause() run and stop the clock, playbackSeekTo(s) moves it, setPlaybackSpeed(x) scales it, getVideoCurrentTime() reads it in seconds
// (SystemClock.uptimeMillis based, so a test's main-looper clock drives it), release() closes the class.
package com.zalrerex.sdk;

import android.os.SystemClock;

import com.zalrerex.sdk.module.PlaybackInfo;

public class HtSdk {
    private static final HtSdk INSTANCE = new HtSdk();
    private String token;
    private long positionMs;
    private long startedAt = -1;
    private float speed = 1f;
    // The replay length (seconds) the class server would report for a recorded class; a test may set it.
    public static long playbackSeconds = 3600;

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String accessToken, long durationSeconds) {
        token = accessToken;
        positionMs = 0;
        startedAt = -1;
        speed = 1f;
        PlaybackInfo.getInstance().setDuration(String.valueOf(durationSeconds));
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void play() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    public synchronized void pause() {
        positionMs = currentMs();
        startedAt = -1;
    }

    public synchronized boolean isPlaying() {
        return startedAt >= 0;
    }

    public synchronized void playbackSeekTo(long seconds) {
        positionMs = seconds * 1000;
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
    }

    public synchronized void setPlaybackSpeed(float playSpeed) {
        positionMs = currentMs();
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
        speed = playSpeed;
    }

    public synchronized long getVideoCurrentTime() {
        return currentMs() / 1000;
    }

    private long currentMs() {
        return startedAt < 0 ? positionMs : positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
    }

    public synchronized void release() {
        pause();
        token = null;
    }
}
