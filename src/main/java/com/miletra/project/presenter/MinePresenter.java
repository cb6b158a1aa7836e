/*
 * Fetches the current user's data through MineDataLoader and passes it to the view's setUserData.
 * On failure the message is shown as a toast, and onLoginRequired gets true only for the exact
 * message about a login on another device, false otherwise.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.MineDataLoader;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.contract.MineDataContract;
import com.miletra.project.util.ToastUtil;

public class MinePresenter implements MineDataContract.MineDataCallback, MineDataLoader.MineDataCallback {
    private MineDataContract.MineDataView view;
    private MineDataContract.MineDataModel model;

    public MinePresenter(MineDataContract.MineDataView view) {
        this.view = view;
        model = new MineDataLoader();
    }

    //加载头像名字
    @Override
    public void loadMineData() {
        model.getMineData(this);
    }

    //获取用户头像名字成功回调
    @Override
    public void onSuccess(MineDataResultEntity.DataBean data) {
        view.setUserData(data);
    }

    //获取用户头像名字失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.onLoginRequired(true);
        } else {
            view.onLoginRequired(false);
        }
    }
}
