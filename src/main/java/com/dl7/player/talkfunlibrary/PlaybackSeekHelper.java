/*
 * Lets a horizontal drag across a container seek the playback position, showing a popup with the
 * target time while the finger moves and committing the seek when it lifts. A drag across the full
 * screen width equals the whole seek bar range. After each seek a one-second scheduled task reads
 * the SDK's current time and moves the seek bar forward, never backward. The seek bar's progress
 * and max are treated as seconds.
 */
package com.dl7.player.talkfunlibrary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dl7.player.R;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.PlaybackInfo;
import com.zalrerex.utils.ScreenUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 回放进度管理类
 */

public class PlaybackSeekHelper {
    public int screenWidth;
    private Context context;

    private SeekBar seekBar;
    private int currentPosition = 0;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> progressTask;

    private PopupWindow popup;//快进快退popup

    /**
     * Static, so each new instance overwrites it with the system's scaled touch slop; 10 applies
     * only before the first constructor call.
     */
    private static float touchSlop = 10;
    float downX = 0;
    /**
     * Signed drag distance divided by screenWidth; positive means forward.
     */
    float dragRatio;

    private TextView detailTimeView;//进度指示条显示的时间,格式为hh:mm:ss
    private TextView timeView;//进度指示条显示的时间,格式为+S/-S
    private ImageView forwardIcon;
    private int popupWidth;
    private int popupHeight;

    public PlaybackSeekHelper(Context context, SeekBar seekBar) {
        screenWidth = ScreenHelper.getScreenWidth(context);
        this.seekBar = seekBar;
        this.context = context;
        this.popupWidth = ScreenUtils.dip2px(this.context, 160);
        this.popupHeight = ScreenUtils.dip2px(this.context, 100);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initPopup();
    }

    private void initPopup() {
        View contentView = View.inflate(context, R.layout.popupwindow_forward, null);
        detailTimeView = (TextView) contentView.findViewById(R.id.tv_forwardDetailTime);
        timeView = (TextView) contentView.findViewById(R.id.tv_forwardTime);
        forwardIcon = (ImageView) contentView.findViewById(R.id.iv_forward);
        popup = new PopupWindow(contentView, popupWidth, popupHeight);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(false);
    }

    public void attachTouchListener(final ViewGroup container) {
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        float x = event.getX();
                        // The popup appears once the finger has moved at least touchSlop from the
                        // down point, and after that every move updates it.
                        if (popup != null && (popup.isShowing() || Math.abs(x - downX) >= touchSlop)) {

                            dragRatio = (x - downX) * 1.0f / screenWidth;
                            if (popup != null & !popup.isShowing()) {
                                if (OrientationHelper.getInstance(context).isPortrait()) {
                                    // showAsDropDown anchors below the container, so moving up by
                                    // half of (height + popupHeight) centres the popup vertically;
                                    // in portrait the height used is three quarters of the
                                    // container width.
                                    popup.showAsDropDown(container, (container.getWidth() - popupWidth) / 2, -(container.getWidth() / 4 * 3 + popupHeight) / 2);
                                } else {
                                    popup.showAsDropDown(container, (container.getWidth() - popupWidth) / 2, -(container.getHeight() + popupHeight) / 2);
                                }
                            }

                            // Example: screenWidth 1080 and a 216 px drag give ratio 0.2; with max
                            // 3600 and progress 600 the target is 600 + 720 = 1320, shown as
                            // 00:22:00/01:00:00 and +720秒. Negative targets become 0.
                            int turnToTime = (int) (seekBar.getProgress() + (dragRatio * seekBar.getMax()));
                            if (turnToTime < 0) turnToTime = 0;
                            detailTimeView.setText(TimeUtils.formatSeconds(turnToTime) + "/" + TimeUtils.formatSeconds(seekBar.getMax()));
                            // At a target of 0 the offset text keeps its last value.
                            if (turnToTime > 0) {
                                if (dragRatio >= 0) {
                                    timeView.setText("+" + ((int) (seekBar.getMax() * dragRatio)) + "秒");
                                    forwardIcon.setSelected(false);
                                } else {
                                    timeView.setText(((int) (seekBar.getMax() * dragRatio)) + "秒");
                                    forwardIcon.setSelected(true);
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        dragRatio = (upX - downX) * 1.0f / screenWidth;
                        // Drags shorter than 5% of the screen width only close the popup without
                        // seeking.
                        if (Math.abs(dragRatio) >= 0.05) {
                            int turnToTime = (int) (seekBar.getProgress() + (dragRatio * seekBar.getMax()));
                            if (turnToTime <= 0) turnToTime = 0;
                            seekBar.setProgress(turnToTime);
                            seekTo(turnToTime);
                        }
                        timeView.setText("-0秒");
                        if (popup != null & popup.isShowing()) {
                            popup.dismiss();
                        }

                        break;
                }
                // Never consumes the event, so the container's own touch handling still runs.
                return false;
            }
        });
    }

    /**
     * Records the target as currentPosition so the progress task only advances from it, then
     * restarts that task.
     */
    public void seekTo(long val) {
        HtSdk.getInstance().playbackSeekTo(val);
        currentPosition = (int) val;
        startProgressUpdates();
    }

    /**
     * Does not stop the progress task.
     */
    public void reset() {
        currentPosition = 0;
        if (null != seekBar) {
            seekBar.setProgress(currentPosition);
        }
    }

    /**
     * 开启定时任务，每秒通知更新一次进度
     */
    public void startProgressUpdates() {
        // Any running task is stopped first, so at most one executor is active.
        if (executor != null && !executor.isShutdown()) {
            stopProgressUpdates();
        }

        Runnable seekRunnable = new Runnable() {
            @Override
            public void run() {
                int currentTime = (int) HtSdk.getInstance().getVideoCurrentTime();

                // The bar only moves when the SDK reports a time beyond currentPosition, so an
                // earlier reported time cannot pull it back.
                if (currentPosition < 0 || currentTime <= currentPosition) {
                    return;
                }
                currentPosition = currentTime;

                // Times past the duration from PlaybackInfo are recorded but not shown.
                if (currentPosition < 0 || currentPosition > Integer.valueOf(PlaybackInfo.getInstance().getDuration()))
                    return;
                seekBar.setProgress(currentPosition);
            }
        };

        executor = Executors.newSingleThreadScheduledExecutor();
        // First run after one second, then every second.
        progressTask = executor.scheduleAtFixedRate(seekRunnable, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * 停止定时任务
     */
    public void stopProgressUpdates() {
        if (progressTask != null) {
            // cancel(true) may interrupt a running update; the executor is then shut down and both
            // references dropped so startProgressUpdates builds a fresh one.
            progressTask.cancel(true);
            executor.shutdown();
        }
        progressTask = null;
        executor = null;
    }

}
