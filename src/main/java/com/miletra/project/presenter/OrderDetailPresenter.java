/*
 * Loads a course's order detail for the view. The loaded course is passed to the view. An error is
 * shown as a toast, and the view is also told whether it means the user must log in again.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api2.CourseOrderModel;
import com.miletra.project.bean.OrderDetailResultEntity;
import com.miletra.project.contract.OrderDetailContract.OrderDetailCallback;
import com.miletra.project.contract.OrderDetailContract.OrderDetailModel;
import com.miletra.project.contract.OrderDetailContract.OrderDetailView;
import com.miletra.project.util.ToastUtil;

/**
 * Implements both the contract callback and the model's own OrderDetailCallback, so it can pass
 * itself to loadCourseOrder.
 */
public class OrderDetailPresenter implements OrderDetailCallback, CourseOrderModel.OrderDetailCallback {

    private OrderDetailView view;
    private OrderDetailModel model;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
        model = new CourseOrderModel();
    }

    @Override
    public void loadOrderDetail(Activity activity, String courseGuid) {
        model.loadCourseOrder(activity, courseGuid, this);
    }

    @Override
    public void onSuccess(OrderDetailResultEntity.DataBean.CourseDataBean course) {
        view.onCourseLoaded(course);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showShortToast(error);
        // The flag is true only when the error text equals the login_exchange string resource. The
        // toast is shown in both cases.
        view.onLoginRequired(error.equals(MyApplication.getInstance().getResources().getString(R.string.login_exchange)));
    }
}
