/*
 * Checked exception for response text that cannot be decoded; SkytoneMessage.decode declares it.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *response decode exception.
 */
public class SkytoneResDecodeException extends SkytoneException {
    private static final long serialVersionUID = -8916315637200588896L;

    public SkytoneResDecodeException(String msg) {
        super(msg);
    }
}
