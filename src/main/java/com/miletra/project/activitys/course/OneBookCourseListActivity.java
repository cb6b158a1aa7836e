package com.miletra.project.activitys.course;

import android.widget.BaseAdapter;

import com.miletra.project.adapter.CourseSimpleAdapter;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseFavoriteContract;
import com.miletra.project.presenter.CourseCategoryPresenter;

import java.util.List;

/**
 * 相关课程: the courses of one book ("bookId"), in one page, on the course list screen.
 */
public class OneBookCourseListActivity extends CourseListActivity implements CourseFavoriteContract.CourseFavoriteView {
    private CourseFavoriteContract.CourseFavoriteCallback presenter;
    private CourseSimpleAdapter adapter;
    private int bookId;

    @Override
    BaseAdapter initList() {
        bookId = getIntent().getIntExtra("bookId", 0);
        titleView.setText("相关课程");
        // The book's courses come in one answer, so there is nothing to load more.
        refresh.setEnableLoadmore(false);
        presenter = new CourseCategoryPresenter(this);
        return adapter = new CourseSimpleAdapter(this);
    }

    @Override
    void load() {
        presenter.loadCourseList(this, bookId);
    }

    @Override
    void loadMore() {
    }

    @Override
    void show(List<CourseListResultEntity.DataBean.CourseListBean> courseList) {
        adapter.setCourses(courseList);
    }

    @Override
    public void showLoadFailed(boolean needLogin) {
        showLoadState(0, needLogin);
    }
}
