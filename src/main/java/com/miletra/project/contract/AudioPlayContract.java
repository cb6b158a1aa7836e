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
     * Player control and state queries. Positions and durations are plain ints, and their unit is
     * set by the implementation. seekTo takes a value on the same scale as getCurrentPosition and
     * getDuration.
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
         * 获取当前进度
         *
         * @return 当前播放进度
         */
        int getCurrentPosition();

        /**
         * 获取音频总长度
         *
         * @return 音频总长度
         */
        int getDuration();

        /**
         * 调整播放进度
         *
         * @param pos 目标进度
         */
        void seekTo(int pos);

        /**
         * 播放器是否在缓冲数据
         *
         * @return 缓冲状态
         */
        boolean isLoading();
    }

}
