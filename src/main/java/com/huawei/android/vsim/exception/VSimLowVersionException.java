/*
 * Subclass of VSimException whose implicit constructor passes a null message.
 */
package com.huawei.android.vsim.exception;

public class VSimLowVersionException extends VSimException {
    /**
     * 序列ID
     */
    private static final long serialVersionUID = 8698475141020356785L;

}
