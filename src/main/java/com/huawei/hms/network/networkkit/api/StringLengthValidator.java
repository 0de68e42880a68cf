/*
 * Validates that a string field's length lies within a KfsStringRange. initialize copies min, max
 * and the field name. isValid then checks for null, too short and too long in that order, and
 * records a message naming the field for the first failure. Bounds are inclusive, so with min 2
 * and max 5, "a" fails, "abc" passes and "abcdef" fails.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringRange;

public class StringLengthValidator implements Validator<KfsStringRange, String> {

    private int minLength;

    private int maxLength;

    private String fieldName;

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String fieldName, KfsStringRange kfsStringRange) throws ValidationException {
        this.minLength = kfsStringRange.min();
        this.maxLength = kfsStringRange.max();
        this.fieldName = fieldName;
    }

    @Override
    public boolean isValid(String value) {

        boolean result = true;

        // message is written only on failure, so after a passing check getMessage still returns
        // the last failure's text, or null if there was none.
        if (null == value) {
            message = fieldName + " is null";
            result = false;
        } else if (value.length() < minLength) {
            message = fieldName + " length must >= " + minLength;
            result = false;
        } else if (value.length() > maxLength) {
            message = fieldName + " length must <= " + maxLength;
            result = false;
        }

        return result;

    }
}
