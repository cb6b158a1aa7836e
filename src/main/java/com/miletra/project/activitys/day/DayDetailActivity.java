/*
 * Displays one day entry from the list screen and plays its audio on demand. It shows text in two
 * languages, a date split into day, month and year, the author and a background image. A sound
 * button toggles between playing and idle, tracked by soundIdle, and an EventBus CompleteBean
 * event puts it back to idle. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. It holds MyApplication's ready flag at false while it exists.
 */
package com.miletra.project.activitys.day;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.player.AudioPlayer;
import com.miletra.project.activitys.recommend.bean.CompleteBean;
import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayDetailActivity extends Activity {


    @BindView(R.id.activity_day_detail_back)
    ImageView activityDayDetailBack;
    @BindView(R.id.day_detail_day)
    TextView dayDetailDay;
    @BindView(R.id.day_detail_mouth)
    TextView dayDetailMouth;
    @BindView(R.id.day_detail_year)
    TextView dayDetailYear;
    @BindView(R.id.day_detail_out)
    TextView dayDetailOut;
    @BindView(R.id.day_detail_chinese)
    TextView dayDetailChinese;
    @BindView(R.id.day_detail_sound)
    ImageView dayDetailSound;
    @BindView(R.id.day_background)
    ImageView dayBackground;
    @BindView(R.id.day_author)
    TextView dayAuthor;

    private DayListResultEntity.DataBean.DayListBean dayBean;
    /**
     * True when this screen has no playback running; the sound button reads it to choose between
     * play and stop.
     */
    private Boolean soundIdle = true;
    /**
     * Obtained from AudioPlayer.getInstance; it is released both when the user stops playback and
     * in onDestroy.
     */
    private AudioPlayer audioPlayer;
    /**
     * Assigned only when playback starts, as the sound button's background drawable at that
     * moment.
     */
    private AnimationDrawable soundAnimation;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_detail);
        ButterKnife.bind(this);
        // Registered before any playback can start, so a CompleteBean event can reach
        // onMessageEvent2.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // The Serializable extra put there by DayActivity.onItemClick; every text field below
        // reads from it.
        dayBean = (DayListResultEntity.DataBean.DayListBean) getIntent().getSerializableExtra("bean");
        // Set false here and back to true in onDestroy, so the flag is false exactly while this
        // screen exists.
        MyApplication.setReady(false);
        imageLoader = new ImageLoader(this);
        audioPlayer = AudioPlayer.getInstance();
        dayDetailOut.setText(dayBean.getLanguageText());
        dayDetailChinese.setText(dayBean.getChineseText());
        dayDetailDay.setText(dayBean.getDayDate());
        dayDetailMouth.setText(dayBean.getMonthDate());
        dayDetailYear.setText(dayBean.getYearDate());
        dayAuthor.setText(dayBean.getAuther());
        imageLoader.loadImageWithError(dayBean.getDayPlayImageUrl(), dayBackground, R.color.blue_place);
    }

    /**
     * Delivered on the main thread because it changes the sound button's drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(CompleteBean completeBean) {
        soundAnimation.stop();
        dayDetailSound.setBackgroundResource(R.drawable.day_song_button);
        soundIdle = true;
    }

    @OnClick({R.id.activity_day_detail_back, R.id.day_detail_sound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_day_detail_back:
                finish();
                break;
            case R.id.day_detail_sound:
                // The animation resource must be set as the background before getBackground can be
                // cast to AnimationDrawable and started.
                if (soundIdle) {
                    audioPlayer.play(dayBean.getAudioUrl());
                    dayDetailSound.setBackgroundResource(R.drawable.day_detail_animation);
                    soundAnimation = (AnimationDrawable) dayDetailSound.getBackground();
                    soundAnimation.start();
                    soundIdle = false;
                } else {
                    audioPlayer.release();
                    soundAnimation.stop();
                    dayDetailSound.setBackgroundResource(R.drawable.day_song_button);
                    soundIdle = true;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the flag and releases the player before the superclass tears the activity down.
        MyApplication.setReady(true);
        EventBus.getDefault().unregister(this);
        audioPlayer.release();
        super.onDestroy();
    }
}
