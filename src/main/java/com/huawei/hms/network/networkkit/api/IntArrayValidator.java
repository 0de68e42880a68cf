/*
 * Checks that an Integer is one of the values listed in a KfsIn annotation's intArr. initialize
 * copies those values into a list and builds the failure message, so it must run before isValid.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IntArrayValidator implements Validator<KfsIn, Integer> {
    private List<Integer> allowedValues;
    private String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public void initialize(String paramName, KfsIn constraintAnnotation) {
        this.allowedValues = new ArrayList<>();
        for (int v : constraintAnnotation.intArr()) {
            this.allowedValues.add(v);
        }

        this.message = KfsValueUtils.buildMessage(constraintAnnotation.message(), paramName + " must in intArr:" + Arrays.toString(constraintAnnotation.intArr()));
    }

    @Override
    public boolean isValid(Integer value) {
        // Null passes. An empty intArr rejects every non-null value, since contains then never
        // matches.
        if (value == null) {
            return true;
        } else {
            return this.allowedValues.contains(value);
        }
    }
}
