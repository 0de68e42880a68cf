/*
 * Checks that an Integer is at least the minimum from a KfsMin constraint. initialize stores the
 * bound and the message, and must run before isValid.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;

/**
 * Validator min.
 */
public class MinValidator implements Validator<KfsMin, Integer> {
    private long minValue;
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String field, KfsMin constraint) {
        message = KfsValueUtils.buildMessage(constraint, field);
        minValue = constraint.value();
    }

    @Override
    public boolean isValid(Integer value) {
        // A null value always passes this check.
        if (value == null) {
            return true;
        }
        // A bound at or above Integer.MAX_VALUE rejects every value.
        if (minValue >= Integer.MAX_VALUE) {
            return false;
        }
        return value.compareTo(Integer.valueOf(Integer.parseInt(minValue + ""))) >= 0;
    }
}
