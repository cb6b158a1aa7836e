/*
 * Reuses the course list screen for the user's own courses: it overrides the four hooks that
 * CourseListActivity's onCreate, refresh listener and scroll handler call, so loading goes to
 * MyCourseListPresenter and rows to CourseSimpleAdapter.
 */
package com.miletra.project.activitys.course;

import android.widget.BaseAdapter;

import com.miletra.project.R;
import com.miletra.project.adapter.CourseSimpleAdapter;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseBrowseContract;
import com.miletra.project.presenter.MyCourseListPresenter;

import java.util.List;

/**
 * 我的课程: the user's courses, paged, on the course list screen.
 */
public class MyCourseActivity extends CourseListActivity implements CourseBrowseContract.CourseBrowseView {
    private CourseBrowseContract.CourseBrowseCallback presenter;
    private CourseSimpleAdapter adapter;

    /**
     * The "type" extra is never read here, so the parent's type field stays 0; the parent's
     * presenter and adapter fields stay null and are reached only through these overrides.
     */
    @Override
    BaseAdapter initList() {
        titleView.setText(R.string.mine_lesson);
        presenter = new MyCourseListPresenter(this);
        return adapter = new CourseSimpleAdapter(this);
    }

    @Override
    void load() {
        presenter.refresh(this);
    }

    @Override
    void loadMore() {
        presenter.loadMore(this);
    }

    @Override
    void show(List<CourseListResultEntity.DataBean.CourseListBean> courseList) {
        adapter.setCourses(courseList);
    }
}
