/*
 * Checks a float array against a KfsNotEmpty constraint. Null passes and any array with at least
 * one element passes, so only an empty array fails; initialize must run first to build the failure
 * message.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class NotEmptyFloatValidator implements Validator<KfsNotEmpty, float[]> {
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String filedName, KfsNotEmpty constraint) {
        // Builds the failure message from the constraint and the field name.
        message = KfsValueUtils.buildMessage(constraint, filedName);
    }

    @Override
    public boolean isValid(float[] value) {
        if (value == null) {
            return true;
        } else {
            return value.length > 0;
        }
    }
}
