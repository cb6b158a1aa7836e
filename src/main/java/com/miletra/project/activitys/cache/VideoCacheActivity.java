/*
 * Lists the video chapters handed in through the Intent and starts or pauses each chapter's
 * download when its row is tapped. The chapter's stored status in DownloadDao decides the action:
 * a new download goes through DownloadManager, and on mobile data the user is asked first. A badge
 * shows the count of unfinished chapters, refreshed in onResume, after each enqueue and whenever a
 * DownLoadCompleteBean arrives on the EventBus. The activity registers with the bus in onCreate
 * and unregisters in onDestroy.
 */
package com.miletra.project.activitys.cache;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.cache.adapter.VideoCacheAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.bean.DownLoadCompleteBean;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.DownloadManager;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.StorageInfo;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.prefs.PrefsHelper;
import com.miletra.project.weight.CustomCircleProgress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCacheActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.video_cache_list)
    ListView videoCacheList;
    private VideoCacheAdapter adapter;
    @BindView(R.id.use_memory)
    ImageView useMemory;
    @BindView(R.id.not_memory)
    ImageView notMemory;
    @BindView(R.id.memory_text)
    TextView memoryText;
    /**
     * Row data for the adapter, in row order, so a list position indexes straight into it.
     */
    private List<VideoListResultEntity.DataBean> beanList;
    private StorageInfo memoryHelper = new StorageInfo(this);
    private int bookId;
    @BindView(R.id.cacheing_number)
    TextView cacheingNumberTextView;
    /**
     * Last count read from DownloadDao; it drives the badge text and whether the badge is shown.
     */
    private int cacheCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cache);
        ButterKnife.bind(this);
        // Registered before the list is built, so a completion event can arrive as soon as
        // onCreate ends.
        EventBus.getDefault().register(this);
        // Must run before initViews, because the adapter is built from beanList.
        loadIntentData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are redrawn because downloads may have changed state while another screen was in
        // front.
        adapter.notifyDataSetChanged();
        cacheCount = DownloadDao.countUnfinishedChapters();
        LogUtils.log(cacheCount +":downLoadNumber");
        // A count of 0 hides the badge instead of showing "0".
        if (cacheCount != 0) {
            cacheingNumberTextView.setText(cacheCount + "");
            cacheingNumberTextView.setVisibility(View.VISIBLE);
        } else {
            cacheingNumberTextView.setVisibility(View.GONE);
        }
    }

    private void loadIntentData() {
        // The caller must supply a serialized list under "beanList", because size() is called on
        // it right away.
        beanList = (List<VideoListResultEntity.DataBean>) getIntent().getSerializableExtra("beanList");
        bookId = getIntent().getIntExtra("bookId",0);
        LogUtils.log(beanList.size() + "groupArray.size");
    }

    private void initViews() {
        LogUtils.log(PrefsHelper.getString("userCode")+ "userId");
        titleLayoutTitle.setText("视频下载");
        // Fills the storage bar and its text from StorageInfo once, when the screen is built.
        memoryHelper.updateMemoryBar(useMemory, notMemory, memoryText);
        videoCacheList.setOnItemClickListener(this);
        adapter = new VideoCacheAdapter(this, beanList);
        videoCacheList.setAdapter(adapter);
    }

    @OnClick({R.id.title_layout_return, R.id.off_line_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.off_line_cache:
                startActivity(new Intent(VideoCacheActivity.this, OffLineCacheActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //状态为-1或3时开始下载，为1或2时暂停
        int downloadStatus = DownloadDao.queryDownloadStatus(beanList.get(position).getBookChapterPartId());
        LogUtils.log(downloadStatus +"");
        // Statuses other than these four fall through both branches, so the tap does nothing.
        if (downloadStatus == -1 || downloadStatus == 3) {
            // On Wi-Fi the download starts at once; otherwise, with some connection, a dialog asks
            // first, and with none only a toast appears.
            if (isWifi()) {
                startDownload(view, position);
            } else {
                if (showNetworkStatus()){
                    confirmMobileDownload(view, position);
                } else {
                    ToastUtil.showShortToast("没网哟");
                }
            }

        } else if (downloadStatus == 2 || downloadStatus == 1) {
            // The row view's tag holds the adapter's holder, so its progress ring can be updated
            // without a rebind.
            VideoCacheAdapter.VideoCacheHolder holder = (VideoCacheAdapter.VideoCacheHolder) view.getTag();
            holder.progress.setStatus(CustomCircleProgress.ProgressStatus.End);
            DownLoadBean bean = buildDownloadBean(position);
            DownloadManager.getInstance().pauseDownload(bean);
            ToastUtil.showShortToast("已暂停");
        }

    }

    private void startDownload(View view, int position) {
        DownLoadBean bean = buildDownloadBean(position);
        // The ring is set to Starting before the download is queued, so the tap shows at once.
        VideoCacheAdapter.VideoCacheHolder holder = (VideoCacheAdapter.VideoCacheHolder) view.getTag();
        //改变UI，
        holder.progress.setStatus(CustomCircleProgress.ProgressStatus.Starting);
        DownloadManager.getInstance().addDownload(bean);
        // Recounted after addDownload, so the badge includes the chapter just queued, for example
        // 2 pending become 3.
        cacheCount = DownloadDao.countUnfinishedChapters();
        cacheingNumberTextView.setText(cacheCount + "");
        cacheingNumberTextView.setVisibility(View.VISIBLE);
        ToastUtil.showShortToast("已加入下载队列");
    }

    /**
     * view and position are final because the positive-button listener uses them later, when the
     * user confirms.
     */
    private void confirmMobileDownload(final View view, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("流量网络，确定下载？");
        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload(view, position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; nothing is queued.
        builder.create().show();
    }

    /**
     * Copies the chapter at position into a new DownLoadBean; the pause path builds the same bean,
     * so both describe the chapter the same way.
     */
    private DownLoadBean buildDownloadBean(int position) {
        VideoListResultEntity.DataBean dataBean = beanList.get(position);
        DownLoadBean bean = new DownLoadBean();
        bean.setChapterId(dataBean.getBookChapterPartId());
        // This screen always uses type 2; VoiceCacheActivity builds the same bean with type 1.
        bean.setChapterType(2);
        bean.setChapterTitle(dataBean.getBookChapterPartTitle());
        bean.setChapterImage(dataBean.getResourceImage());
        bean.setChapterMemory(dataBean.getResourceSize());
        bean.setChapterTime(dataBean.getResourceTime());
        // Both counters start at 0 for every new bean.
        bean.setAllNumber(0);
        bean.setDownloadedNumber(0);
        bean.setDownLoadUrl(dataBean.getResourceUrl());
        bean.setBookId(bookId);
        return bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to match the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the badge and list can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownLoadCompleteBean bean){
        LogUtils.log("我的线程接收通知");
        cacheCount = DownloadDao.countUnfinishedChapters();
        // A non-zero count only updates the text; the badge is hidden when the count reaches 0.
        if (cacheCount != 0) {
            cacheingNumberTextView.setText(cacheCount + "");
        } else {
            cacheingNumberTextView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
