/*
 * Validator for the KfsSize annotation on Map values: it checks that the entry count lies between
 * the annotation's min and max, inclusive.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

import java.util.Map;

public class SizeValidator2 implements Validator<KfsSize, Map> {
    private String message;
    private int minSize;
    private int maxSize;

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * checkSize runs before the bounds are read, so an annotation it rejects throws
     * ValidationException and leaves this validator unset.
     */
    @Override
    public void initialize(String fieldName, KfsSize annotation) throws ValidationException {
        com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker.checkSize(annotation);
        minSize = annotation.min();
        maxSize = annotation.max();
        message = KfsValueUtils.buildMessage(annotation, fieldName);
    }

    @Override
    public boolean isValid(Map value) {
        // A null map counts as valid; only present maps are size-checked.
        if (value == null) {
            return true;
        }
        int size = value.size();
        // Both bounds are inclusive: with min 1 and max 3, a map of 3 entries passes and an empty
        // map fails.
        return size >= minSize && size <= maxSize;
    }
}
