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
     * The media collect presenter, as the audio/video fragments call it: loadCollects(type) loads,
     * setItemChecked(group, child, checked) checks one item, setAllChecked(checked) checks all and
     * deleteSelected() deletes the checked items.
     */
    interface MediaCollectPresenter {

        /**
         * 全选或反全选
         *
         * @param checked 全选标志位
         */
        void setAllChecked(boolean checked);

        /**
         * 删除选中的视频/音频收藏
         */
        void deleteSelected();

        /**
         * 加载视频/音频收藏列表
         *
         * @param type 收藏类型：1 音频，2 视频
         */
        void loadCollects(int type);

        /**
         * 更新某项的选中状态
         *
         * @param group   组的位置
         * @param child   子项的位置
         * @param checked 选中状态
         */
        void setItemChecked(int group, int child, boolean checked);

    }

    /**
     * The book collect presenter. setItemChecked pairs a list position with its checked state.
     * setAllChecked checks or unchecks every book through a single flag.
     */
    interface CollectListCallback {

        /**
         * 取消收藏
         *
         * @param position 图书/课程
         */
        void setItemChecked(int position, boolean isChecked);

        /**
         * 加载图书收藏列表
         *
         * @param position 未使用
         */
        void loadCollects(int position);

        /**
         * 删除选中的图书收藏
         */
        void deleteSelected();

        /**
         * 全选或反全选
         *
         * @param checked 选中状态
         */
        void setAllChecked(boolean checked);

    }

    /**
     * Book selection uses a flat map from Integer to Boolean. showBooks takes the sort flag first,
     * then the list, then that map. updateSelection passes the same map with the selection state
     * (0 none, 1 some, 2 all) and the checked count.
     */
    interface BookCollectView {

        /**
         * 下架图书置顶
         *
         * @param collections   收藏数据
         * @param hasSort       排序
         * @param checkedStates 选择状态
         */
        void showBooks(boolean hasSort, List<CollectListBookResultEntity.DataBean> collections,
                       Map<Integer, Boolean> checkedStates);

        /**
         * 展示错误提示
         */
        void showError();

        /**
         * 更新整体收藏选择状态
         *
         * @param state         选择状态：0 未选，1 部分选中，2 全选
         * @param checkedCount  选中的数量
         * @param checkedStates 选择状态
         */
        void updateSelection(int state, int checkedCount, Map<Integer, Boolean> checkedStates);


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
         * @param state         选择状态：0 未选，1 部分选中，2 全选
         * @param checkedCount  选中的数量
         * @param checkedStates 选择状态
         */
        void updateSelection(int state, int checkedCount, Map<Integer, Map<Integer, Boolean>> checkedStates);

        /**
         * 展示列表数据中的收藏
         *
         * @param collected     收藏数据
         * @param isSort        排序
         * @param checkedStates 选择状态
         */
        void showCollectList(boolean isSort, List<CollectListMediaResultEnity.DataBean> collected, Map<Integer, Map<Integer, Boolean>> checkedStates);

    }

    /**
     * deleteBookCollect and getBookCollect reply through BookCollectCallback, while
     * deleteMediaCollect and loadMediaCollect reply through MediaCollectCallback.
     */
    interface CollectListModel {

        /**
         * 根据收藏id删除图书收藏
         *
         * @param collectId 收藏id
         * @param callback  数据返回的回调接口
         */
        void deleteBookCollect(List<Integer> collectId, CollectModel.BookCollectCallback callback);

        /**
         * 根据收藏id删除音频/视频收藏
         *
         * @param flag     收藏id
         * @param callback 数据返回的回调接口
         */
        void deleteMediaCollect(List<Integer> flag, CollectModel.MediaCollectCallback callback);

        /**
         * 获取本地的收藏
         *
         * @param callback 数据返回的回调接口
         */
        void getBookCollect(CollectModel.BookCollectCallback callback);

        /**
         * 音频/视频收藏列表接口
         *
         * @param collectId 收藏类型：1 音频，2 视频
         * @param callback  数据返回的回调接口
         */
        void loadMediaCollect(int collectId, CollectModel.MediaCollectCallback callback);

    }

}
