package com.huawei.hms.network.networkkit.api;

/**
 * 服务异常
 *
 */
public class ServiceException extends Exception {
    /**
     * 默认构造函数
     */
    public ServiceException() {
    }

    /**
     * 构造函数
     *
     * @param message 异常描述信息
     */
    public ServiceException(String message) {
        // The message may be null; the no-arg constructor leaves it unset too.
        super(message);
    }
}
