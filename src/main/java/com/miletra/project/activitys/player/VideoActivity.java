/*
 * Plays one part of a passed list in an IjkPlayerView kept full screen, and shows the whole list
 * so tapping another row switches the video. onCreate binds the views, starts PlaybackStats and
 * calls initParts, which reads the extras, marks the current part in the adapter, sets the title
 * and starts playback from the part's resource URL. currentIndex is shared by initParts and
 * onItemClick and always names the part that is playing and highlighted. Lifecycle, configuration,
 * volume-key and back events are forwarded to the player so it follows the activity.
 */
package com.miletra.project.activitys.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miletra.project.R;
import com.miletra.project.activitys.recommend.list.VideoItemAdapter;
import com.miletra.project.base.VideoBaseActivity;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.playback.PlaybackStats;
import com.dl7.player.media.IjkPlayerView;

import java.util.List;

/**
 * 在线视频播放：播放传入列表中选中的Part，点击列表切换（同VideoCopyActivity，播放地址为网络地址）
 */
public class VideoActivity extends VideoBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.player_view)
    IjkPlayerView playerView;
    @BindView(R.id.book_name_video)
    TextView bookNameVideo;
    @BindView(R.id.book_list)
    ListView bookList;

    private List<VideoListResultEntity.DataBean> parts;
    private VideoItemAdapter partAdapter;
    private int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Must follow setContentView, because the binding looks up the three views in the inflated
        // layout.
        ButterKnife.bind(this);

        // Paired with PlaybackStats.stop() in onDestroy.
        PlaybackStats.start();
        initParts();
    }

    /**
     * Requires extras holding a serializable "beanList" and a "position" that is a valid index
     * into it.
     */
    private void initParts() {
        Bundle arguments = getIntent().getExtras();
        parts = (List<VideoListResultEntity.DataBean>) arguments.getSerializable("beanList");
        currentIndex = arguments.getInt("position");

        partAdapter = new VideoItemAdapter(this, parts);
        // The selection is set before the adapter is attached, so the first layout already
        // highlights the playing part.
        partAdapter.setSelectedPosition(currentIndex);
        bookList.setAdapter(partAdapter);

        bookNameVideo.setText(parts.get(currentIndex).getBookChapterPartTitle());
        // When isWifi returns false, a short toast warns that mobile data is in use; playback
        // still starts.
        if (!isWifi()) {
            ToastUtil.showShortToast("正在使用流量播放");
        }
        // The part's resource URL is the only source given; the other source slots are passed as
        // null.
        playerView.init()
                .setTitle(parts.get(currentIndex).getBookChapterPartTitle())
                .setVideoSource(null, null, parts.get(currentIndex).getResourceUrl(), null, null)
                .setMediaQuality(2)
                .alwaysFullScreen()
                .start();
        // Attached only after the player has started, so taps are handled once a part is playing.
        bookList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the player pauses and resumes together with the activity.
        playerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is torn down before PlaybackStats is stopped, closing the pair opened in
        // onCreate.
        playerView.onDestroy();
        PlaybackStats.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerView.configurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys the player consumes stop here; any other key goes to the default handling.
        if (playerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the player first; the activity closes only when the player reports it did
        // not handle it.
        if (!playerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击正在播放的Part不处理，其他行切换选中并播放该Part
        if (currentIndex != position) {
            currentIndex = position;
            partAdapter.setSelectedPosition(position);
            bookNameVideo.setText(parts.get(position).getBookChapterPartTitle());
            // The existing player is reused with a new path and title rather than initialized
            // again.
            playerView.setVideoPath(parts.get(position).getResourceUrl()).setTitle(parts.get(position).getBookChapterPartTitle()).start();
        }
    }
}
