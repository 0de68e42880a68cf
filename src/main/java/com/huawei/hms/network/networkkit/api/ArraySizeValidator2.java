/*
 * Validates a long array property against the inclusive length range of a KfsSize annotation.
 * initialize reads the bounds and the message once; isValid then accepts null and rejects only
 * lengths outside the range.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

/**
 * ArraySizeValidator
 */
public class ArraySizeValidator2 implements Validator<KfsSize, long[]> {
    private int minSize;

    private int maxSize;

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String propertyName, KfsSize annotation) throws ValidationException {
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(annotation);
        this.minSize = annotation.min();
        this.maxSize = annotation.max();

        this.message = KfsValueUtils.buildMessage(annotation, propertyName);
    }

    @Override
    public boolean isValid(long[] value) {
        if (value == null) {
            // 有值再检验
            return true;
        } else {

            int actualLength = value.length;
            // Both ends are inclusive: with min 1 and max 3, lengths 1 to 3 pass, and lengths 0 or
            // 4 fail.
            if (actualLength < minSize || actualLength > maxSize) {
                return false;
            }
            return true;
        }
    }
}
