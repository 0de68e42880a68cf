/*
 * Defines the shared button values that a roaming dialog click can log, each passing a numeric
 * code and a label to NameValueSimplePair. The codes are 1 for later, 2 for confirm-close and 3
 * for confirm, and no value uses code 0.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class RoamingDialogActionType extends NameValueSimplePair {

    private static final long serialVersionUID = -5010668137926790767L;

    public RoamingDialogActionType(int type, String note) {
        super(type, note);
    }

    public static final RoamingDialogActionType LATER = new RoamingDialogActionType(
        1, "稍后再说");

    public static final RoamingDialogActionType CONFIRM_CLOSE = new RoamingDialogActionType(
        2, "确认关闭");

    public static final RoamingDialogActionType CONFIRM = new RoamingDialogActionType(
        3, "确定");
}
