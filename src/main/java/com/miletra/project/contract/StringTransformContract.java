package com.miletra.project.contract;

/**
 * 字符串转换MVP模式契约接口
 */
public interface StringTransformContract {

    /**
     * Declares no methods.
     */
    interface StringTransformCallback {

    }

    /**
     * saveHeadImage returns its result directly, unlike the callback-based models.
     */
    interface StringTransformModel {

        /**
         * 保存头像路径
         *
         * @param uri 图片uri字符串（file://...）
         * @return 保存的本地路径
         */
        String saveHeadImage(String uri);

    }

}
