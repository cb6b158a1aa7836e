/*
 * Holds one shared MediaPlayer for the whole app: play resets it and prepares the URL
 * asynchronously, and onPrepared starts playback, marks the track prepared, posts the duration and
 * starts a progress task. That task runs on a main-thread handler and reposts itself every second
 * while the player is playing; pause, completion, stop, release and the next play remove it, and
 * resume posts it again. The private prepared flag gates pause, resume and seekTo, while play and
 * onPrepared also set MyApplication.audioPrepared for other code to read.
 */
package com.miletra.project.activitys.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.miletra.project.MyApplication;
import com.miletra.project.activitys.recommend.bean.CompleteBean;
import com.miletra.project.activitys.recommend.bean.MusicBean;
import com.miletra.project.activitys.recommend.bean.SeekBarBean;
import com.miletra.project.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 全局唯一的音频播放器（MediaPlayer），通过EventBus通知界面：
 * MusicBean 总时长、SeekBarBean 播放进度（每秒）、CompleteBean 播放完成，单位都是毫秒。
 * MyApplication.audioPrepared 表示当前音频已准备好，可以暂停/继续/拖动。
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AudioPlayer instance;

    /**
     * Null until the first play and again after release; play creates a new one.
     */
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * Bound to the main looper, so the progress events are posted from the main thread whatever
     * thread called play or resume.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //播放中每秒发送一次进度
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                EventBus.getDefault().post(new SeekBarBean(mediaPlayer.getCurrentPosition()));
                // The chain ends by itself once the player is no longer playing, so anything that
                // restarts playback must post the task again.
                handler.postDelayed(this, 1000);
            }
        }
    };

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Drops whatever was loaded and prepares url asynchronously; playback starts in onPrepared.
     */
    public void play(String url) {
        MyApplication.audioPrepared = false;
        prepared = false;
        // Removed before reset so a progress chain from the previous track does not poll the
        // player while it is being reset.
        handler.removeCallbacks(progressTask);
        if (mediaPlayer == null) {
            // Listeners are attached only when the player is created; reset keeps them for later
            // tracks.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        // A used MediaPlayer must return to the idle state before setDataSource accepts a new
        // source.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            LogUtils.log("音频地址无法播放：" + url);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        prepared = true;
        MyApplication.audioPrepared = true;
        EventBus.getDefault().post(new MusicBean(mp.getDuration()));
        // Posted at once, so the first progress event arrives right after start instead of a
        // second later.
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        EventBus.getDefault().post(new CompleteBean());
    }

    /**
     * Handled here, so a failed track does not also report completion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.log("音频播放出错：" + what + "," + extra);
        return true;
    }

    /**
     * pause, resume and seekTo act only on a prepared track.
     */
    public void pause() {
        // prepared is true only between onPrepared and the next play, stop or release, so
        // mediaPlayer is never null when this check passes.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            handler.post(progressTask);
        }
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    /**
     * Stops the current track and keeps the player for the next play.
     */
    public void stop() {
        prepared = false;
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * release frees the player's native resources; the next play builds a new one.
     */
    public void release() {
        prepared = false;
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
