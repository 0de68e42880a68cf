package com.huawei.hms.network.networkkit.api;

/**
 * 结果码与结果数据
 */
public class CodeValue<T> {
    /**
     * 结果码
     */
    private int code;

    /**
     * 结果数据
     */
    private T value = null;

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }

    /**
     * 设置结果码
     *
     * @param c 结果码
     * @return CodeValue
     */
    public CodeValue<T> withCode(int c) {
        this.code = c;
        return this;
    }

    /**
     * 设置结果数据
     *
     * @param v 结果数据
     * @return CodeValue
     */
    public CodeValue<T> withValue(T v) {
        this.value = v;
        return this;
    }
}
