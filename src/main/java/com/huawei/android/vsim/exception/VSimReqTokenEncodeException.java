/*
 * Request-encoding exception for the token that hands the caller's message to
 * SkytoneReqEncodeException.
 */
package com.huawei.android.vsim.exception;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * token请求编码异常
 */
public class VSimReqTokenEncodeException extends SkytoneReqEncodeException {
    public VSimReqTokenEncodeException(String message) {
        super(message);
    }
}
