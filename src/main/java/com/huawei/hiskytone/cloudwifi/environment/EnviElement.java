/*
 * Value object holding six strings for one environment entry: key, value, type, label, desc and
 * extra. The package-private constructor sets all six together; getters expose key, value, desc
 * and extra.
 */
package com.huawei.hiskytone.cloudwifi.environment;

/**
 * 一元组
 * 环境
 */
public class EnviElement {

    private String key;
    private String value;

    private String type;
    private String label;
    private String desc;
    private String extra;

    EnviElement(String key, String value, String type, String label, String desc, String extra) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.label = label;
        this.desc = desc;
        this.extra = extra;
    }

    /**
     * Private, so code outside this class can only create an instance by passing all six fields to
     * the package-private constructor.
     */
    private EnviElement() {

    }


    /**
     * 获取key值
     *
     * @return key值
     */
    public String getKey() {
        return key;
    }

    /**
     * 获取value值
     *
     * @return value值
     */
    public String getValue() {
        return value;
    }


    /**
     * 获取描述
     *
     * @return String
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 取附加信息
     *
     * @return String
     */
    public String getExtra() {
        return extra;
    }

}
