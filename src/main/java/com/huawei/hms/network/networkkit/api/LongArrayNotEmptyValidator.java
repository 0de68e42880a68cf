/*
 * Validates a long array for KfsNotEmpty. initialize builds the failure message from the
 * annotation and the argument name, and isValid fails only an array that is non-null and empty.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class LongArrayNotEmptyValidator implements Validator<KfsNotEmpty, long[]> {
    private String value;

    @Override
    public String getMessage() {
        return this.value;
    }

    @Override
    public void initialize(String argName, KfsNotEmpty annotation) {
        this.value = KfsValueUtils.buildMessage(annotation, argName);
    }

    @Override
    public boolean isValid(long[] values) {
        // A null array counts as valid; only length 0 fails.
        if (values == null) {
            return true;
        }
        if (values.length > 0) {
            return true;
        }
        return false;
    }
}
