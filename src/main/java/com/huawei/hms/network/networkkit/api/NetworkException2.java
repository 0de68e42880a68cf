package com.huawei.hms.network.networkkit.api;

/**
 * 网络异常
 *
 */
public class NetworkException2 extends Exception {
    /**
     * 构造函数
     *
     * @param message 异常说明信息
     */
    public NetworkException2(String message) {
        // Message only; there is no cause constructor, so wrapped exceptions lose their stack.
        super(message);
    }
}
