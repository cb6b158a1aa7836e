/*
 * Sends a course code to a loader with itself as the callback. The outcome is only logged, as a
 * success or a failure message, and the view held here is never called.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.PayListLoader;
import com.miletra.project.contract.ShareContract;
import com.miletra.project.util.LogUtils;

public class UploadPresenter implements ShareContract.ShareCallback,PayListLoader.PayListCallback {
    private ShareContract.ShareModel model;
    private ShareContract.ShareView view;

    public UploadPresenter(ShareContract.ShareView view){
        this.view = view;
        this.model = new PayListLoader();
    }

    @Override
    public void share(Activity activity, String courseCode) {
        model.loadPayList(activity, courseCode, this);
    }

    @Override
    public void onPaySuccess() {
        LogUtils.log("上传成功");
    }

    @Override
    public void onPayFailure() {
        LogUtils.log("上传失败");
    }
}
