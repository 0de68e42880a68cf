/*
 * Request-encoding exception for UP that hands the caller's message to SkytoneReqEncodeException.
 */
package com.huawei.android.vsim.exception;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * UP编码异常
 */
public class VSimReqUpEncodeException extends SkytoneReqEncodeException {
    public VSimReqUpEncodeException(String message) {
        super(message);
    }
}
