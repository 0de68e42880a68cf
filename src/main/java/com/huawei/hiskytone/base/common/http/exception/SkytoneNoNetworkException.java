/*
 * Checked exception that BaseHttpUtil throws before sending anything when no network is connected.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *no network exception.
 */
public class SkytoneNoNetworkException extends SkytoneException {
    private static final long serialVersionUID = -9183463795207839181L;

    public SkytoneNoNetworkException(String msg) {
        super(msg);
    }
}
