/*
 * Checks that a double array's length lies within the min and max of a KfsSize annotation.
 * initialize must run before isValid, because it loads the bounds and the message that getMessage
 * returns.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

public class ArrayLengthValidator implements Validator<KfsSize, double[]> {
    private int minLength;
    private int maxLength;
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String field, KfsSize annotation) throws ValidationException {
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(annotation);

        minLength = annotation.min();
        maxLength = annotation.max();

        message = KfsValueUtils.buildMessage(annotation, field);
    }

    @Override
    public boolean isValid(double[] value) {
        // A null array passes; only non-null arrays get a length check.
        if (value == null) {
            return true;
        }

        int length = value.length;
        // Both bounds are inclusive: with min 2 and max 4, length 4 passes and length 5 fails.
        if ((length < minLength) || (length > maxLength)) {
            return false;
        }

        return true;
    }
}
