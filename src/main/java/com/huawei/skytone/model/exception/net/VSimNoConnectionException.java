/*
 * VSimException subtype for no connection. Unlike VSimUnknownHostException, it is not a
 * VSimNetworkException.
 */
package com.huawei.skytone.model.exception.net;

import com.huawei.skytone.model.exception.VSimException;

public class VSimNoConnectionException extends VSimException {
    private static final long serialVersionUID = 8718725552744952252L;

}
