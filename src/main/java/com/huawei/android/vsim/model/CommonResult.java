/*
 * Pairs an integer result code with a typed payload; a result made by the no-argument constructor
 * starts with code -1 and null data until set.
 */
package com.huawei.android.vsim.model;

public class CommonResult<T> {
    private int code = -1;

    private T data = null;

    public void setData(T data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CommonResult() {
    }

    public CommonResult(int code,T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return this.code;
    }

    public T getData() {
        return this.data;
    }

    /**
     * Only the code is printed, so payload contents stay out of this string.
     */
    @Override
    public String toString() {
        return "CommonResult{code=" + code + '}';
    }
}
