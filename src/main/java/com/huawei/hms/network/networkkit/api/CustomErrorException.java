package com.huawei.hms.network.networkkit.api;

/**
 * 错误码为1022的异常
 *
 */
public class CustomErrorException extends TimedException {
    /**
     * 构造函数
     *
     * @param msg 错误提示语。
     */
    public CustomErrorException(String msg) {
        // The code is fixed at 1022 for every instance; only the message varies.
        super(1022L, msg);
    }

}
