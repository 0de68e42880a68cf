package com.huawei.hive.exp;

/**
 * 运行时异常
 *
 */
public class HiveRuntimeException extends RuntimeException {
    /**
     * 构造
     *
     * @param message 消息
     */
    public HiveRuntimeException(String message) {
        super(message);
    }
}
