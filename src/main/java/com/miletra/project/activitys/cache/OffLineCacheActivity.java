/*
 * Lists books that have downloaded content stored locally and opens a detail screen for a book
 * when it is tapped. The list is rebuilt in every onResume: DownloadDao supplies the IDs and
 * BookDatabaseHelper looks them up, so returning from the detail screen shows current data. While
 * the activity exists it is registered on EventBus, and a download-complete event only redraws the
 * adapter's current items. A storage bar filled by StorageInfo shows device memory use.
 */
package com.miletra.project.activitys.cache;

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
import com.miletra.project.activitys.cache.adapter.OfflineBookAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.BookBean;
import com.miletra.project.bean.DownLoadCompleteBean;
import com.miletra.project.database.BookDatabaseHelper;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.StorageInfo;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线缓存（我的缓存）界面
 */

public class OffLineCacheActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.off_line_list)
    ListView offLineList;
    @BindView(R.id.use_memory)
    ImageView useMemory;
    @BindView(R.id.not_memory)
    ImageView notMemory;
    @BindView(R.id.memory_text)
    TextView memoryText;
    @BindView(R.id.cache_empty_layout)
    ImageView cacheEmptyLayout;
    private OfflineBookAdapter cacheAdapter;
    /**
     * Created during field initialisation with the activity as argument, and first used in
     * initView after the views are bound.
     */
    private StorageInfo memoryHelper = new StorageInfo(this);//sd 卡相关信息
    private List<BookBean> bookList;
    private BookDatabaseHelper bookDatabaseHelper;//数据库操作工具类引用

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_cache);
        ButterKnife.bind(this);
        // Guards against a duplicate registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
    }

    private void initView() {
        // 从本地数据库里面获取到所有已下载完成的书籍信息
        bookDatabaseHelper = BookDatabaseHelper.getInstance();

        titleLayoutTitle.setText(getResources().getString(R.string.mine_cache));


        cacheAdapter = new OfflineBookAdapter(this);
        offLineList.setAdapter(cacheAdapter);

        //更新内存条
        memoryHelper.updateMemoryBar(useMemory, notMemory, memoryText);

        offLineList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bookList directly, the same list handed to the adapter in loadBookList.
        Intent intent = new Intent(this, OneBookCacheDetailActivity.class);
        Bundle bundle = new Bundle();
        // OneBookCacheDetailActivity reads these two keys, "bookId" and "bookTitle".
        bundle.putInt("bookId", bookList.get(position).getBookId());
        bundle.putString("bookTitle", bookList.get(position).getBookTitle());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate keeps the list current after returning from other
        // screens, and sets bookList before any item can be clicked.
        loadBookList();
    }

    /**
     * 加载全部的已缓存的离线书籍并显示
     */
    private void loadBookList() {
        LogUtils.log(PrefsHelper.getString("userCode") + "这是userCode");
        // Two-step lookup: the download table supplies the IDs of books with finished downloads,
        // and the book database returns the matching book records.
        bookList = bookDatabaseHelper.queryBooks(DownloadDao.queryDownloadedBookIds());
        cacheAdapter.setBooks(bookList);
        // An empty result shows the empty-state image; one or more books hide it.
        if(bookList.size() == 0) {
            cacheEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            cacheEmptyLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.title_layout_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                //返回按钮
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 下载完成后EventBus回调方法
     * @param event 下载完成后EventBus Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownLoadCompleteBean event) {
        // Only redraws; bookList is not queried again, so a newly completed book appears on the
        // next onResume.
        cacheAdapter.notifyDataSetChanged();
    }
}
