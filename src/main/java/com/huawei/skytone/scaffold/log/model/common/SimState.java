/*
 * Final type listing SIM states as shared int-code and English-label constants. Codes 0 to 4 cover
 * valid and invalid states for the data and voice domains, and two hex codes, 0xF0 (240) and 0xFF
 * (255), mark special states. No method maps a code back to a constant.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * SIM卡状态类型
 */

public final class SimState extends NameValueSimplePair {
    private static final long serialVersionUID = 5363831834388678426L;

    /**
     * 无效
     */
    public static final SimState SIM_STATE_INVALID = new SimState(0, "USIM Invalid"); //pragma:enum

    /**
     * 有效
     */
    public static final SimState SIM_STATE_VALID = new SimState(1, "USIM Valid"); //pragma:enum

    /**
     * 数据域无效
     */
    public static final SimState SIM_STATE_PS_INVALID = new SimState(2, "USIM Invalid In PS"); //pragma:enum

    /**
     * 语音域无效
     */
    public static final SimState SIM_STATE_CS_INVALID = new SimState(3, "USIM Invalid In CS"); //pragma:enum

    /**
     * 语音域和数据域均无效
     */
    public static final SimState SIM_STATE_PS_CS_INVALID = new SimState(4, "USIM Invalid In PS + CS"); //pragma:enum

    /**
     * ROMSIM
     */
    public static final SimState SIM_STATE_ROM_SIM = new SimState(0xF0, "ROMSIM"); //pragma:enum

    /**
     * SIM卡不存在
     */
    public static final SimState SIM_STATE_NOT_EXIST = new SimState(0xFF, "USIM Not Exist"); //pragma:enum

    /**
     * 构造
     *
     * @param value 状态值
     * @param name  描述
     */
    SimState(int value, String name) {
        // Package-private, so only code in this package can build further states.
        super(value, name);
    }
}
