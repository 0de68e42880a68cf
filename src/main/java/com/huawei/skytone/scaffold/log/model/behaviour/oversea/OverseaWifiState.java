/*
 * Represents the WLAN switch as one of two shared instances, coded 1 (off) and 2 (on). The
 * constructor is private, so raw codes are mapped only through getType.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class OverseaWifiState extends NameValueSimplePair {

    private static final long serialVersionUID = 1332882440020103738L;

    public static final OverseaWifiState WIFI_STATE_DISABLED = new OverseaWifiState(1, "WLAN开关关闭");

    public static final OverseaWifiState WIFI_STATE_ENABLED = new OverseaWifiState(2, "WLAN开关打开");

    private OverseaWifiState(int type, String value) {
        super(type, value);
    }

    /**
     * Only 2 gives ENABLED; 0, 1 and any unlisted value, such as 4, all give DISABLED, so the
     * result is never null.
     */
    public static OverseaWifiState getType(int type) {
        switch (type) {
            case 0:
            default:
                return WIFI_STATE_DISABLED;
            case 1:
                return WIFI_STATE_DISABLED;
            case 2:
                return WIFI_STATE_ENABLED;
        }
    }
}
