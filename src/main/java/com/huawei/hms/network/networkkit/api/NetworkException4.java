package com.huawei.hms.network.networkkit.api;

/**
 * 网络异常类，请求时的异常都通过该类抛出
 *
 */
public class NetworkException4 extends Exception {
    /**
     * The fixed serialVersionUID keeps serialized instances compatible while the class shape is
     * unchanged.
     */
    private static final long serialVersionUID = -7763445197446334918L;

    /**
     * The cause is wrapped directly, so the message comes from the cause.
     */
    public NetworkException4(Throwable rootException) {
        super(rootException);
    }

    /**
     * 构造方法
     *
     * @param message 异常信息
     */
    public NetworkException4(String message) {
        super(message);
    }

    /**
     * 构造方法
     *
     * @param message 异常信息
     * @param exception 异常栈
     */
    public NetworkException4(String message, Throwable exception) {
        super(message, exception);
    }
}
