/*
 * Loads a course's detail and its pay list through CourseDetailModel and passes each result to the
 * view. The two requests are independent and report back through separate callbacks, so they can
 * finish in any order. Each error handler tells the view whether the message was the one sent when
 * the user has logged in on another device.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.CourseDetailModel;
import com.miletra.project.bean.CourseDetailResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.contract.CourseDetailContract;
import com.miletra.project.util.ToastUtil;

public class CourseDetailPresenter implements CourseDetailContract.CourseDetailCallback, CourseDetailModel.CourseDetailCallback, CourseDetailModel.PayListCallback {
    private CourseDetailContract.CourseDetailView view;
    private CourseDetailContract.CourseDetailModel model;

    public CourseDetailPresenter(CourseDetailContract.CourseDetailView view) {
        this.view = view;
        model = new CourseDetailModel();
    }

    //加载课程详情
    @Override
    public void loadCourseDetail(Activity activity, String courseid) {
        model.loadCourseDetail(activity, courseid, this);
    }

    //加载付费列表
    @Override
    public void buyCourse(Activity activity, String courseId) {
        model.loadPayList(activity, courseId, this);
    }

    //课程详情加载成功回调
    @Override
    public void onSuccess(CourseDetailResultEntity.DataBean data) {
        view.showDetail(data);
    }

    //课程详情加载失败回调
    @Override
    public void onDetailError(String msg) {
        // An exact string match decides the flag, so any change in the server's wording sends this
        // case to the false branch. Unlike onPayListError, no toast is shown here.
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.showLoading(true);
        } else {
            view.showLoading(false);
        }
    }

    //付费列表加载成功回调
    @Override
    public void onSuccess(PayListResultEntity.DataBean data) {
        view.onPayStatusLoaded(data);
    }

    //付费列表加载失败回调
    @Override
    public void onPayListError(String msg) {
        ToastUtil.showShortToast(msg);
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.showPayButton(true);
        } else {
            view.showPayButton(false);
        }
    }
}
