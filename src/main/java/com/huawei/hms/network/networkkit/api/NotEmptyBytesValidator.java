package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

/**
 * 校验是否非空（字节数组）
 */
public class NotEmptyBytesValidator implements Validator<KfsNotEmpty, byte[]> {
    private String value;

    /**
     * 获取校验错误信息
     *
     * @return 错误信息
     */
    @Override
    public String getMessage() {
        return value;
    }

    /**
     * 初始化
     *
     * @param message   消息
     * @param annotation 注解
     */
    @Override
    public void initialize(String message, KfsNotEmpty annotation) {
        // The error message comes from the annotation and the given message through KfsValueUtils.
        this.value = KfsValueUtils.buildMessage(annotation, message);
    }

    /**
     * 校验实现
     *
     * @param value 实例
     * @return 校验结果
     */
    @Override
    public boolean isValid(byte[] value) {
        // A null array passes this check; only a zero-length array fails it.
        if (value == null) {
            return true;
        }
        return value.length > 0;
    }
}
