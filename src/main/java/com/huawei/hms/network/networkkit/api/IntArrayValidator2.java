/*
 * Accepts a Long only if it equals one of the ints listed in a KfsIn annotation. A null value
 * always passes, and initialize must run before isValid.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntArrayValidator2 implements Validator<KfsIn, Long> {

    private String message;
    private List<Long> allowedValues;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String targetName, KfsIn annotation) {
        allowedValues = new ArrayList<>();
        for (int value : annotation.intArr()) {
            // Widened to Long because List.contains uses equals, and an Integer never equals a
            // Long. For example, intArr {1, 3} accepts 3L and rejects 2L.
            allowedValues.add((long) value);
        }
        this.message = KfsValueUtils.buildMessage(annotation.message(),
                targetName + " must in intArr:" + Arrays.toString(annotation.intArr()));
    }

    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            return true;
        }
        return allowedValues.contains(value);
    }
}
