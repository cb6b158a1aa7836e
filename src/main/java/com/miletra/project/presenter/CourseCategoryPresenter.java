/*
 * Passes a course-list request for a course id to a loader, with itself as the callback, and hands
 * a loaded list straight to the view. On error it shows a toast and tells the view whether the
 * failure was the signed-in-on-another-device message.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.BookCourseListLoader;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseFavoriteContract;
import com.miletra.project.util.ToastUtil;

import java.util.List;

public class CourseCategoryPresenter
        implements CourseFavoriteContract.CourseFavoriteCallback, BookCourseListLoader.CourseListCallback {
    private CourseFavoriteContract.CourseFavoriteModel model;
    private CourseFavoriteContract.CourseFavoriteView view;

    public CourseCategoryPresenter(CourseFavoriteContract.CourseFavoriteView view) {
        this.view = view;
        model = new BookCourseListLoader();
    }

    @Override
    public void loadCourseList(Activity activity, int courseId) {
        model.loadCourseList(activity, courseId, this);
    }

    @Override
    public void onSuccess(List<CourseListResultEntity.DataBean.CourseListBean> courseList) {
        view.showCourseList(courseList);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        // Only this exact message text makes showLoadFailed receive true; any other error gives
        // false.
        if (errorMsg.equals("用户在其他设备登录，请重新登陆")){
            view.showLoadFailed(true);
        }else {
            view.showLoadFailed(false);
        }
    }

}
