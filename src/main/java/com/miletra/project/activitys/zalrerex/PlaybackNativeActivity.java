/*
 * Playback variant of the class screen. The first startClass call builds the seek helper, the seek
 * bar listener and the tab pager. Every call, including refresh, restarts the SDK with the token,
 * reapplies the chosen speed, reads the duration, plays and seeks to the seek bar's progress. The
 * seek bar's progress is the playback position: play and pause start and stop the helper's
 * updates, dragging stops them, and releasing the thumb seeks. Tab clicks move the pager, and page
 * changes highlight the tab and clear its red dot.
 */
package com.miletra.project.activitys.zalrerex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dl7.player.talkfunlibrary.PlaybackSeekHelper;
import com.dl7.player.talkfunlibrary.TimeUtils;
import com.miletra.project.R;
import com.miletra.project.util.ToastUtil;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.PlaybackInfo;

/**
 * 课程回放：课件/视频区，播放暂停、进度条（拖动或在课件上横向滑动跳转）、倍速、全屏，
 * 下方聊天/问答/公告/专辑四个标签页（红点表示未查看的新内容）。
 */
public class PlaybackNativeActivity extends BasicHtActivity implements SeekBar.OnSeekBarChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Indexed by speedIndex; the speed button cycles 1.0, 1.25, 1.5, 2.0 and back.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Its length sets the page count, and positions 0 to 3 match the tab arrays in selectTab and
     * the tab click cases.
     */
    private static final String[] PAGE_HINTS = {"暂无聊天消息", "暂无问答", "暂无公告", "暂无专辑"};

    ViewPager viewPager;
    LinearLayout operationContainer;
    TextView noticeTab;
    ImageView videoVisibleIv;
    ViewGroup tabLayout;
    RelativeLayout chatTabLayout;
    RelativeLayout questionTabLayout;
    RelativeLayout noticeTabLayout;
    RelativeLayout albumLayout;
    ImageView chatRedDot;
    ImageView ivChat;
    ImageView ivAsk;
    ImageView ivBroadcast;
    ImageView ivAlbum;
    ImageView questionRedDot;
    ImageView noticeRedDot;
    TextView chatTab;
    TextView questionTab;
    TextView albumTab;
    LinearLayout seekbarLayout;
    SeekBar seekBar;
    ImageView controlIv;
    TextView totalDuration;
    TextView currentDuration;
    ImageView goBack;
    RelativeLayout titleBar;
    LinearLayout tabPanel;
    ImageView ivStartDownload;
    TextView tvSpeed;

    /**
     * Null until the first startClass, which uses that to run its setup only once.
     */
    private PlaybackSeekHelper seekHelper;
    /**
     * Starts at 0, so playback begins at 1.0x; the choice survives refresh because startClass
     * reapplies it.
     */
    private int speedIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playback_native;
    }

    @Override
    protected void startClass() {
        // Setup runs once; repeating it on refresh would add a second page-change listener.
        if (seekHelper == null) {
            seekHelper = new PlaybackSeekHelper(this, seekBar);
            seekHelper.attachTouchListener(pptLayout);
            seekBar.setOnSeekBarChangeListener(this);
            viewPager.setAdapter(new TabPagerAdapter());
            viewPager.addOnPageChangeListener(this);
            selectTab(0);
        }
        // 刷新时从当前进度继续
        int position = seekBar.getProgress();
        // init comes before the speed, duration and play calls that follow.
        HtSdk.getInstance().init(token, HtSdk.playbackSeconds);
        HtSdk.getInstance().setPlaybackSpeed(SPEEDS[speedIndex]);
        // The duration becomes the bar's max, so progress runs from 0 to the duration.
        seekBar.setMax(Integer.valueOf(PlaybackInfo.getInstance().getDuration()));
        totalDuration.setText(TimeUtils.formatSecondsString(PlaybackInfo.getInstance().getDuration()));
        HtSdk.getInstance().play();
        controlIv.setImageResource(android.R.drawable.ic_media_pause);
        // Seeking after play moves the new session to the position read before init.
        seekHelper.seekTo(position);
    }

    @Override
    protected void onFullScreen(boolean fullScreen) {
        tabPanel.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_back:
                onBackPressed();
                break;
            case R.id.controller_iv:
                // The icon shows the action the next tap will perform: pause while playing, play
                // while paused.
                if (HtSdk.getInstance().isPlaying()) {
                    HtSdk.getInstance().pause();
                    seekHelper.stopProgressUpdates();
                    controlIv.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    HtSdk.getInstance().play();
                    seekHelper.startProgressUpdates();
                    controlIv.setImageResource(android.R.drawable.ic_media_pause);
                }
                break;
            case R.id.tv_speed:
                // Wraps modulo the four speeds. From index 3 (2.0) the next tap gives 4 % 4 = 0,
                // so 1.0 and the label "1.0X", because a float joined to a String prints its
                // decimal form.
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                HtSdk.getInstance().setPlaybackSpeed(SPEEDS[speedIndex]);
                tvSpeed.setText(SPEEDS[speedIndex] + "X");
                break;
            case R.id.ppt_Layout:
                // 点击课件区显示/隐藏标题栏与进度条
                int visibility = titleBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                // Both views take the value computed from titleBar, so they stay in step.
                titleBar.setVisibility(visibility);
                seekbarLayout.setVisibility(visibility);
                break;
            case R.id.video_visibility_iv:
                videoViewContainer.setVisibility(videoViewContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Selected means the video is hidden.
                videoVisibleIv.setSelected(videoViewContainer.getVisibility() != View.VISIBLE);
                break;
            case R.id.iv_start_download:
                ToastUtil.showShortToast("该回放暂不支持下载");
                break;
            case R.id.chat_tab_layout:
                // The page change reaches onPageSelected, which updates the tab highlight.
                viewPager.setCurrentItem(0);
                break;
            case R.id.question_tab_layout:
                viewPager.setCurrentItem(1);
                break;
            case R.id.notice_tab_layout:
                viewPager.setCurrentItem(2);
                break;
            case R.id.album_tab_layout:
                viewPager.setCurrentItem(3);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 选中标签：文字高亮，并清除该标签的红点
     */
    private void selectTab(int position) {
        TextView[] tabs = {chatTab, questionTab, noticeTab, albumTab};
        // Index-aligned with tabs; the album tab has no red dot, hence null at index 3.
        ImageView[] dots = {chatRedDot, questionRedDot, noticeRedDot, null};
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is reset on each call, so only the tab at position is selected and gets
            // the first color.
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? 0xFF029BE5 : 0xFF666666);
        }
        // Only the selected tab's dot is hidden here.
        if (dots[position] != null) {
            dots[position].setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs both for user drags and for progress set by code, so the label follows both.
        currentDuration.setText(TimeUtils.formatSeconds(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the helper from moving the thumb while the user drags it.
        seekHelper.stopProgressUpdates();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek target is where the thumb is released.
        seekHelper.seekTo(seekBar.getProgress());
    }

    @Override
    protected void onDestroy() {
        // seekHelper is set by startClass during onCreate; updates stop before super.onDestroy
        // releases the SDK.
        seekHelper.stopProgressUpdates();
        super.onDestroy();
    }

    /**
     * 四个标签页；SDK不下发聊天、问答等内容，页面显示空提示
     */
    private class TabPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGE_HINTS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is its own key object, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new TextView is made for each page and removed again in destroyItem.
            TextView page = new TextView(PlaybackNativeActivity.this);
            page.setGravity(Gravity.CENTER);
            page.setText(PAGE_HINTS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
