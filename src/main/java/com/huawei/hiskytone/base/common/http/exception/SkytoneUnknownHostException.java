/*
 * Checked exception that BaseHttpUtil throws when the target host name cannot be resolved.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 * unknown host exception.
 */
public class SkytoneUnknownHostException extends SkytoneException {
    public SkytoneUnknownHostException(String msg) {
        super(msg);
    }
}
