/*
 * Subclass of VSimException whose implicit constructor passes a null message.
 */
package com.huawei.android.vsim.exception;

public class VSimTaVersionException extends VSimException {
    /**
     * 序列ID
     */
    private static final long serialVersionUID = 3314584235291940578L;
}
