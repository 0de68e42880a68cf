/*
 * Names the three purchase prompts for online users abroad, coded 1 to 3: a try-first-pay-later
 * dialog, a guide to a recommended package, and a default recommendation dialog.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 境外在线用户弹框提醒
 *
 */
public final class OverSeaNotifyType extends NameValueSimplePair {

    /**
     * 海外在线用户开通后的先试用后付费购买弹窗
     */
    public static final OverSeaNotifyType OVER_SEA_SMART_ALERT_TRYOUT = new OverSeaNotifyType(1, "海外在线用户开通后的先试用后付费购买弹窗");

    /**
     * 海外在线用户的已开通下推荐套餐的购买引导
     */
    public static final OverSeaNotifyType OVER_SEA_SMART_ALERT_RECOMMEND = new OverSeaNotifyType(2, "海外在线用户的已开通下推荐套餐的购买引导");

    /**
     * 海外在线用户的已开通下默认推荐购买弹窗
     */
    public static final OverSeaNotifyType OVER_SEA_SMART_ALERT_DEFAULT = new OverSeaNotifyType(3, "海外在线用户的已开通下默认推荐购买弹窗");

    private static final long serialVersionUID = -8780373679269523635L;

    /**
     * Package-private, so classes in this package may add kinds beyond these three.
     */
    OverSeaNotifyType(int type, String note) {
        super(type, note);
    }

}
