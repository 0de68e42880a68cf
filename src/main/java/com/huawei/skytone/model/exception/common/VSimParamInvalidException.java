/*
 * Checked VSimException subtype for an invalid parameter. It adds only a serialVersionUID.
 */
package com.huawei.skytone.model.exception.common;

import com.huawei.skytone.model.exception.VSimException;

public class VSimParamInvalidException extends VSimException {
    private static final long serialVersionUID = -3598775328920750902L;

}
