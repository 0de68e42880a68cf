package com.huawei.skytone.framework.ability.concurrent;

/**
 * 对各类结果的封装，方便其他方法使用.
 *
 * @param <T> 结果的数据类型
 */
public class CommonResult<T> {
    /**
     * A fresh result has code 0 and a null value.
     */
    private T value;
    private int code;

    /**
     * 是否成功，当处理过程遇到错误时会设置此字段.
     * @return 成功:0；失败：其他
     */
    public int getCode() {
        return code;
    }

    /**
     * 设置CODE状态码.
     * @param code 状态码
     * @return 设置自身返回
     */
    public CommonResult<T> setCode(int code) {
        // Returns this so calls can be chained, e.g. setCode(0).setValue(v).
        this.code = code;
        return this;
    }

    /**
     * 获取value值.
     * @return Value值
     */
    public T getValue() {
        return value;
    }

    /**
     * 设置value值.
     * @param value 要设置的值
     * @return 设置自身返回
     */
    public CommonResult<T> setValue(final T value) {
        this.value = value;
        return this;
    }
}
