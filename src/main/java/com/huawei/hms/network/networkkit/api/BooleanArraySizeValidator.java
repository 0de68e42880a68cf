/*
 * Checks that a boolean array's length lies within the inclusive bounds of a KfsSize constraint.
 * initialize must run first to load the bounds and message, and isValid then judges each array
 * against them.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

/**
 * Boolean数组大小检查
 */
public class BooleanArraySizeValidator implements Validator<KfsSize, boolean[]> {
    private String message;
    private int minSize;
    private int maxSize;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String shortMsg, KfsSize size) throws ValidationException {
        // The constraint is checked before its bounds are copied, so any exception from checkSize
        // leaves this validator without bounds or message.
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(size);
        minSize = size.min();
        maxSize = size.max();
        message = KfsValueUtils.buildMessage(size, shortMsg);
    }

    @Override
    public boolean isValid(boolean[] value) {
        // A null array passes; only a present array is measured.
        if (value == null) {
            return true;
        }
        int length = value.length;
        // Both bounds are inclusive: with min 1 and max 3, lengths 1 to 3 pass and lengths 0 or 4
        // fail.
        if (length < minSize || length > maxSize) {
            return false;
        }
        return true;
    }
}
