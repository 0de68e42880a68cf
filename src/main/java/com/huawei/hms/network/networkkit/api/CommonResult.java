/*
 * Pairs an integer result code with a typed payload; a fresh instance built with no arguments has
 * code -1 and null data until they are set.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 通用返回结果类
 */
public class CommonResult<T> {

    /**
     * code 返回码
     */
    private int code = -1;

    /**
     * 泛型数据
     */
    private T data = null;

    public CommonResult() {

    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only the code is printed; the data is left out of the text.
        return "CommonResult{" + "code=" + code + '}';
    }

    public CommonResult(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
