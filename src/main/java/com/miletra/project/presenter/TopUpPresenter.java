/*
 * Connects the top-up screen to TopUpOrderLoader. loadPayList asks for the top-up options, and pay
 * places an order for one product with a pay type. Both requests call back into this presenter,
 * which passes results to the view.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api2.TopUpOrderLoader;
import com.miletra.project.api2.TopUpOrderLoader.TopUpCallback;
import com.miletra.project.api2.TopUpOrderLoader.TopUpOrderCallback;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.TopUpResultEntity;
import com.miletra.project.contract.TopUpContract.TopUpModel;
import com.miletra.project.contract.TopUpContract.TopUpPresenterView;
import com.miletra.project.contract.TopUpContract.TopUpPresenterCallback;
import com.miletra.project.util.ToastUtil;

/**
 * Implements both loader callbacks. List errors arrive through onError, and order errors through
 * onOrderError.
 */
public class TopUpPresenter implements TopUpPresenterCallback, TopUpOrderCallback, TopUpCallback {

    private TopUpPresenterView view;
    private TopUpModel model;

    public TopUpPresenter(TopUpPresenterView view) {
        this.view = view;
        model = new TopUpOrderLoader();
    }

    @Override
    public void loadPayList(Activity activity) {
        model.loadTopUp(activity, this);
    }

    @Override
    public void pay(Activity activity, String productGuid, int payType) {
        // The product id comes before payType here, an order that differs from
        // OrderLoader.loadOrder.
        model.loadOrder(activity, productGuid, payType, this);
    }

    @Override
    public void onSuccess(TopUpResultEntity.DataBean data) {
        view.onTopUpLoaded(data);
    }

    @Override
    public void onError(String msg) {
        // No toast is shown for a list error. The view only learns whether the text equals the
        // login_exchange resource.
        view.showLoadError(msg.equals(MyApplication.getInstance().getResources().getString(R.string.login_exchange)));
    }

    /**
     * This overload is for the order result. It is picked by parameter type, unlike the list
     * result above.
     */
    @Override
    public void onSuccess(OrderResultEntity.DataBean order) {
        view.onPayResult(order);
    }

    @Override
    public void onOrderError(String error) {
        ToastUtil.showShortToast(error);
        // The toast shows the reason, and the progress indicator is hidden so that pay can be
        // tried again.
        view.hidePayProgress();
    }
}
