/*
 * Connects the audiobook list view to its model. loadAudioList forwards the book id with this
 * presenter as the callback. The model's result then goes to the view, or is shown as a toast.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.AudioListModel.AudioListCallback;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.contract.AudioListContract.AudioListItemCallback;
import com.miletra.project.contract.AudioListContract.AudioListModel;
import com.miletra.project.contract.AudioListContract.AudioListView;
import com.miletra.project.util.ToastUtil;

import java.util.List;

/**
 * 有声书列表页控制器
 */
public class AudioListPresenter implements AudioListItemCallback, AudioListCallback {

    private AudioListView view;
    private AudioListModel model;

    public AudioListPresenter(AudioListView view) {
        this.view = view;
        // The contract interface AudioListModel is imported under the same simple name, so the
        // class in api2 has to be named in full.
        model = new com.miletra.project.api2.AudioListModel();
    }

    @Override
    public void loadAudioList(int bookGuid) {
        model.loadAudioList(bookGuid, this);
    }

    @Override
    public void onSuccess(List<AudioListResultEntity.DataBean> AudioData) {
        view.showAudioList(AudioData);
    }

    @Override
    public void onError(String error) {
        ToastUtil.showShortToast(error);
        // After the toast, the view is told to showLoading.
        view.showLoading();
    }
}
