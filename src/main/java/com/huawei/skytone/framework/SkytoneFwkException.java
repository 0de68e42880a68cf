package com.huawei.skytone.framework;

/** 平台新增异常类，用于处理框架冗余异常 */
public class SkytoneFwkException extends RuntimeException {

    /**
     * 构造函数.
     *
     * @param reason 填写异常信息
     */
    public SkytoneFwkException(String reason) {
        // This is unchecked, so callers are not forced to declare or catch it.
        super(reason);
    }
}
