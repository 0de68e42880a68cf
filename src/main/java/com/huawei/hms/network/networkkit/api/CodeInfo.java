package com.huawei.hms.network.networkkit.api;

/**
 * 键值码对象
 */
public class CodeInfo {

    /**
     * Plain holder with no validation; code stays 0 until it is set.
     */
    private String key;

    private String value;

    private int code;

    private String label;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * 设置值
     *
     * @param value 值
     * @return CodeInfo
     */
    public CodeInfo setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * 设置键
     *
     * @param key 键
     * @return CodeInfo
     */
    public CodeInfo setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * 设置码
     *
     * @param code 码
     * @return CodeInfo
     */
    public CodeInfo setCode(int code) {
        this.code = code;
        return this;
    }

    /**
     * 设置标签
     *
     * @param label 标签
     * @return CodeInfo
     */
    public CodeInfo setLabel(String label) {
        this.label = label;
        return this;
    }
}
