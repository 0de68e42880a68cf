/*
 * Lists the four scenes in which a roaming dialog is shown, as shared NameValueSimplePair values
 * with codes 1 to 4. They are payment, activity page, and the pre-departure prompts for an
 * available order and for an available coupon. The show log and the click log both take these
 * values.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class RoamingDialogSceneType extends NameValueSimplePair {

    private static final long serialVersionUID = -1697707702207481058L;

    public RoamingDialogSceneType(int type, String note) {
        super(type, note);
    }

    public static final RoamingDialogSceneType PAYMENT = new RoamingDialogSceneType(
        1, "支付场景");

    public static final RoamingDialogSceneType ACTIVITY_PAGE = new RoamingDialogSceneType(
        2, "活动页面场景");

    public static final RoamingDialogSceneType ORDER = new RoamingDialogSceneType(3,
        "出境前可用订单弹框场景");

    public static final RoamingDialogSceneType COUPON = new RoamingDialogSceneType(4,
        "出境前可用券弹框场景");
}
