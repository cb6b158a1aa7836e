/*
 * Requests the course index for an activity and passes it to the view. On failure it shows the
 * message as a toast and tells the view through onLoadFailed whether the message is exactly the
 * one for a login on another device, the only case that passes true.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.CourseIndexLoader;
import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.contract.CourseIndexContract;
import com.miletra.project.util.ToastUtil;

public class CourseIndexPresenter implements CourseIndexContract.CourseIndexCallback, CourseIndexLoader.CourseIndexCallback {

    private CourseIndexContract.CourseIndexView view;
    private CourseIndexContract.CourseIndexModel model;

    public CourseIndexPresenter(CourseIndexContract.CourseIndexView view) {
        this.view = view;
        model = new CourseIndexLoader();
    }

    //加载课程索引
    @Override
    public void loadCourseIndex(Activity activity) {
        model.fetchCourseIndex(activity, this);
    }

    //课程索引加载成功回调
    @Override
    public void onSuccess(CourseIndexResultEntity.DataBean data) {
        view.showCourses(data);
    }

    //课程索引加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.onLoadFailed(true);
        } else {
            view.onLoadFailed(false);
        }
    }
}
