/*
 * Pairs a result code, initially -1, with a typed payload, initially null.
 */
package com.huawei.skytone.support.data.model;

public class CommonResult<T> {
    public CommonResult() {
        this.resultCode = -1;
        this.data = null;
    }

    private int resultCode;

    private T data;

}
