/*
 * Network-package VSimException subtype for a bad Wi-Fi condition. It adds only a
 * serialVersionUID.
 */
package com.huawei.skytone.model.exception.net;

import com.huawei.skytone.model.exception.VSimException;

public class VSimBadWifiException extends VSimException {
    private static final long serialVersionUID = 4495191554912979647L;

}
