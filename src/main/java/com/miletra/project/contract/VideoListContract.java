package com.miletra.project.contract;

import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.api2.VideoListLoader;

import java.util.List;

/**
 * 视频列表MVP模式契约接口
 */
public interface VideoListContract {

    /**
     * position is the int id of the book whose videos are loaded.
     */
    interface VideoItemCallback {

        /**
         * 加载视频目录列表
         *
         * @param bookId 图书id
         */
        void loadVideoList(int bookId);

    }

    /**
     * The empty state has its own method, separate from showVideoList.
     */
    interface VideoListView {

        /**
         * 展示视频目录列表
         *
         * @param dataBeans 目录数据
         */
        void showVideoList(List<VideoListResultEntity.DataBean> dataBeans);

        /**
         * 如数据为空，展示空提示
         */
        void showEmpty();

    }

    /**
     * The result arrives through VideoListLoader.VideoListCallback, not as a return value.
     */
    interface VideoListModel {

        /**
         * 请求视频目录列表数据
         *
         * @param chapterId 视频栏目ID
         * @param callback  数据返回的回调接口
         */
        void loadVideoList(int chapterId, VideoListLoader.VideoListCallback callback);

    }
}
