/*
 * Request-encoding exception for an invalid UAT that hands the caller's message to its parent
 * class.
 */
package com.huawei.android.vsim.exception;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * UAT无效异常
 * 
 */
public class VSimUatInvalidException extends SkytoneReqEncodeException {
    public VSimUatInvalidException(String message) {
        super(message);
    }
}
