package com.miletra.project.contract;

import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.model.AudioListLoader;

import java.util.List;

/**
 * 音频列表MVP模式契约接口
 */
public interface AudioListContract {

    /**
     * position is an int index into the audio list that was shown.
     */
    interface AudioListItemCallback {

        /**
         * 记录选中的音频序号
         *
         * @param position 选中的音频序号
         */
        void onAudioSelected(int position);

    }

    /**
     * The list is requested per chapterId, and the reply comes through
     * AudioListLoader.AudioListCallback.
     */
    interface AudioListModel {

        /**
         * 音频列表数据请求接口
         *
         * @param chapterId 音频栏目id
         * @param callback  数据返回的回调接口
         */
        void loadAudioList(int chapterId, AudioListLoader.AudioListCallback callback);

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
