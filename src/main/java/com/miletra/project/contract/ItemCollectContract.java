package com.miletra.project.contract;

import com.miletra.project.api2.BookCollectStateModel;

/**
 * 收藏/取消收藏MVP模式契约接口
 */
public interface ItemCollectContract {

    /**
     * Both methods take an int and a boolean. The ById variant is kept separate so the two id
     * kinds are handled apart.
     */
    interface ItemCollectView {

        /**
         * 展示收藏/取消收藏结果
         *
         * @param id      章节ID
         * @param isCheck 选中状态
         */
        void onCollectChecked(int id, boolean isCheck);

        /**
         * 根据课程ID，展示选择结果
         *
         * @param id      课程id
         * @param isCheck 选中状态
         */
        void onCollectCheckedById(int id, boolean isCheck);

    }

    /**
     * setCollected takes the boolean first and the int second, which is the reverse of
     * onCollectChecked. updateCollect adds an int itemType code.
     */
    interface ItemCollectCallback {

        /**
         * 收藏/取消收藏章节视频/音频
         *
         * @param collected 收藏状态
         * @param id        章节id
         */
        void setCollected(boolean collected, int id);

        /**
         * 查询收藏状态
         *
         * @param id 图书id/课程id
         */
        void checkCollect(int id);

        /**
         * 更新收藏状态
         *
         * @param collected 收藏状态
         * @param position  收藏的位置
         * @param itemType  选中项目的代码
         */
        void updateCollect(boolean collected, int position, int itemType);

    }

    /**
     * setCollectByCourse has the same arguments as setCollect, with position added after the
     * callback. Check the argument order when switching between the two.
     */
    interface ItemCollectModel {

        /**
         * 查询收藏状态请求接口
         *
         * @param id       图书id/课程id
         * @param callback 数据返回的回调接口
         */
        void checkCollect(int id, BookCollectStateModel.IsCollectCallback callback);

        /**
         * 收藏状态更新器
         *
         * @param collected 收藏状态
         * @param key       章节id
         *                  返回收藏状态标志位
         */
        void setCollect(boolean collected, int key, BookCollectStateModel.CollectStatusCallback callback);

        /**
         * 分页处理的收藏状态更新器
         *
         * @param collected 收藏状态
         * @param key       章节id
         * @param position  收藏的位置
         *                  返回收藏状态标志位
         */
        void setCollectByCourse(boolean collected, int key,
                                BookCollectStateModel.CollectStatusCallback callback, int position);

    }

}
