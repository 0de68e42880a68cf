/*
 * Checked exception that keeps the server's numeric error code alongside the message, as mapped by
 * BaseHttpUtil from the client library.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *Skytone exception class.
 */
public class SkytoneServerException extends SkytoneException {
    private static final long serialVersionUID = -8754190245240983777L;
    private int code;

    public SkytoneServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
