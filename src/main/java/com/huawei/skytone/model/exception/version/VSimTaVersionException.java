/*
 * Checked VSimException for a TA version that is too low. It is a sibling of
 * VSimLowVersionException, not a subtype.
 */
package com.huawei.skytone.model.exception.version;

import com.huawei.skytone.model.exception.VSimException;

/**
 * TA版本号过低异常
 */
public class VSimTaVersionException extends VSimException {
    private static final long serialVersionUID = 3314584235291940578L;

}
