/*
 * Checked exception for a request that cannot be encoded; SkytoneMessage.encode declares it.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *request encode exception.
 */
public class SkytoneReqEncodeException extends SkytoneException {
    private static final long serialVersionUID = 2978714888495853415L;

    public SkytoneReqEncodeException(String msg) {
        super(msg);
    }
}
