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
     * sign returns its result directly, unlike the callback-based models.
     */
    interface StringTransformModel {

        /**
         * 编码请求接口
         *
         * @param params 编码参数
         * @return 编码结果
         */
        String sign(String params);

    }

}
