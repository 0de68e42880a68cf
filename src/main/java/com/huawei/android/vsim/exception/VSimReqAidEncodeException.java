/*
 * Request-encoding exception for the AID that hands the caller's message to
 * SkytoneReqEncodeException.
 */
package com.huawei.android.vsim.exception;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * AID请求编码异常
 */
public class VSimReqAidEncodeException extends SkytoneReqEncodeException {
    public VSimReqAidEncodeException(String message) {
        super(message);
    }
}
