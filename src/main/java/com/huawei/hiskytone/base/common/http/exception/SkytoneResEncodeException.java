/*
 * Checked exception for a response that cannot be encoded; SkytoneMessage.encode declares it.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *response encode exception.
 */
public class SkytoneResEncodeException extends SkytoneException {
    private static final long serialVersionUID = -5791536852575772830L;

    public SkytoneResEncodeException(String msg) {
        super(msg);
    }
}
