package com.huawei.hiskytone.logic.wlan;

/**
 * 活动查询结果枚举类型
 **/
public enum ActivityEnum {
    /**
     * 活动查询结果枚举
     */
    UPDATE_TIME_OUT("0"),
    /**
     * The result is OK when activity "2001" is online, and NO when it is not.
     */
    OK("1"),
    NO("2");

    /** 枚举对应的值 */
    @SuppressWarnings("unused")
    private String value;

    /**
     * 默认构造器
     * @param value 对应的值
     */
    ActivityEnum(String value) {
        // The value is kept with each constant but is not read anywhere in this class.
        this.value = value;
    }
}
