/*
 * Checked base exception for the HTTP errors here, so callers can catch all of them together.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 * Skytone exception class.
 */
public class SkytoneException extends Exception {
    private static final long serialVersionUID = -7763445197446334918L;

    public SkytoneException(String msg) {
        super(msg);
    }
}
