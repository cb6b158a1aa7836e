/*
 * Sends a list of ids to CollectListLoader's deleteCollections and reports the result only as a
 * toast: a fixed message on success, the server message on failure. The view receives no callback
 * from this class.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.CollectListLoader;
import com.miletra.project.contract.IdListContract;
import com.miletra.project.util.ToastUtil;

import java.util.List;

public class DownloadPresenter implements IdListContract.IdListCallback, CollectListLoader.CollectListCallback {
    private IdListContract.IdListView view;
    private IdListContract.IdListModel model;

    public DownloadPresenter(IdListContract.IdListView view) {
        this.view = view;
        model = new CollectListLoader();
    }

    @Override
    public void submitIdList(List<Integer> ids) {
        model.deleteCollections(ids, this);
    }

    //课程收藏列表下载成功回调
    @Override
    public void onSuccess() {
        ToastUtil.showShortToast("下载成功");
    }

    //课程收藏列表下载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
