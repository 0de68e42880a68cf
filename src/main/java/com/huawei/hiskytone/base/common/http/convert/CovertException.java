/*
 * Checked exception the converters throw when decoding or encoding a stream fails.
 */
package com.huawei.hiskytone.base.common.http.convert;

/**
 * convert Exception.
 */
public class CovertException extends Exception {
    public CovertException() {
    }

    public CovertException(String detailMessage) {
        super(detailMessage);
    }
}
