/*
 * Lists the three service version kinds, unknown, pure and mixed, with codes 0 to 2, and maps a
 * stored code back to its constant.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicepersist;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public final class ServiceVer extends NameValueSimplePair {

    public static final ServiceVer UNKNOWN = new ServiceVer(0, "未知");

    public static final ServiceVer PURE = new ServiceVer(1, "纯净版本");

    public static final ServiceVer MIXED = new ServiceVer(2, "融合版本");

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -4450595411313220628L;

    /**
     * Package-private, so only this package can add kinds.
     */
    ServiceVer(final int nameAndId, final String value) {
        super(nameAndId, value);
    }

    /**
     * 根据数值获取服务版本.
     *
     * @param walletType 服务版本数值
     * @return 对应服务版本类型
     */
    public static ServiceVer valueOf(final int walletType) {
        ServiceVer ret;
        // Codes 1 and 2 map directly; 0, negatives and any other value fall to UNKNOWN, so 7 gives
        // UNKNOWN.
        switch (walletType) {
            case 1:
                ret = PURE;
                break;
            case 2:
                ret = MIXED;
                break;
            case 0:
            default:
                ret = UNKNOWN;
                break;
        }
        return ret;
    }
}
