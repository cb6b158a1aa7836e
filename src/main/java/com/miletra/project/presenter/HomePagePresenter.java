/*
 * Loads the home page data through HomePageLoader and hands it to the view. A failure shows the
 * message as a toast and calls onLoadError with true only when the message is exactly the one sent
 * for a login on another device, and false for every other message.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.HomePageLoader;
import com.miletra.project.bean.HomePageResultEntity;
import com.miletra.project.contract.HomePageContract;
import com.miletra.project.util.ToastUtil;

public class HomePagePresenter implements HomePageContract.HomePageCallback, HomePageLoader.HomePageCallback {
    private HomePageContract.HomePageView view;
    private HomePageContract.HomePageModel model;

    public HomePagePresenter(HomePageContract.HomePageView view) {
        this.view = view;
        model = new HomePageLoader();
    }

    //加载首页内容
    @Override
    public void loadHomePage() {
        model.getHomePageData(this);
    }

    //首页内容获取成功回调
    @Override
    public void onSuccess(HomePageResultEntity.DataBean data) {
        view.onDataLoaded(data);
    }

    //首页内容获取失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.onLoadError(true);
        } else {
            view.onLoadError(false);
        }
    }
}
