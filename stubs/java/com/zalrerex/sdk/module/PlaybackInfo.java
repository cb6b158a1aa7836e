// Plain stand-in for the live-class SDK's PlaybackInfo (com.zalrerex.sdk.module), written for this project: the
// duration of the replay in seconds, as text ("0" until HtSdk.init sets it).
package com.zalrerex.sdk.module;

public class PlaybackInfo {
    private static final PlaybackInfo INSTANCE = new PlaybackInfo();
    private String duration = "0";

    public static PlaybackInfo getInstance() {
        return INSTANCE;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
