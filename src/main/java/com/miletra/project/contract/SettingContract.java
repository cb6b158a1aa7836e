package com.miletra.project.contract;

/**
 * 设置页面MVP模式契约接口
 */
public interface SettingContract {

    /**
     * Declares no methods; it is the callback HeadImagePresenter is given.
     */
    interface View extends StringTransformContract.StringTransformCallback {
    }

    interface Presenter {

        /**
         * 更新头像
         *
         * @param path 裁剪后图片的uri字符串（file://...）
         * @return 保存的本地图片路径
         */
        String uploadHeadImage(String path);

    }

}
