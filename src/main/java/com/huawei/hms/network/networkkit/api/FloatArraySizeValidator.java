/*
 * Checks a float array's length against the min and max from a KfsSize annotation. initialize must
 * run first to read the bounds and build the error message. isValid then compares the length
 * against both bounds.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

/**
 * general Size validator for float[]
 *
 */
public class FloatArraySizeValidator implements Validator<KfsSize, float[]> {
    private int minSize;

    private int maxSize;

    private String message;

    @Override
    public void initialize(String parameterName, KfsSize constraintAnnotation) throws ValidationException {
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(constraintAnnotation);
        minSize = constraintAnnotation.min();
        maxSize = constraintAnnotation.max();
        message = KfsValueUtils.buildMessage(constraintAnnotation, parameterName);
    }

    @Override
    public boolean isValid(float[] objValue) {
        // ignore empty value
        if (objValue == null) {
            // A null array passes; another constraint must reject null if that is required.
            return true;
        }
        int arraySize = objValue.length;
        // Both bounds are inclusive: with min 1 and max 3, lengths 1 to 3 pass and 0 or 4 fail.
        return arraySize >= minSize && arraySize <= maxSize;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
