/*
 * Checks strings for the KfsStringNotEmpty constraint: null and "" both fail, unlike the array
 * validator, which lets null pass, while whitespace-only strings pass. initialize builds the
 * message from the annotation's message and a "<field> can't be empty" text.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringNotEmpty;

/**
 * 非空字符串校验类
 */
public class NotEmptyStringValidator implements Validator<KfsStringNotEmpty, String> {
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(final String field, final KfsStringNotEmpty annotation) throws ValidationException {
        message = KfsValueUtils.buildMessage(annotation.message(), field + " can't be empty");
    }

    @Override
    public boolean isValid(final String value) {
        return !TextUtils.isEmpty(value);
    }
}
