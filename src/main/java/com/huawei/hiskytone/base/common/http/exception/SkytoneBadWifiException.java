/*
 * Checked exception that BaseHttpUtil throws when an I/O failure happens while Wi-Fi is connected.
 */
package com.huawei.hiskytone.base.common.http.exception;

/**
 *bad wifi exception.
 */
public class SkytoneBadWifiException extends SkytoneException {
    private static final long serialVersionUID = -9183463795207839181L;

    public SkytoneBadWifiException(String msg) {
        super(msg);
    }
}
