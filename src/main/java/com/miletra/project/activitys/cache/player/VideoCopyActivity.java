/*
 * Plays a chapter's cached video playlist full screen next to a list of the chapters it was opened
 * with, and a tap on the list switches chapters. onCreate binds the views, starts PlaybackStats
 * and calls initChapters. initChapters reads the chapter list and start index from the intent
 * extras, fills the list adapter and starts the first playback through playVideo. Later taps go
 * through onItemClick, which reuses the same player instead of setting it up again. The lifecycle,
 * configuration, volume-key and back callbacks are passed on to the player view.
 */
package com.miletra.project.activitys.cache.player;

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
import com.miletra.project.activitys.cache.adapter.SearchVideoAdapter;
import com.miletra.project.base.VideoBaseActivity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.playback.PlaybackStats;
import com.dl7.player.media.IjkPlayerView;

import java.io.File;
import java.util.List;

public class VideoCopyActivity extends VideoBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.player_view)
    IjkPlayerView playerView;
    @BindView(R.id.book_name_video)
    TextView bookNameVideo;
    @BindView(R.id.book_list)
    ListView bookList;

    /**
     * Chapters passed in by the caller; list positions and currentIndex both index into this list.
     */
    private List<DownLoadBean> chapters;
    private SearchVideoAdapter chapterAdapter;
    /**
     * Index of the chapter now playing, kept in step with the adapter's highlighted row;
     * onItemClick compares against it.
     */
    private int currentIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_copy);
        ButterKnife.bind(this);

        // Started here and stopped in onDestroy, so it spans the activity's whole life.
        PlaybackStats.start();
        initChapters();
    }


    /**
     * Sets the player up from scratch with init() before starting; this is used only for the first
     * chapter, while onItemClick changes the path on the player that is already set up.
     */
    private void playVideo(String title, String path) {
        playerView.init()
                .setTitle(title)
                .setVideoSource(null, null, path, null, null)
                .setMediaQuality(2)
                .alwaysFullScreen()
                .start();
    }

    private void initChapters() {
        Bundle arguments = getIntent().getExtras();
        // Expects a serializable "list" and an int "position" in the extras; getInt returns 0 when
        // "position" is absent, so playback then starts at the first chapter.
        chapters = (List<DownLoadBean>) arguments.getSerializable("list");
        currentIndex = arguments.getInt("position");

        chapterAdapter = new SearchVideoAdapter(this, chapters);
        chapterAdapter.setSelectedPosition(currentIndex);
        bookList.setAdapter(chapterAdapter);

        bookNameVideo.setText(chapters.get(currentIndex).getChapterTitle());

        int chapterId = chapters.get(currentIndex).getChapterId();

        // the cached playlist is served through a local HTTP server
        String playlistPath = getExternalFilesDir(null) + File.separator + chapterId + ".m3u8";
        String url = String.format("http://127.0.0.1:%d/%s", 8088, playlistPath);
        LogUtils.log(url + "播放url");

        playVideo(chapters.get(currentIndex).getChapterTitle(), url);
        // Attached only after currentIndex, the adapter and the first playback are set up, since
        // onItemClick relies on all of them.
        bookList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Volume keys that the player handles are consumed here; every other key falls through to
        // the default handling.
        if (playerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity only when playerView.onBackPressed() returns false; otherwise the press
        // is consumed.
        if (!playerView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already playing does nothing, so playback is not restarted.
        if (currentIndex != position) {
            currentIndex = position;
            chapterAdapter.setSelectedPosition(position);
            String playlistPath = getExternalFilesDir(null) + File.separator + chapters.get(position).getChapterId() + ".m3u8";
            String url = String.format("http://127.0.0.1:%d/%s", 8088, playlistPath);
            // The player was already set up by playVideo, so only the new path and title are given
            // before it starts again.
            playerView.setVideoPath(url).setTitle(chapters.get(position).getChapterTitle()).start();
        }
    }
}
