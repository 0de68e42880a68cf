/*
 * Base for network failures. VSimUnknownHostException extends it, so catching it also catches
 * unknown-host failures.
 */
package com.huawei.skytone.model.exception.net;

import com.huawei.skytone.model.exception.VSimException;

public class VSimNetworkException extends VSimException {
    private static final long serialVersionUID = -7961623242955097481L;

}
