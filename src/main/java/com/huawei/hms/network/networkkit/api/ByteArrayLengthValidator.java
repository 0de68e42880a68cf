/*
 * Checks that a byte array's length lies within bounds taken from a KfsSize annotation. initialize
 * must run first: it checks the annotation, copies min and max, and builds the message that
 * getMessage later returns.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintChecks;

public class ByteArrayLengthValidator implements Validator<KfsSize, byte[]> {
    private int minLength;
    private int maxLength;
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String paramName, KfsSize constraintAnnotation) throws ValidationException {
        ConstraintChecks.checkSize(constraintAnnotation);
        this.minLength = constraintAnnotation.min();
        this.maxLength = constraintAnnotation.max();
        this.message = KfsValueUtils.buildMessage(constraintAnnotation, paramName);
    }

    @Override
    public boolean isValid(byte[] value) {
        // Null passes; only the length of a present array is judged here.
        if (value == null) {
            return true;
        } else {
            int length = value.length;
            // Both bounds are inclusive: with min 2 and max 4, lengths 2 and 4 pass while 5 fails.
            return length >= this.minLength && length <= this.maxLength;
        }
    }
}
