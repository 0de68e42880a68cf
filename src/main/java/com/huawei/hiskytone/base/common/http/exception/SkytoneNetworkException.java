/*
 * Checked exception that BaseHttpUtil throws for an I/O failure when Wi-Fi is not connected.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *network exception.
 */
public class SkytoneNetworkException extends SkytoneException {
    private static final long serialVersionUID = -9183463795207839181L;

    public SkytoneNetworkException(String msg) {
        super(msg);
    }
}
