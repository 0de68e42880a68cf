/*
 * Represents the network-connection reliability enhancement switch as one of three shared
 * instances, coded -1, 0 and 1, and turns a raw integer into one of them through getType, so
 * callers reuse the constants instead of building new objects.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class OverseaSkytoneLocState extends NameValueSimplePair {

    private static final long serialVersionUID = 7381062470053636767L;

    public static final OverseaSkytoneLocState SKYTONE_LOC_STATE_DEFAULT = new OverseaSkytoneLocState(-1, "网络连接可靠性增强服务开关异常");

    public static final OverseaSkytoneLocState SKYTONE_LOC_STATE_DISABLED = new OverseaSkytoneLocState(0, "网络连接可靠性增强服务开关关闭");

    public static final OverseaSkytoneLocState SKYTONE_LOC_STATE_ENABLED = new OverseaSkytoneLocState(1, "网络连接可靠性增强服务开关开启");

    public OverseaSkytoneLocState(int type, String value) {
        super(type, value);
    }

    /**
     * Input codes sit one above the stored codes: 1 gives DISABLED (code 0), 2 gives ENABLED (code
     * 1), and 0 or any other value, such as -1 or 7, gives DEFAULT (code -1), so null is never
     * returned.
     */
    public static OverseaSkytoneLocState getType(int type) {
        switch (type) {
            case 0:
            default:
                return SKYTONE_LOC_STATE_DEFAULT;
            case 1:
                return SKYTONE_LOC_STATE_DISABLED;
            case 2:
                return SKYTONE_LOC_STATE_ENABLED;
        }
    }
}
