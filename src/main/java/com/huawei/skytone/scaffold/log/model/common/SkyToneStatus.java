/*
 * Describes the reported service state as shared constants holding a code string and a Chinese
 * note. The states range from closed to master-card or slave-card states with different package
 * kinds. getName and getValue are overridden to return the code and note kept in this class's own
 * fields. getType maps a code string back to the shared constant and defaults to UNKNOWN.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * SkyToneStatus
 */
public class SkyToneStatus extends NameValuePair {
    private static final long serialVersionUID = 5279384842702421151L;

    /**
     * 未知状态 skyToneStatus
     */
    public static final SkyToneStatus UNKNOWN = new SkyToneStatus("0", "未知状态");//pragma:enum

    /**
     * 关闭 skyToneStatus
     */
    public static final SkyToneStatus CLOSE = new SkyToneStatus("1", "天际通关闭");//pragma:enum

    /**
     * 主卡在位 skyToneStatus
     */
    public static final SkyToneStatus MASTER_NORMAL = new SkyToneStatus("2", "天际通主卡在位");//pragma:enum

    /**
     * 子卡在位且管理套餐 skyToneStatus
     */
    public static final SkyToneStatus SLAVE_PRELOAD = new SkyToneStatus("3", "天际通子卡在位且管理套餐");//pragma:enum

    /**
     * 子卡在位且为正常业务套餐 skyToneStatus
     */
    public static final SkyToneStatus SLAVE_NORMAL = new SkyToneStatus("4", "天际通子卡在位且为正常业务套餐");//pragma:enum

    /**
     * 子卡在位且为限速业务套餐 skyToneStatus
     */
    public static final SkyToneStatus SLAVE_LIMIT = new SkyToneStatus("5", "天际通子卡在位且为限速业务套餐");//pragma:enum

    /**
     * 天际通状态，对应{@link SkyToneStatus}中的常量
     */
    private final String type;

    /**
     * 描述
     */
    private final String note;

    /**
     * 构造
     *
     * @param type 天际通状态
     * @param note 描述
     */
    public SkyToneStatus(String type, String note) {
        // getName returns type and getValue returns note, so for CLOSE getName gives "1".
        this.type = type;
        this.note = note;
    }

    /**
     * 获取天际通状态类型
     *
     * @param value 天际通状态类型，对应{@link SkyToneStatus}中的常量
     * @return 天际通状态
     */
    public static SkyToneStatus getType(String value) {
        // A switch on a null String would throw NullPointerException, so null is mapped to UNKNOWN
        // before the switch.
        if (value == null) {

            return SkyToneStatus.UNKNOWN;
        }
        // Matching uses String equality, so "0", " 2" and "02" all fall to the default and give
        // UNKNOWN, while "3" gives SLAVE_PRELOAD.
        switch (value) {
            case "1":
                return SkyToneStatus.CLOSE;
            case "2":
                return SkyToneStatus.MASTER_NORMAL;
            case "3":
                return SkyToneStatus.SLAVE_PRELOAD;
            case "4":
                return SkyToneStatus.SLAVE_NORMAL;
            case "5":
                return SkyToneStatus.SLAVE_LIMIT;
            default:
                return SkyToneStatus.UNKNOWN;
        }
    }

    @Override
    public String getName() {

        return this.type;
    }

    @Override
    public String getValue() {

        return this.note;
    }
}
