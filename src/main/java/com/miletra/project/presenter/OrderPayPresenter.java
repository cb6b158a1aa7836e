package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.OrderLoader;
import com.miletra.project.api2.CourseDetailModel;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.contract.CourseDetailContract;
import com.miletra.project.contract.OrderPayContract;
import com.miletra.project.util.ToastUtil;

/**
 * Handles two loaders. The two onSuccess overloads are told apart by parameter type, and the
 * pay-list failure path has its own onPayListError.
 */
public class OrderPayPresenter
        implements OrderPayContract.OrderPayCallback, CourseDetailModel.PayListCallback,OrderLoader.OrderCallback {
    private OrderPayContract.OrderPayView view;
    private OrderPayContract.OrderPayModel orderModel;
    private CourseDetailContract.CourseDetailModel payListModel;

    public OrderPayPresenter(OrderPayContract.OrderPayView view){
        this.view = view;
        this.orderModel = new OrderLoader();
        this.payListModel = new CourseDetailModel();
    }

    @Override
    public void createOrder(Activity activity,int type,String data) {
        orderModel.loadOrder(activity,type,data,this);
    }

    @Override
    public void payOrder(Activity activity, String courseCode) {
        payListModel.loadPayList(activity, courseCode, this);
    }

    @Override
    public void onSuccess(OrderResultEntity.DataBean data,int subscribed) {
        view.onPayResult(data,subscribed);
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        // The view's flag is true only for this exact message text; errorMsg must not be null.
        if (errorMsg.equals("用户在其他设备登录，请重新登陆")){
            view.onLoginRequired(true);
        }else {
            view.onLoginRequired(false);
        }
    }

    @Override
    public void onSuccess(PayListResultEntity.DataBean data) {
        view.onDataRefreshed(data);
    }

    @Override
    public void onPayListError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        if (errorMsg.equals("用户在其他设备登录，请重新登陆")){
            view.onLoginRequired(true);
        }else {
            view.onLoginRequired(false);
        }
        // Beyond the shared failure display, this path also tells the view the pay list failed,
        // after onLoginRequired; the view then offers to refresh.
        view.hideRefreshDialog();
    }

}
