/*
 * Defines the fixed set of oversea event kinds as five shared instances coded 1 to 5, with English
 * labels. The private constructor stops new instances from being made outside this class.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

public class OverseaType extends NameValuePair {

    private static final long serialVersionUID = 2534653443906289254L;

    public static final OverseaType LEAVE_CHINA = new OverseaType(1, "Leave China");

    public static final OverseaType ENTER_CHINA = new OverseaType(2, "Enter China");

    public static final OverseaType SWITCH_COUNTRY = new OverseaType(3, "Switch Country");

    public static final OverseaType NETWORK = new OverseaType(4, "Network");

    public static final OverseaType WIFI_STATE = new OverseaType(5, "Wifi State");

    /**
     * Both fields are held here and read back by the overrides below, not passed through a
     * superclass constructor.
     */
    private final int type;
    private final String value;

    private OverseaType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Renders the numeric code as a decimal string, so SWITCH_COUNTRY gives "3" while getType
     * still returns the int 3.
     */
    @Override
    public String getName() {
        return String.valueOf(type);
    }

    public int getType() {
        return this.type;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
