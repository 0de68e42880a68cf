/*
 * Represents the hotspot state as one of two shared instances, coded 1 (off) and 2 (on). The
 * constructor is private, so getType is the only way to map a raw code.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class OverseaWifiApState extends NameValueSimplePair {

    private static final long serialVersionUID = 8447996084167982806L;

    public static final OverseaWifiApState AP_STATE_DISABLED = new OverseaWifiApState(1, "热点关");
    public static final OverseaWifiApState AP_STATE_ENABLED = new OverseaWifiApState(2, "热点开");


    private OverseaWifiApState(int type, String value) {
        super(type, value);
    }

    /**
     * Only 2 gives ENABLED; 0, 1 and any other value, such as -1 or 3, all give DISABLED, so
     * unknown input reads as off.
     */
    public static OverseaWifiApState getType(int type) {
        switch (type) {
            case 0:
            default:
                return AP_STATE_DISABLED;
            case 1:
                return AP_STATE_DISABLED;
            case 2:
                return AP_STATE_ENABLED;
        }
    }
}
