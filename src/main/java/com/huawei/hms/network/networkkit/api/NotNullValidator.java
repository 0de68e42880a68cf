/*
 * Validator for the KfsNotNull constraint that accepts any non-null value. getMessage returns null
 * until initialize builds the message from the annotation's message and the text of the field name
 * followed by can't be null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotNull;

/**
 * 不能为空校验器
 */
public class NotNullValidator implements Validator<KfsNotNull, Object> {

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String fieldName, KfsNotNull constrains) {
        message = KfsValueUtils.buildMessage(constrains.message(), fieldName + " can't be null");
    }

    @Override
    public boolean isValid(Object value) {
        return value != null;
    }
}
