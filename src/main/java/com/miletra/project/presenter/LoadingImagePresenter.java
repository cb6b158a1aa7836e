/*
 * Fetches the splash image for a timestamp and gives its URL to the view. Errors are shown as a
 * toast, except network failures, which stay silent.
 */
package com.miletra.project.presenter;

import android.text.TextUtils;

import com.miletra.project.api2.LoadingImageLoader;
import com.miletra.project.api2.LoadingImageLoader.LoadingImageCallback;
import com.miletra.project.bean.LoadingImageResultEntity;
import com.miletra.project.contract.TextQueryContract.TextQueryCallback;
import com.miletra.project.contract.TextQueryContract.TextQueryModel;
import com.miletra.project.contract.TextQueryContract.TextQueryView;
import com.miletra.project.util.ToastUtil;

/**
 * 开机图片控制器
 */
public class LoadingImagePresenter implements TextQueryCallback, LoadingImageCallback {

    private TextQueryView view;
    private TextQueryModel loader;

    public LoadingImagePresenter(TextQueryView view) {
        this.view = view;
        loader = new LoadingImageLoader();
    }

    @Override
    public void loadImage(String timeStamp) {
        // TextUtils.isEmpty also treats null as empty, so a null or "" timestamp sends no request,
        // and the view is never called.
        if (!TextUtils.isEmpty(timeStamp)) {
            loader.loadLoadingImage(timeStamp, this);
        }
    }

    @Override
    public void onSuccess(LoadingImageResultEntity.DataBean data) {
        String url = data.getUrl();
        // Only the URL from the data bean is passed on.
        view.loadImage(url);
    }

    @Override
    public void onError(String msg) {
        // This matches the exact text LoadingImageLoader sends from onFailure. Server messages,
        // including "null", are still shown.
        if(!msg.equals("网络错误")){
            ToastUtil.showShortToast(msg);
        }
    }
}
