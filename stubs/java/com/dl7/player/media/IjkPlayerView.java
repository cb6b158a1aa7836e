// Plain stand-in for IjkPlayerView (com.dl7.player.media), written for this project: a black FrameLayout showing the
// title; it keeps the title, the video sources, the chosen path and the playing state (getters for tests) and plays
// nothing. Obfuscated names as the app calls them: e() init, c(String) setTitle, a(5 x String) setVideoSource
// (smooth, medium, high, super, bd), c(int) setMediaQuality (index into those five), k() no-op, f() start,
// a(String) setVideoPath, a() onResume, b() onPause, c() onDestroy, a(Configuration), a(int) handleVolumeKey,
// d() onBackPressed (false: nothing to undo).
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

    public IjkPlayerView e() {
        return this;
    }

    public IjkPlayerView c(String title) {
        titleView.setText(title);
        return this;
    }

    public IjkPlayerView a(String smooth, String medium, String high, String superHigh, String bd) {
        sources = new String[]{smooth, medium, high, superHigh, bd};
        return this;
    }

    public IjkPlayerView c(int quality) {
        if (quality >= 0 && quality < sources.length && sources[quality] != null) videoPath = sources[quality];
        return this;
    }

    public IjkPlayerView k() {
        return this;
    }

    public IjkPlayerView a(String path) {
        videoPath = path;
        playing = false;
        return this;
    }

    public IjkPlayerView f() {
        playing = videoPath != null;
        return this;
    }

    public void a() {
        if (resumePlaying) playing = true;
        resumePlaying = false;
    }

    public void b() {
        resumePlaying = playing;
        playing = false;
    }

    public void c() {
        playing = false;
        resumePlaying = false;
    }

    public void a(Configuration newConfig) {
    }

    public boolean a(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        return true;
    }

    public boolean d() {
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
