/*
 * Checks an Integer against the inclusive min and max read from a KfsIntegerRange annotation. The
 * failure message is built inside isValid, so getMessage reports the most recent failed check, and
 * it stays null until a check fails.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsIntegerRange;

public class IntegerRangeValidator implements Validator<KfsIntegerRange, Integer> {
    private int min;
    private int max;
    private String message;
    private String fieldName;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String field, KfsIntegerRange annotation) throws ValidationException {
        min = annotation.min();
        max = annotation.max();
        this.fieldName = field;
    }

    @Override
    public boolean isValid(Integer value) {
        // Unlike ArrayLengthValidator, a null value fails here.
        if (value == null) {
            message = fieldName + " is null";
            return false;
        }
        // With min 1, max 10 and field age, the value 0 fails here with "age must >= 1", while the
        // value 10 passes both checks.
        if (min > value) {
            message = fieldName + " must >= " + min;
            return false;
        }
        if (max < value) {
            message = fieldName + " must <= " + max;
            return false;
        }
        return true;
    }
}
