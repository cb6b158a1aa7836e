/*
 * Loads a course section's list page by page, appending each page to courseList before the view
 * gets the whole list. loadCourseList starts over at page 1 with a new list and always sends a
 * request; loadMoreCourses sends the next page only when more pages remain and no request is
 * pending. courseList is created only by loadCourseList, so it must run before any
 * loadMoreCourses.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.CourseSectionLoader;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseListContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseListPresenter implements CourseListContract.CourseListCallback, CourseSectionLoader.CourseSectionCallback {

    private CourseListContract.CourseListView view;
    private CourseListContract.CourseListModel model;
    private int page = 1;//记录当前页数，默认为第一页
    private int hasNextPage = 1;//记录是否有下一页
    private Boolean canLoad = true;
    private List<CourseListResultEntity.DataBean.CourseListBean> courseList;

    public CourseListPresenter(CourseListContract.CourseListView view) {
        this.view = view;
        model = new CourseSectionLoader();
    }

    //加载课程列表页面
    @Override
    public void loadCourseList(Activity activity, int id) {
        // A fresh load does not wait for a pending request; canLoad is simply set false for the
        // new one.
        canLoad = false;
        page = 1;
        hasNextPage = 1;
        courseList = new ArrayList<>();
        model.fetchCourseSection(activity, id, page, this);
    }

    //加载更多课程列表数据
    @Override
    public void loadMoreCourses(Activity activity, int id) {
        if (hasNextPage == 1 && canLoad) {
            canLoad = false;
            model.fetchCourseSection(activity, id, page, this);
        } else if (hasNextPage != 1) {
            view.showLoadState(1, false);
        }
    }

    //课程列表加载成功回调
    @Override
    public void onSuccess(CourseListResultEntity.DataBean data) {
        page++;
        canLoad = true;
        hasNextPage = data.getHasNextPage();
        courseList.addAll(data.getCourseList());
        view.showCourseList(courseList);
    }

    //课程列表加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        canLoad = true;
        // The second argument is true only for the exact message about a login on another device.
        view.showLoadState(0, msg.equals("用户在其他设备登录，请重新登陆"));
    }
}
