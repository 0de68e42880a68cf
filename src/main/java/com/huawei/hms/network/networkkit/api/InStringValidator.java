/*
 * Checks that a string field is one of the values listed in a KfsIn annotation. initialize must
 * run before isValid, because it fills both the allowed list and the message.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsIn;

import java.util.Arrays;
import java.util.List;

public class InStringValidator implements Validator<KfsIn, String> {
    private String message;
    private List<String> allowStrList;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String fieldName, KfsIn size) {
        this.allowStrList = Arrays.asList(size.strArr());
        message = KfsValueUtils
                .buildMessage(size.message(), fieldName + " must in strArr:" + Arrays.toString(size.strArr()));
    }

    @Override
    public boolean isValid(String value) {
        // Null counts as valid, so the constraint only applies to present values. Matching uses
        // List.contains, which is exact and case-sensitive.
        if (value == null) {
            return true;
        }

        return allowStrList.contains(value);
    }
}
