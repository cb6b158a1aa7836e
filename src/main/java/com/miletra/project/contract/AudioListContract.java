package com.miletra.project.contract;

import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.api2.AudioListModel.AudioListCallback;

import java.util.List;

/**
 * 音频列表MVP模式契约接口
 */
public interface AudioListContract {

    /**
     * bookId is the book whose audio chapters are loaded.
     */
    interface AudioListItemCallback {

        /**
         * 加载音频列表
         *
         * @param bookId 图书id
         */
        void loadAudioList(int bookId);

    }

    /**
     * The list is requested per chapterId, and the reply comes through
     * api2.AudioListModel.AudioListCallback.
     */
    interface AudioListModel {

        /**
         * 音频列表数据请求接口
         *
         * @param chapterId 音频栏目id
         * @param callback  数据返回的回调接口
         */
        void loadAudioList(int chapterId, AudioListCallback callback);

    }

    /**
     * Loading is shown through its own call, separate from showAudioList.
     */
    interface AudioListView {

        /**
         * 展示音频列表数据
         *
         * @param dataBeans 音频列表数据
         */
        void showAudioList(List<AudioListResultEntity.DataBean> dataBeans);

        /**
         * 展示加载画面
         */
        void showLoading();

    }

}
