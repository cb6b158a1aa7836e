package com.miletra.project.contract;

import com.miletra.project.bean.CollectListBookResultEntity;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.api2.CollectModel;

import java.util.List;
import java.util.Map;

/**
 * 收藏列表MVP模式契约接口
 */
public interface CollectListContract {

    /**
     * removeItem works by list position. The boolean in updateItemState separates the two item
     * kinds.
     */
    interface CollectListView {

        /**
         * 是否展示空提示
         *
         * @param isEmpty 空标志位
         */
        void showEmpty(boolean isEmpty);

        /**
         * 刷新视频/音频列表
         */
        void refresh();

        /**
         * 移除视频/音频列表
         *
         * @param position 列表的位置
         */
        void removeItem(int position);

        /**
         * 更新收藏
         *
         * @param position 收藏选中的位置
         * @param key      章节id
         * @param type     图书/课程
         */
        void updateItemState(int position, int key, boolean type);

    }

    /**
     * setItemChecked pairs a list position with its checked state. setEditMode switches the edit
     * state on or off through a single flag.
     */
    interface CollectListCallback {

        /**
         * 取消收藏
         *
         * @param position 图书/课程
         */
        void setItemChecked(int position, boolean isChecked);

        /**
         * 网络错误显示
         *
         * @param position 显示网络错误的位置
         */
        void showError(int position);

        /**
         * 展示加载画面
         */
        void showLoading();

        /**
         * 收藏开启/取消
         *
         * @param checked 选中状态
         */
        void setEditMode(boolean checked);

    }

    /**
     * Book selection uses a flat map from Integer to Boolean. showBooks takes the sort flag first,
     * then the list, then that map. updateSelection passes the same map with an int type flag.
     */
    interface BookCollectView {

        /**
         * 下架图书置顶
         *
         * @param collections 收藏数据
         * @param hasSort     排序
         */
        void showBooks(boolean hasSort, List<CollectListBookResultEntity.DataBean> collections,
                       Map<Integer, Boolean> book);

        /**
         * 展示错误提示
         */
        void showError();

        /**
         * 更新整体收藏选择状态
         *
         * @param position 选中的位置
         * @param type     标志位
         * @param book     选择状态
         */
        void updateSelection(int position, int type, Map<Integer, Boolean> book);


    }

    /**
     * Media selection uses a two-level map, Integer to Integer to Boolean, instead of the flat map
     * used for books. Both updateSelection and showCollectList pass it whole.
     */
    interface MediaCollectView {

        /**
         * 展示错误提示
         */
        void showError();

        /**
         * 更新整体收藏选择状态
         *
         * @param key      章节id
         * @param position 选中的位置
         * @param book     选择状态
         */
        void updateSelection(int key, int position, Map<Integer, Map<Integer, Boolean>> book);

        /**
         * 展示列表数据中的收藏
         *
         * @param collected 收藏数据
         * @param isSort    排序
         */
        void showCollectList(boolean isSort, List<CollectListMediaResultEnity.DataBean> collected, Map<Integer, Map<Integer, Boolean>> book);

    }

    /**
     * The callback types cross over the method names. requestCollectByIds and getBookCollect reply
     * through BookCollectCallback, while requestCollectBooks and requestBookCollect reply through
     * MediaCollectCallback.
     */
    interface CollectListModel {

        /**
         * 根据课程id请求收藏
         *
         * @param collectId 收藏id
         * @param callback  数据返回的回调接口
         */
        void requestCollectByIds(List<Integer> collectId, CollectModel.BookCollectCallback callback);

        /**
         * 请求课收藏数据
         *
         * @param flag     收藏标志位
         * @param callback 数据返回的回调接口
         */
        void requestCollectBooks(List<Integer> flag, CollectModel.MediaCollectCallback callback);

        /**
         * 获取本地的收藏
         *
         * @param callback 数据返回的回调接口
         */
        void getBookCollect(CollectModel.BookCollectCallback callback);

        /**
         * 本地课程收藏接口
         *
         * @param collectId 收藏的id
         * @param callback  数据返回的回调接口
         */
        void requestBookCollect(int collectId, CollectModel.MediaCollectCallback callback);

    }

}
