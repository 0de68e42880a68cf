/*
 * Represents the service capability upgrade switch as one of three shared instances, coded -1, 0
 * and 1, chosen from a raw integer by getType.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class OverseaUpdateServiceState extends NameValueSimplePair {

    private static final long serialVersionUID = 8401208527066890848L;

    public static final OverseaUpdateServiceState UPDATE_SERVICE_STATE_DEFAULT = new OverseaUpdateServiceState(-1, "天际通服务能力升级开关异常");

    public static final OverseaUpdateServiceState UPDATE_SERVICE_STATE_DISABLED = new OverseaUpdateServiceState(0, "天际通服务能力升级开关关闭");

    public static final OverseaUpdateServiceState UPDATE_SERVICE_STATE_ENABLED = new OverseaUpdateServiceState(1, "天际通服务能力升级开关开启");

    public OverseaUpdateServiceState(int type, String value) {
        super(type, value);
    }

    /**
     * Shifts the input down by one: 1 gives DISABLED (code 0), 2 gives ENABLED (code 1), and 0 or
     * any other value gives DEFAULT (code -1), so null never comes back.
     */
    public static OverseaUpdateServiceState getType(int type) {
        switch (type) {
            case 0:
            default:
                return UPDATE_SERVICE_STATE_DEFAULT;
            case 1:
                return UPDATE_SERVICE_STATE_DISABLED;
            case 2:
                return UPDATE_SERVICE_STATE_ENABLED;
        }
    }
}
