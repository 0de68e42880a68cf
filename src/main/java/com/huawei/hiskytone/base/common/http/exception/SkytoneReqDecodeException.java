/*
 * Checked exception for request data that cannot be decoded; SkytoneMessage.decode declares it.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *request decode exception.
 */
public class SkytoneReqDecodeException extends SkytoneException {
    private static final long serialVersionUID = -8916315637200588896L;

    public SkytoneReqDecodeException(String msg) {
        super(msg);
    }
}
