// Plain stand-in for IjkPlayerView (com.dl7.player.media), written for this project: a black FrameLayout showing the
// title; it keeps the title, the video sources, the chosen path and the playing state (getters for tests) and plays
// nothing. setVideoSource takes five sources (smooth, medium, high, super, bd), setMediaQuality an index into them;
// init() and alwaysFullScreen() do nothing here; onBackPressed() answers false (nothing to undo).
package com.dl7.player.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IjkPlayerView extends FrameLayout {
    private final TextView titleView;
    private String[] sources = new String[5];
    private String videoPath;
    private boolean playing;
    private boolean resumePlaying;

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public IjkPlayerView init() {
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public IjkPlayerView setVideoSource(String smooth, String medium, String high, String superHigh, String bd) {
        sources = new String[]{smooth, medium, high, superHigh, bd};
        return this;
    }

    public IjkPlayerView setMediaQuality(int quality) {
        if (quality >= 0 && quality < sources.length && sources[quality] != null) videoPath = sources[quality];
        return this;
    }

    public IjkPlayerView alwaysFullScreen() {
        return this;
    }

    public IjkPlayerView setVideoPath(String path) {
        videoPath = path;
        playing = false;
        return this;
    }

    /**
     * This only sets the playing flag, and only when a path is set. No video is decoded or shown
     * here, unlike IjkPlayerView, which starts playing the path.
     */
    public IjkPlayerView start() {
        playing = videoPath != null;
        return this;
    }

    public void onResume() {
        if (resumePlaying) playing = true;
        resumePlaying = false;
    }

    public void onPause() {
        resumePlaying = playing;
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        resumePlaying = false;
    }

    /**
     * This does nothing here, whereas the library's view uses the new orientation to switch
     * between its fullscreen and inline layouts.
     */
    public void configurationChanged(Configuration newConfig) {
    }

    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public String getVideoPath() {
        return videoPath;
    }

    public boolean isPlaying() {
        return playing;
    }
}
