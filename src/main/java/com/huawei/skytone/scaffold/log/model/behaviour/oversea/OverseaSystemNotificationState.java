/*
 * Represents the system-level notification switch for the data service as one of three shared
 * instances, coded -1, 0 and 1, chosen from a raw integer by getType.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class OverseaSystemNotificationState extends NameValueSimplePair {

    private static final long serialVersionUID = 8670169553215962890L;

    public static final OverseaSystemNotificationState SYSTEM_NOTIFICATION_STATE_DEFAULT = new OverseaSystemNotificationState(-1, "系统中的天际通数据服务的通知开关异常");

    public static final OverseaSystemNotificationState SYSTEM_NOTIFICATION_STATE_DISABLED = new OverseaSystemNotificationState(0, "系统中的天际通数据服务的通知开关关闭");

    public static final OverseaSystemNotificationState SYSTEM_NOTIFICATION_STATE_ENABLED = new OverseaSystemNotificationState(1, "系统中的天际通数据服务的通知开关开启");

    public OverseaSystemNotificationState(int type, String value) {
        super(type, value);
    }

    /**
     * Input codes run one above the stored codes: 1 gives DISABLED (code 0), 2 gives ENABLED (code
     * 1), and 0 or any unlisted value, such as 5, falls to DEFAULT (code -1), so the result is
     * never null.
     */
    public static OverseaSystemNotificationState getType(int type) {
        switch (type) {
            case 0:
            default:
                return SYSTEM_NOTIFICATION_STATE_DEFAULT;
            case 1:
                return SYSTEM_NOTIFICATION_STATE_DISABLED;
            case 2:
                return SYSTEM_NOTIFICATION_STATE_ENABLED;

        }
    }
}
