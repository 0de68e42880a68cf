/*
 * Defines VSim report event types as code and name pairs, with five shared constants and a lookup
 * from an integer code.
 */
package com.huawei.hiskytone.logic.vsim;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * vsim 上报事件类型枚举
 *
 */
public class VsimActType extends NameValueSimplePair {

    /**
     * The constants use codes 0 to 4, and fromCode maps each of these back to the same shared
     * instance.
     */
    public static final VsimActType UNKNOWN =
            new VsimActType(0, "未知");
    public static final VsimActType MAIN_CARD_PRESENT =
            new VsimActType(1, "主卡在位");
    public static final VsimActType SUB_CARD_MANAGEMENT =
            new VsimActType(2, "子卡管理状态");
    public static final VsimActType SUB_CARD_BUSINESS =
            new VsimActType(3, "子卡业务状态");
    public static final VsimActType SUB_CARD_SPEED_LIMIT =
            new VsimActType(4, "子卡限速状态");

    /**
     * 事件类型构造函数
     *
     * @param code 事件类型
     * @param name 事件名称
     */
    public VsimActType(int code, String name) {
        super(code, name);
    }

    /**
     * 根据事件类型获取VsimActType
     *
     * @param actType 事件类型
     * @return VsimActType
     */
    public static VsimActType fromCode(int actType) {
        // Any code outside 0 to 4, such as 7 or -1, falls to default and yields UNKNOWN, the same
        // result as code 0.
        switch (actType) {
            case 0:
                return VsimActType.UNKNOWN;
            case 1:
                return VsimActType.MAIN_CARD_PRESENT;
            case 2:
                return VsimActType.SUB_CARD_MANAGEMENT;
            case 3:
                return VsimActType.SUB_CARD_BUSINESS;
            case 4:
                return VsimActType.SUB_CARD_SPEED_LIMIT;
            default:
                return VsimActType.UNKNOWN;
        }
    }
}
