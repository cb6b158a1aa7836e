/*
 * Loads a paged course list and appends each page to one accumulated list, which is redrawn whole
 * after every success. page, hasNextPage and canRequest track progress, and loadMore will not
 * start while a request is pending. refresh ignores canRequest, resets all of them and requests
 * page 1.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.CourseListLoader;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseBrowseContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCourseListPresenter
        implements CourseBrowseContract.CourseBrowseCallback, CourseListLoader.CourseListCallback{
    private CourseBrowseContract.CourseBrowseModel model;
    private CourseBrowseContract.CourseBrowseView view;
    private int page = 1;
    private int hasNextPage = 1;
    private boolean loadingMore;
    private Boolean canRequest = true;
    private List<CourseListResultEntity.DataBean.CourseListBean> courseList;

    public MyCourseListPresenter(CourseBrowseContract.CourseBrowseView view) {
        this.view = view;
        model = new CourseListLoader();
    }

    @Override
    public void refresh(Activity activity) {
        canRequest = false;
        loadingMore = false;
        page = 1;
        hasNextPage = 1;
        // courseList is created only here, so refresh must run before any load completes;
        // otherwise onSuccess has no list to append to.
        courseList = new ArrayList<>();
        model.loadCourseList(activity, page, this);
    }

    @Override
    public void loadMore(Activity activity) {
        if (hasNextPage == 1 && canRequest){
            canRequest = false;
            loadingMore = true;
            model.loadCourseList(activity,page,this);
        }else if (hasNextPage != 1){
            view.showLoadState(1,false);
        }
    }

    @Override
    public void onSuccess(CourseListResultEntity.DataBean resultEntityData) {
        loadingMore = false;
        // page holds the next page to ask for: after page 1 loads it becomes 2, which loadMore
        // then requests.
        page ++;
        canRequest = true;
        hasNextPage = resultEntityData.getHasNextPage();
        for (CourseListResultEntity.DataBean.CourseListBean courseListBean : resultEntityData.getCourseList()){
            courseList.add(courseListBean);
        }
        view.showCourseList(courseList);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        canRequest = true;
        // loadingMore tells which request failed. A load-more failure reports state 2 and a
        // refresh failure state 0, each with true only for the other-device login message.
        if (loadingMore){
            if (errorMsg.equals("用户在其他设备登录，请重新登陆")){
                view.showLoadState(2,true);
            }else {
                view.showLoadState(2,false);
            }
        }else {
            if (errorMsg.equals("用户在其他设备登录，请重新登陆")){
                view.showLoadState(0,true);
            }else {
                view.showLoadState(0,false);
            }
        }
    }
}
