/*
 * Settings presenter that hands head-image saving to a HeadImagePresenter built with the same
 * view, so that presenter reports back through the view's callback methods.
 */
package com.miletra.project.presenter;

import com.miletra.project.contract.SettingContract;
import com.miletra.project.contract.StringTransformContract;

/**
 * 设置页面控制器: the head image is saved through HeadImagePresenter.
 */
public class SettingPresenterImpl implements SettingContract.Presenter {
    private SettingContract.View view;
    private StringTransformContract.StringTransformModel headImage;

    public SettingPresenterImpl(SettingContract.View view) {
        this.view = view;
        // This presenter is built once in the constructor, so every upload goes through the same
        // HeadImagePresenter.
        headImage = new HeadImagePresenter(view);
    }

    //更新头像
    @Override
    public String uploadHeadImage(String path) {
        return headImage.saveHeadImage(path);
    }
}
