/*
 * Checks a collection's element count against the min and max of a KfsSize annotation, both
 * inclusive. initialize first validates the annotation with ConstraintChecker, which can throw
 * ValidationException, and only then stores the bounds.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.core.ConstraintChecker;

import java.util.Collection;

public class SizeValidator implements Validator<KfsSize, Collection> {
    private String message;
    private int min;
    private int max;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String fieldName, KfsSize size) throws ValidationException {
        ConstraintChecker.checkSize(size);
        min = size.min();
        max = size.max();
        message = KfsValueUtils.buildMessage(size, fieldName);
    }

    @Override
    public boolean isValid(Collection value) {
        // Null counts as valid. Example with min 1 and max 3: an empty collection fails, and one
        // with 3 elements passes.
        if (value == null) {
            return true;
        }

        int length = value.size();
        return length >= min && length <= max;
    }
}
