/*
 * Network connection kind constants with lookups from an int or a string code; unmapped codes give
 * UNKNOWN.
 */
package com.huawei.skytone.scaffold.log.model.common;

import com.huawei.skytone.scaffold.util.StringUtils;

public final class NetworkType extends NameValueSimplePair {
    private static final long serialVersionUID = 9180703894485383736L;

    /**
     * Private constructor, so the four constants below are the only instances.
     */
    private NetworkType(int value, String name) {
        super(value, name);
    }

    public static final NetworkType UNKNOWN = new NetworkType(0, "Unknown");

    public static final NetworkType WIFI = new NetworkType(1, "Wifi");

    public static final NetworkType HARD_MOBILE = new NetworkType(2, "Hard Mobile");

    public static final NetworkType SOFT_MOBILE = new NetworkType(3, "Soft Mobile");

    public static NetworkType getType(String type) {
        // Passes 0 as parseIntOrDefault's default, which getType(int) maps to UNKNOWN;
        // getType("2") yields HARD_MOBILE.
        return getType(StringUtils.parseIntOrDefault(type, 0));
    }

    /**
     * 根据业务值获取，<br/>
     * 1 WIFI;<br/>
     * 2:HardMobile;<br/>
     * 3 SoftMobile;<br/>
     * 其他 UnKnow<br/>
     *
     * @param type 业务值
     * @return NetworkType
     */
    public static NetworkType getType(int type) {
        NetworkType ret;
        // Only 1, 2 and 3 map to named kinds; 0, negatives and larger codes such as 4 all return
        // UNKNOWN.
        switch (type) {
            case 1:
                ret = WIFI;
                break;
            case 2:
                ret = HARD_MOBILE;
                break;
            case 3:
                ret = SOFT_MOBILE;
                break;
            default:
                ret = UNKNOWN;
                break;
        }
        return ret;
    }
}
