/*
 * Checked VSimException for a version that is too low. VSimTaVersionException does not extend it,
 * so catch that separately.
 */
package com.huawei.skytone.model.exception.version;

import com.huawei.skytone.model.exception.VSimException;

/**
 * 版本过低
 *
 */
public class VSimLowVersionException extends VSimException {
    private static final long serialVersionUID = 8698475141020356785L;
}
