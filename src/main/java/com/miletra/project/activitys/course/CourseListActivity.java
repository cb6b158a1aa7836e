package com.miletra.project.activitys.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.day.FooterTextView;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.zalrerex.LiveNativeActivity;
import com.miletra.project.adapter.CourseListAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseListContract;
import com.miletra.project.presenter.CourseListPresenter;
import com.miletra.project.weight.LoadImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 课程列表: the courses of one course-tab group ("type" 0 live, 1 advance, 2 discover), paged.
 * MyCourseActivity and OneBookCourseListActivity reuse the screen with their own presenter and
 * adapter through initList, load, loadMore and show.
 */
public class CourseListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, CourseListContract.CourseListView {

    TextView titleView;
    TwinklingRefreshLayout refresh;
    private ImageView emptyView;
    private CourseListContract.CourseListCallback presenter;
    private CourseListAdapter adapter;
    private int type;
    private List<CourseListResultEntity.DataBean.CourseListBean> courses;
    /**
     * 标记是否已经成功加载过数据
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        titleView = findViewById(R.id.title_layout_title);
        refresh = findViewById(R.id.course_list_refresh);
        emptyView = findViewById(R.id.course_list_empty);
        ListView listView = findViewById(R.id.course_list);
        findViewById(R.id.title_layout_return).setOnClickListener(this);
        emptyView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        refresh.setHeaderView(new LoadImageView(this));
        refresh.setOnRefreshListener(refreshListener);
        listView.setAdapter(initList());
        refresh.startRefresh();
    }

    /**
     * Sets the title and the presenter and returns the list's adapter.
     */
    BaseAdapter initList() {
        type = getIntent().getExtras().getInt("type");
        titleView.setText(new String[]{"正在直播", "课程预告", "发现课程"}[type]);
        presenter = new CourseListPresenter(this);
        return adapter = new CourseListAdapter(this, type);
    }

    void load() {
        presenter.loadCourseList(this, type);
    }

    void loadMore() {
        presenter.loadMoreCourses(this, type);
    }

    void show(List<CourseListResultEntity.DataBean.CourseListBean> courseList) {
        adapter.setCourses(courseList);
    }

    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            load();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            loadMore();
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.course_list_empty) {
            emptyView.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            refresh.startRefresh();
        } else {
            finish();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page when the last visible row is five rows from the end, as the book list does.
        if (view.getLastVisiblePosition() == view.getCount() - 5) {
            loadMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openCourse(this, courses.get(position));
    }

    /**
     * A live course opens the live screen when it is free (category 0) or bought, as the course tab
     * does; any other course opens the course page.
     */
    static void openCourse(Activity activity, CourseListResultEntity.DataBean.CourseListBean course) {
        Intent intent;
        if (course.getIsLive() == 1 && (course.getCourseCategory() == 0 || course.getIsBuy() == 1)) {
            intent = new Intent(activity, LiveNativeActivity.class);
            intent.putExtra("token", course.getZalreRexToken());
        } else {
            intent = new Intent(activity, CourseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseCode", course.getCourseCode());
            bundle.putString("imageUrl", course.getImageUrl());
            bundle.putInt("isBuy", course.getIsBuy());
            bundle.putString("courseTitle", course.getTitle());
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    public void showCourseList(List<CourseListResultEntity.DataBean.CourseListBean> courseList) {
        loaded = true;
        courses = courseList;
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        show(courseList);
    }

    /**
     * @param state 1 没有更多数据, any other value a failed load
     */
    @Override
    public void showLoadState(int state, boolean needLogin) {
        refresh.finishRefreshing();
        if (state == 1) {
            // The footer stays shown in place of the load-more view, as the day list does.
            FooterTextView footer = new FooterTextView(this);
            footer.setText("没有更多了");
            refresh.setBottomView(footer);
        } else {
            refresh.finishLoadmore();
            if (!loaded) {
                // Nothing to show yet: the tap-to-retry image replaces the list.
                refresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        if (needLogin) {
            startActivity(new Intent(this, JustLoginActivity.class));
        }
    }
}
