package com.miletra.project.contract;

import com.miletra.project.bean.AudioListResultEntity;

import java.util.List;

/**
 * 音频播放组件MVP模式契约接口
 */
public interface AudioPlayContract {

    /**
     * Declares no methods, so implementing it adds nothing to override.
     */
    interface AudioPlayCallback {

    }

    /**
     * Player controls and state queries. playNext and playPrevious return the index of the part
     * they play; seekTo takes a value on the scale of the player's position.
     */
    interface AudioPlayView {

        /**
         * 播放音频
         */
        void play();

        /**
         * 暂停播放音频
         */
        void pause();

        /**
         * 设置播放模式
         *
         * @param mode 播放器的播放模式
         */
        void setPlayMode(int mode);

        /**
         * 设置播放列表
         *
         * @param playList 播放列表数据
         * @param position 播放的进度条位置
         */
        void showPlaylist(List<AudioListResultEntity.DataBean.ChildListBean> playList, int position);

        /**
         * 判断播放器是否在播放音频
         *
         * @return 播放状态
         */
        boolean isPlaying();

        /**
         * 播放下一首
         *
         * @return 下一首的位置
         */
        int playNext();

        /**
         * 播放上一首
         *
         * @return 上一首的位置
         */
        int playPrevious();

        /**
         * 调整播放进度
         *
         * @param pos 目标进度
         */
        void seekTo(int pos);

        /**
         * 切换单曲循环
         *
         * @return 是否单曲循环
         */
        boolean toggleRepeatOne();
    }

}
