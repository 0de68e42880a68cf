/*
 * Defines the two checkbox states logged with a roaming dialog click, each passing a numeric code
 * and a label to NameValueSimplePair; code 0 means checked and 1 means unchecked.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class RoamingCheckSwitchType extends NameValueSimplePair {

    private static final long serialVersionUID = 4254861434826076885L;

    public RoamingCheckSwitchType(int type, String note) {
        super(type, note);
    }

    public static final RoamingCheckSwitchType CHECKED = new RoamingCheckSwitchType(0,
        "选中");

    public static final RoamingCheckSwitchType UNCHECKED = new RoamingCheckSwitchType(1,
        "去除");
}
