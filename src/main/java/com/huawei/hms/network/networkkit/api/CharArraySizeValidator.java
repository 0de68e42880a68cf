/*
 * Checks a char array's length against the min and max of a KfsSize annotation, both inclusive.
 * initialize must run first to load the bounds and the message, and a null array always passes.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

public class CharArraySizeValidator implements Validator<KfsSize, char[]> {
    private int minLength;
    private int maxLength;
    private String message;

    public CharArraySizeValidator() {
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String fieldName, KfsSize annotation)
            throws ValidationException {
        // Runs before the bounds are read, and may end initialization with the declared
        // ValidationException.
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(annotation);
        this.minLength = annotation.min();
        this.maxLength = annotation.max();
        this.message =
                KfsValueUtils.buildMessage(annotation, fieldName);
    }

    @Override
    public boolean isValid(char[] value) {
        if (value == null) {
            return true;
        }
        int realLength = value.length;
        // Example: with min 2 and max 4, lengths 2 and 4 pass while length 5 fails.
        return realLength >= this.minLength && realLength <= this.maxLength;
    }
}
