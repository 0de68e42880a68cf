/*
 * Exception carrying only an error message, passed unchanged to the NetworkException3 constructor.
 */
package com.huawei.hms.network.networkkit.api;

/**
 *  Network Api 运行时异常
 *
 */
public class NetworkApiRuntimeException extends NetworkException3 {

    public NetworkApiRuntimeException(String errMsg) {
        super(errMsg);
    }
}
