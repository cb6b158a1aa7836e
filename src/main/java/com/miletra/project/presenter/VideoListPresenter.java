/*
 * Connects the micro-course list view to VideoListLoader. Loaded videos go to the view, and an
 * error is shown as a toast followed by the empty state.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.VideoListLoader;
import com.miletra.project.api2.VideoListLoader.VideoListCallback;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.contract.VideoListContract.VideoItemCallback;
import com.miletra.project.contract.VideoListContract.VideoListModel;
import com.miletra.project.contract.VideoListContract.VideoListView;
import com.miletra.project.util.ToastUtil;

import java.util.List;

/**
 * 微课列表页控制器
 */
public class VideoListPresenter implements VideoItemCallback, VideoListCallback {

    private VideoListView view;
    private VideoListModel model;

    public VideoListPresenter(VideoListView view) {
        this.view = view;
        model = new VideoListLoader();
    }

    @Override
    public void loadVideoList(int bookGuid) {
        // The book id reaches the loader as guidNum and is sent there as "bid".
        model.loadVideoList(bookGuid, this);
    }

    @Override
    public void onSuccess(List<VideoListResultEntity.DataBean> videos) {
        view.showVideoList(videos);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showShortToast(error);
        // The view shows its empty state after the toast, whatever the error.
        view.showEmpty();
    }
}
