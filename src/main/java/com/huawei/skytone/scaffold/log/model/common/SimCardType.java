/*
 * Final type listing virtual SIM card roles (unknown, master and slave) as shared int-code and
 * Chinese-label constants. The package-private constructor keeps the set closed to other packages,
 * and there is no code lookup.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * SIM卡类型
 */
public final class SimCardType extends NameValueSimplePair {
    private static final long serialVersionUID = -6861297733609078018L;

    /**
     * 未知类型
     */
    public static final SimCardType UNKNOWN = new SimCardType(0, "未知");//pragma:enum

    /**
     * 主卡类型
     */
    public static final SimCardType MASTER_CARD = new SimCardType(1, "虚拟主卡");//pragma:enum

    /**
     * 子卡类型
     */
    public static final SimCardType SLAVE_CARD = new SimCardType(2, "虚拟子卡");//pragma:enum

    SimCardType(int value, String name) {
        super(value, name);
    }
}
