/*
 * Request-encoding exception with no message; its protected constructor limits creation to
 * subclasses and same-package code.
 */
package com.huawei.android.vsim.exception;

import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 请求编码异常，不支持编码
 */
public class VSimReqEncodeNonsupportException extends SkytoneReqEncodeException {
    protected VSimReqEncodeNonsupportException() {
        super(null);
    }
}
