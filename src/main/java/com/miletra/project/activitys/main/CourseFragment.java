/*
 * Shows a course index as a three-group expandable list inside a pull-to-refresh layout, loads it
 * through a presenter, and opens other screens on taps. onCreateView binds the views and calls
 * setupViews, which builds the presenter and adapter and starts a refresh whose listener asks the
 * presenter to load. The view callbacks showCourses and onLoadFailed end that refresh. showCourses
 * stores the three lesson sets that onChildClick later reads by group and child position. A
 * failure before any success swaps the list for a tappable image that restarts the refresh.
 */
package com.miletra.project.activitys.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.activitys.course.CourseListActivity;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.zalrerex.LiveNativeActivity;
import com.miletra.project.adapter.CourseIndexAdapter;
import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.contract.CourseIndexContract;
import com.miletra.project.presenter.CourseIndexPresenter;
import com.miletra.project.weight.LoadImageView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 首页课程
 */

public class CourseFragment extends Fragment implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, CourseIndexContract.CourseIndexView, CourseIndexAdapter.OnMoreClickListener {

    @BindView(R.id.course_index_list)
    ExpandableListView courseIndexList;
    @BindView(R.id.course_refresh)
    TwinklingRefreshLayout courseRefresh;
    /**
     * Kept from ButterKnife.bind and released in onDestroyView; unbinding nulls the bound view
     * fields, which the load callbacks test before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.empty_layout)
    ImageView emptyLayout;
    private CourseIndexAdapter adapter;
    private CourseIndexContract.CourseIndexCallback presenter;
    /**
     * Set by the first successful load and never reset; once true, a later failure leaves the old
     * list on screen instead of showing the empty image.
     */
    private boolean loaded = false;
    /**
     * Kept from the last showCourses so onChildClick can map group 0 to this single lesson and
     * groups 1 and 2 to list entries by child position.
     */
    private CourseIndexResultEntity.DataBean.LivingCourseBean.LessonDataBean livingLessons;
    private List<CourseIndexResultEntity.DataBean.CourseAdvanceBean.LessonDataBeanX> courseAdvanceLessons;
    private List<CourseIndexResultEntity.DataBean.DiscoverCourseBean.LessonDataBeanXX> discoverLessons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * The presenter must exist before the refresh listener can call it, and the listener is
     * registered before courseRefresh.startRefresh() runs.
     */
    private void setupViews() {
        presenter = new CourseIndexPresenter(this);
        adapter = new CourseIndexAdapter(getActivity(), this);
        courseIndexList.setAdapter(adapter);
        courseIndexList.setOnGroupClickListener(this);
        courseIndexList.setOnChildClickListener(this);
        courseRefresh.setEnableLoadmore(false);
        courseRefresh.setHeaderView(new LoadImageView(getActivity()));
        courseRefresh.setOnRefreshListener(refreshListener);
        courseRefresh.startRefresh();
    }

    /**
     * Built when the fragment is constructed, before setupViews runs, but it reads presenter only
     * when a refresh fires, by which time setupViews has assigned it.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            presenter.loadCourseIndex(getActivity());
        }
    };

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showCourses(CourseIndexResultEntity.DataBean datas) {
        // After onDestroyView the bound views are null: an answer that comes later is dropped.
        if (courseRefresh == null) return;
        loaded = true;
        courseRefresh.finishRefreshing();
        // Expects datas and all three of its sections to be non-null.
        livingLessons = datas.getLivingCourse().getLessonData();
        courseAdvanceLessons = datas.getCourseAdvance().getLessonData();
        discoverLessons = datas.getDiscoverCourse().getLessonData();
        adapter.setData(datas, livingLessons, courseAdvanceLessons, discoverLessons);
        // Group 0 opens only when the living lesson has an image URL, and group 1 only when it has
        // entries; group 2 always opens. For example, an image URL with an empty advance list
        // leaves group 0 open and group 1 closed.
        if (livingLessons.getCourseImageUrl() != null) {
            courseIndexList.expandGroup(0);
        } else {
            courseIndexList.collapseGroup(0);
        }
        if (courseAdvanceLessons.size() != 0) {
            courseIndexList.expandGroup(1);
        } else {
            courseIndexList.collapseGroup(1);
        }
        courseIndexList.expandGroup(2);
        courseIndexList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(boolean needLogin) {
        if (courseRefresh == null) return;
        courseRefresh.finishRefreshing();
        // The empty image replaces the list only if nothing has loaded yet.
        if (!loaded) {
            courseRefresh.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Runs even when old data stays on screen.
        if (needLogin) {
            startActivity(new Intent(getActivity(), JustLoginActivity.class));
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so users cannot fold groups; only showCourses
        // changes them.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group numbers follow the order showCourses uses: living lesson, advance list, discover
        // list.
        switch (groupPosition) {
            case 0:
                int courseCategoty = livingLessons.getCourseCategoty();
                int isBuy = livingLessons.getIsBuy();
                // Category 0 goes straight to the live screen. Any other category goes there only
                // when isBuy is 1, and otherwise to course detail; category 2 with isBuy 0, for
                // example, opens CourseActivity.
                if (courseCategoty == 0) {
                    //直播
                    Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                    intent.putExtra("token", livingLessons.getZalreRexToken());
                    intent.putExtra("id", livingLessons.getCourseLessonCode());
                    startActivity(intent);
                } else {
                    if (isBuy == 1) {
                        Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
                        intent.putExtra("token", livingLessons.getZalreRexToken());
                        intent.putExtra("id", livingLessons.getCourseLessonCode());
                        startActivity(intent);
                    } else {
                        //跳课程详情
                        openCourse(livingLessons.getCourseCode(),livingLessons.getCourseImageUrl(),isBuy, livingLessons.getCourseTitle());
                    }
                }
                break;
            case 1:
                CourseIndexResultEntity.DataBean.CourseAdvanceBean.LessonDataBeanX advanceLesson = courseAdvanceLessons.get(childPosition);
                openCourse(advanceLesson.getCourseCode(), advanceLesson.getCourseImageUrl(), advanceLesson.getIsBuy(), advanceLesson.getCourseTitle());
                break;
            case 2:
                CourseIndexResultEntity.DataBean.DiscoverCourseBean.LessonDataBeanXX discoverLesson = discoverLessons.get(childPosition);
                openCourse(discoverLesson.getCourseCode(), discoverLesson.getCourseImageUrl(), discoverLesson.getIsBuy(), discoverLesson.getCourseTitle());
                break;
        }
        // Returning false reports the child tap as not consumed.
        return false;
    }

    /**
     * Sends the four values under the keys courseCode, imageUrl, isBuy and courseTitle, the same
     * for all three groups.
     */
    private void openCourse(String courseCode, String imageUrl, int isBuy, String courseTitle) {
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("courseCode", courseCode);
        bundle.putString("imageUrl", imageUrl);
        bundle.putInt("isBuy", isBuy);
        bundle.putString("courseTitle", courseTitle);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Undoes what onLoadFailed did, then calls startRefresh() again as setupViews does.
     */
    @OnClick(R.id.empty_layout)
    public void onViewClicked() {
        emptyLayout.setVisibility(View.GONE);
        courseRefresh.setVisibility(View.VISIBLE);
        courseRefresh.startRefresh();
    }

    @Override
    public void onMoreClick(int type) {
        // The type comes from the adapter's callback and is passed on unchanged under the key
        // type.
        Intent intent = new Intent(getActivity(), CourseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
