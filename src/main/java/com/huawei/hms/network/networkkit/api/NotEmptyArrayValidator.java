/*
 * Checks boolean arrays for the KfsNotEmpty constraint: null passes and only a zero-length array
 * fails. initialize builds the failure message from the annotation and field name, and getMessage
 * returns null before it runs.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

/**
 * 非空数组校验类
 */
public class NotEmptyArrayValidator implements Validator<KfsNotEmpty, boolean[]> {
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(final String field, final KfsNotEmpty annotation) {
        message = KfsValueUtils.buildMessage(annotation, field);
    }

    @Override
    public boolean isValid(final boolean[] value) {
        if (value == null) {
            return true;
        }
        return value.length > 0;
    }
}
