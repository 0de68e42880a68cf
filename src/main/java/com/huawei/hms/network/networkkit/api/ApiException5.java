package com.huawei.hms.network.networkkit.api;

/**
 * 异常包装基类
 *
 */
public class ApiException5 extends OrderException {

    /**
     * 构造函数
     *
     * @param message 错误信息
     */
    public ApiException5(String message) {
        // All three constructors only pass their arguments on to OrderException.
        super(message);
    }

    /**
     * 构造函数
     *
     * @param cause 异常原因
     */
    public ApiException5(Throwable cause) {
        super(cause);
    }

    /**
     * 构造函数
     *
     * @param message 错误信息
     * @param cause 异常原因
     */
    public ApiException5(String message, Throwable cause) {
        super(message, cause);
    }
}
