/*
 * Shows audio chapters as groups in an expandable list and queues their downloads one at a time,
 * per group, or all at once. Each chapter's DownloadDao status decides the action: chapters not
 * yet started or paused are queued through DownloadManager, and a tap on a running chapter pauses
 * it. Unlike the video screen, mobile data starts the download at once with a toast instead of a
 * dialog. A badge shows the unfinished-chapter count, refreshed in onResume, after each enqueue
 * and on each DownLoadCompleteBean event received between onCreate and onDestroy.
 */
package com.miletra.project.activitys.cache;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.cache.adapter.AudioCacheAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.bean.DownLoadCompleteBean;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.StorageInfo;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.CustomCircleProgress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceCacheActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.voice_cache_list)
    ExpandableListView voiceCacheList;
    @BindView(R.id.use_memory)
    ImageView useMemory;
    @BindView(R.id.not_memory)
    ImageView notMemory;
    @BindView(R.id.memory_text)
    TextView memoryText;
    /**
     * Groups from the Intent, each holding a child list; group and child positions index straight
     * into these lists.
     */
    private List<AudioListResultEntity.DataBean> groupList;
    private AudioCacheAdapter adapter;
    private StorageInfo memoryHelper = new StorageInfo(this);
    private int bookId;
    @BindView(R.id.cacheing_number_voice)
    TextView cacheingNumberVoiceText;
    private int cacheCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_cache);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Must run before initViews, which reads groupList to fill the adapter and expand groups.
        loadIntentData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        cacheCount = DownloadDao.countUnfinishedChapters();
        LogUtils.log(cacheCount + ":downLoadNumber");
        // A count of 0 hides the badge instead of showing "0".
        if (cacheCount != 0) {
            cacheingNumberVoiceText.setText(cacheCount + "");
            cacheingNumberVoiceText.setVisibility(View.VISIBLE);
        } else {
            cacheingNumberVoiceText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadIntentData() {
        // The caller must put the list under "groupArray", because size() is called on it right
        // away.
        groupList = (List<AudioListResultEntity.DataBean>) getIntent().getSerializableExtra("groupArray");
        bookId = getIntent().getIntExtra("bookId", 0);
        LogUtils.log(groupList.size() + "groupArray.size");
    }

    private void initViews() {
        titleLayoutTitle.setText("音频下载");
        memoryHelper.updateMemoryBar(useMemory, notMemory, memoryText);
        adapter = new AudioCacheAdapter(this);
        voiceCacheList.setAdapter(adapter);
        // The groups are given to the adapter before the expand loop, so every group index exists
        // when it is expanded.
        adapter.setGroups(groupList);
        // Every group starts expanded, so all chapters are visible without a tap.
        for (int i = 0; i < groupList.size(); i++) {
            voiceCacheList.expandGroup(i);
        }
        // Group taps are taken over by onGroupClick, which queues downloads instead of collapsing.
        voiceCacheList.setOnGroupClickListener(this);
        voiceCacheList.setOnChildClickListener(this);
    }

    @OnClick({R.id.title_layout_return, R.id.off_line_cache, R.id.all_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.off_line_cache:
                startActivity(new Intent(this, OffLineCacheActivity.class));
                break;
            case R.id.all_download:
                //全部下载：与点击分组相同，逐组加入所有可开始的章节
                for (int i = 0; i < groupList.size(); i++) {
                    for (int j = 0; j < groupList.get(i).getChildList().size(); j++) {
                        downloadIfNeeded(i, j);
                    }
                }
                // The list is redrawn once after the loop, not once for each chapter.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returning true marks the click as handled, so the ExpandableListView does not collapse or
     * expand the group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //一键下载，所有未下载的章节开始下载
        List<AudioListResultEntity.DataBean.ChildListBean> child = groupList.get(groupPosition).getChildList();
        // Each child is checked on its own, so chapters that are running or done stay as they are.
        for (int i = 0; i < child.size(); i++) {
            downloadIfNeeded(groupPosition, i);
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //状态为-1或3时开始下载，为1或2时暂停
        int downloadStatus = DownloadDao.queryDownloadStatus(groupList.get(groupPosition).getChildList().get(childPosition).getBookChapterPartId());
        LogUtils.log(downloadStatus + "当前chapter的下载状态");
        if (downloadStatus == -1 || downloadStatus == 3) {
            if (isWifi()) {
                startChapterDownload(groupPosition, childPosition);
            } else {
                // There is no confirmation on mobile data; the toast only tells the user that
                // mobile data is in use.
                if (showNetworkStatus()) {
                    ToastUtil.showShortToast("正在使用流量下载");
                    startChapterDownload(groupPosition, childPosition);
                } else {
                    ToastUtil.showShortToast("没网哟");
                }
            }

        } else if (downloadStatus == 2 || downloadStatus == 1) {
            // The child row's tag holds its holder, so the progress ring shows End at once.
            AudioCacheAdapter.AudioChildHolder holder = (AudioCacheAdapter.AudioChildHolder) v.getTag();
            holder.progress.setStatus(CustomCircleProgress.ProgressStatus.End);
            DownLoadBean bean = buildChapterBean(groupPosition, childPosition);
            DownloadManager.getInstance().pauseDownload(bean);
            ToastUtil.showShortToast("已暂停");
        }
        // Redraws rows after either branch, so the ring matches the new status.
        adapter.notifyDataSetChanged();
        // Returning false leaves the child click to the list's default handling.
        return false;
    }

    /**
     * 如果未开始下载，则下载，其他情况不处理
     */
    private void downloadIfNeeded(int groupPosition, int childPosition) {
        // Chapters not yet started or paused are queued; every other status is skipped without a
        // message.
        int downloadStatus = DownloadDao.queryDownloadStatus(groupList.get(groupPosition).getChildList().get(childPosition).getBookChapterPartId());
        LogUtils.log(downloadStatus + "当前chapter的下载状态");
        if (downloadStatus == -1 || downloadStatus == 3) {
            if (isWifi()) {
                startChapterDownload(groupPosition, childPosition);
            } else {
                // In a loop each chapter shows its own toast, so with no network a group of 5
                // gives 5 "no network" toasts.
                if (showNetworkStatus()) {
                    ToastUtil.showShortToast("正在使用流量下载");
                    startChapterDownload(groupPosition, childPosition);
                } else {
                    ToastUtil.showShortToast("没网哟");
                }
            }

        }
    }


    /**
     * Queues one chapter and recounts, so the badge is shown with the new total even if it was
     * hidden before.
     */
    private void startChapterDownload(int groupPosition, int childPosition) {
        DownLoadBean bean = buildChapterBean(groupPosition, childPosition);
        DownloadManager.getInstance().addDownload(bean);
        cacheCount = DownloadDao.countUnfinishedChapters();
        cacheingNumberVoiceText.setText(cacheCount + "");
        cacheingNumberVoiceText.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast("已加入下载队列");
    }

    /**
     * Builds the bean that describes this chapter, used both to queue it and to pause it.
     */
    private DownLoadBean buildChapterBean(int groupPosition, int childPosition) {
        AudioListResultEntity.DataBean.ChildListBean childListBean = groupList.get(groupPosition).getChildList().get(childPosition);
        DownLoadBean bean = new DownLoadBean();
        bean.setChapterId(childListBean.getBookChapterPartId());
        // This screen always uses type 1; VideoCacheActivity uses 2.
        bean.setChapterType(1);
        bean.setChapterTitle(childListBean.getBookChapterPartTitle());
        // The image field gets the resource URL, the same value passed to setDownLoadUrl below.
        bean.setChapterImage(childListBean.getResourceUrl());
        bean.setChapterMemory(childListBean.getResourceSize());
        bean.setChapterTime(childListBean.getResourceTime());
        bean.setAllNumber(0);
        bean.setDownloadedNumber(0);
        bean.setDownLoadUrl(childListBean.getResourceUrl());
        bean.setBookId(bookId);
        return bean;
    }

    /**
     * Runs on the main thread; a non-zero count updates the text only, and 0 hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownLoadCompleteBean bean){
        LogUtils.log("我的线程接收通知");
        cacheCount = DownloadDao.countUnfinishedChapters();
        if (cacheCount != 0) {
            cacheingNumberVoiceText.setText(cacheCount + "");
        } else {
            cacheingNumberVoiceText.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
