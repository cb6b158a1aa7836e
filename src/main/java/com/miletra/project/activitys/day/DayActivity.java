/*
 * Shows a paged list of day entries for the type passed in the launching intent. A spinner shows
 * while the first page loads, a tappable empty view retries, and tapping a row opens a detail
 * screen. The DayListPresenter created in initViews is asked for data at start, on retry, when
 * scrolling nears the list end, and on load-more from the refresh layout. It answers through
 * showDayList and showLoadState. The hasLoaded flag decides whether showLoadState swaps in the
 * empty view or only changes the load-more footer.
 */
package com.miletra.project.activitys.day;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.adapter.DayListAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.contract.DayListContract;
import com.miletra.project.presenter.DayListPresenter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.List;

public class DayActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, DayListContract.DayListView {

    @BindView(R.id.title_layout_return)
    ImageView titleLayoutReturn;
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.day_list)
    ListView dayList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.day_progress)
    ProgressBar dayProgress;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private DayListAdapter adapter;
    /**
     * Typed by the contract interface; every list request goes through it, and results come back
     * through the DayListView methods below.
     */
    private DayListContract.DayListCallback presenter;
    /**
     * The list most recently passed to showDayList. onItemClick indexes into it by position, so it
     * must be the same list the adapter shows.
     */
    private List<DayListResultEntity.DataBean.DayListBean> dayItems;
    private int dayType;
    /**
     * Stays false until the first showDayList call, then remains true for the life of the
     * activity.
     */
    private boolean hasLoaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Expects the launching intent to carry an int extra under "type"; getInt yields 0 when
        // that key is absent.
        dayType = getIntent().getExtras().getInt("type");
        titleLayoutTitle.setText(R.string.day_activity_title);
        adapter = new DayListAdapter(DayActivity.this);
        dayList.setAdapter(adapter);
        dayList.setOnItemClickListener(this);
        dayList.setOnScrollListener(this);
        // Pull-down refresh is off; the layout is used only for its load-more behaviour and
        // footer.
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(refreshListener);
        // Created after the views are bound and the adapter is set, so callbacks into showDayList
        // find them ready.
        presenter = new DayListPresenter(this);
        presenter.loadDayList(dayType);
    }

    @OnClick({R.id.title_layout_return, R.id.empty_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            // Retry restores the initial loading look (spinner shown, empty view hidden) before
            // requesting the same type again.
            case R.id.empty_layout:
                emptyLayout.setVisibility(View.GONE);
                dayProgress.setVisibility(View.VISIBLE);
                presenter.loadDayList(dayType);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is passed as a Serializable extra under "bean", which DayDetailActivity
        // reads back with getSerializableExtra.
        DayListResultEntity.DataBean.DayListBean bean = dayItems.get(position);
        Intent intent = new Intent(DayActivity.this, DayDetailActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requests more only when the last visible row sits exactly five from the end. For
        // example, with 20 rows this fires when row 15 becomes the last visible one.
        if (view.getLastVisiblePosition() == view.getCount() - 5) {
            presenter.loadDayList(dayType);
        }
    }

    @Override
    public void showDayList(List<DayListResultEntity.DataBean.DayListBean> dayList) {
        dayProgress.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        refresh.finishLoadmore();
        hasLoaded = true;
        // The adapter gets the same list reference that onItemClick reads, keeping positions
        // aligned.
        this.dayItems = dayList;
        adapter.setDayList(dayItems);
    }

    @Override
    public void showLoadState(int state) {
        // With no list yet there is nothing to keep on screen, so the list and spinner are hidden
        // and the retry view is shown.
        if (!hasLoaded) {
            refresh.setVisibility(View.GONE);
            dayProgress.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // State 1 replaces the refresh layout's bottom view with a footer reading "no more".
            // Any other state just ends the load-more animation.
            if (state == 1) {
                FooterTextView textView = new FooterTextView(this);
                textView.setText("没有更多了");
                refresh.setBottomView(textView);
            } else {
                refresh.finishLoadmore();
            }
        }
    }


    /**
     * Load-more pulls request the same list type as the first load.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            presenter.loadDayList(dayType);
        }
    };

}
