/*
 * Checks an Object array's length against the inclusive min and max of a KfsSize constraint.
 * initialize must run first, and it can throw ValidationException from checkSize before any field
 * is set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

/**
 * Validator size.
 */
public class SizeValidator3 implements Validator<KfsSize, Object[]> {
    private int maxSize;

    private int minSize;

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String field, KfsSize constraint) throws ValidationException {
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(constraint);
        minSize = constraint.min();
        maxSize = constraint.max();
        message = KfsValueUtils.buildMessage(constraint, field);
    }

    @Override
    public boolean isValid(Object[] value) {
        // A null array always passes.
        if (value == null) {
            return true;
        }
        int len = value.length;
        // Both bounds are inclusive. With min 1 and max 3, lengths 1 to 3 pass, and lengths 0 and
        // 4 fail.
        return len >= minSize && len <= maxSize;
    }
}
