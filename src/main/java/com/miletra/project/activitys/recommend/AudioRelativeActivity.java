/*
 * Shows one book's audio as an expandable list whose groups are chapters and whose children are
 * parts, with the cover and book name taken from the intent. initView starts the request through
 * the presenter, which answers with showAudioList on success or showLoading on failure, and
 * tapping the empty page repeats the request. The loaded groupList feeds two screens: the download
 * screen receives all of it and the player receives the tapped chapter's parts. The last chapter
 * and part listened to are stored with AudioHistoryDao under bookId and 1; they are written on
 * each child tap and read back on load and on every resume to mark the adapter.
 */
package com.miletra.project.activitys.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.cache.VoiceCacheActivity;
import com.miletra.project.activitys.player.AudioActivity;
import com.miletra.project.adapter.AudioChapterAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.contract.AudioListContract;
import com.miletra.project.database.AudioHistoryDao;
import com.miletra.project.presenter.AudioListPresenter;
import com.miletra.project.util.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相关音频：图书的音频章节列表（VideoRelativeActivity的音频版）
 */
public class AudioRelativeActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, AudioListContract.AudioListView {
    @BindView(R.id.audio_list)
    ExpandableListView audioList;
    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.audio_relative_image)
    ImageView audioRelativeImage;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Loading overlay; both presenter callbacks hide it and the retry click shows it again.
     */
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.audio_relative_name)
    TextView audioRelativeName;

    /**
     * Built in initView with this activity as its view, so its results come back through
     * showAudioList and showLoading.
     */
    private AudioListContract.AudioListItemCallback presenter;
    private AudioChapterAdapter adapter;
    /**
     * Read from the "bookId" extra; it keys both the list request and every history lookup and
     * write.
     */
    private int bookId;
    /**
     * 章节（组）与其Part（子项），下载页与播放页都由此取数据
     */
    private List<AudioListResultEntity.DataBean> groupList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_relative);
        // Views must be bound before initView, which writes to several of them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        presenter = new AudioListPresenter(this);
        adapter = new AudioChapterAdapter(this);
        // The intent must carry extras, since getExtras() is dereferenced here and again for "url"
        // and "bookName".
        bookId = getIntent().getExtras().getInt("bookId");
        new ImageLoader(this).loadImageWithError(getIntent().getExtras().getString("url"), audioRelativeImage, R.drawable.load_fail);
        presenter.loadAudioList(bookId);
        audioRelativeName.setText(getIntent().getExtras().getString("bookName"));
        titleLayoutTitle.setText("相关音频");
        titleRight.setBackgroundResource(R.color.white);
        titleRight.setText("下载");
        audioList.setAdapter(adapter);
        audioList.setOnChildClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 播放页会更新收听记录，返回时重新读取"继续学习"标记
        if (groupList != null) {
            // groupList stays null until the first successful load, so the history mark is only
            // reapplied once there are groups to mark.
            adapter.setHistory(AudioHistoryDao.queryHistory(bookId, 1));
        }
    }

    @OnClick({R.id.title_layout_return, R.id.title_right, R.id.empty_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.title_right:
                //缓存
                Intent intent = new Intent(this, VoiceCacheActivity.class);
                // The whole chapter-and-part list goes to the download screen together with
                // bookId.
                intent.putExtra("groupArray", (Serializable) groupList);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                break;
            case R.id.empty_layout://点击空页面重新请求
                // Retry swaps the empty page for the loading overlay before asking again, so the
                // next callback finds the overlay to hide.
                emptyLayout.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                presenter.loadAudioList(bookId);
                break;
        }
    }

    /**
     * 音频列表成功：展开全部章节并标出上次收听的Part
     */
    @Override
    public void showAudioList(List<AudioListResultEntity.DataBean> dataBeans) {
        groupList = dataBeans;
        progress.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        audioList.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        // Groups are set before the history mark and the expansion, so both refer to the new list.
        adapter.setGroups(dataBeans);
        adapter.setHistory(AudioHistoryDao.queryHistory(bookId, 1));
        // Expands every chapter: with three chapters this calls expandGroup(0), (1) and (2). An
        // empty list expands nothing but still shows the list and the download button.
        for (int i = 0; i < dataBeans.size(); i++) {
            audioList.expandGroup(i);
        }
    }

    /**
     * 音频列表失败（presenter在错误提示后调用）：显示可点击重试的空页面
     */
    @Override
    public void showLoading() {
        // Leaves the download button as it was; only the list area switches to the retry page.
        progress.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        audioList.setVisibility(View.GONE);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // 先记下收听位置（章节、Part），播放页随后只更新Part位置
        if (AudioHistoryDao.queryHistory(bookId, 1) == null) {
            // The first tap for this book creates the record, and later taps update the existing
            // one with the new chapter and part.
            AudioHistoryDao.insertHistory(bookId, 1, groupPosition, childPosition);
        } else {
            AudioHistoryDao.updatePosition(bookId, 1, groupPosition, childPosition);
        }
        Intent intent = new Intent(this, AudioActivity.class);
        Bundle bundle = new Bundle();
        // position is the index inside the tapped chapter. Tapping the third part of the second
        // chapter stores group 1 and child 2, then opens the player at 2 with only that chapter's
        // parts.
        bundle.putInt("position", childPosition);
        // The parts are copied into an ArrayList, which is Serializable, before going into the
        // bundle.
        bundle.putSerializable("beanChildList", new ArrayList<>(groupList.get(groupPosition).getChildList()));
        bundle.putInt("bookId", bookId);
        intent.putExtras(bundle);
        startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
