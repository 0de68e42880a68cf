/*
 * Accepts a char array when it has at least one element, and also accepts null. initialize builds
 * the failure message from the annotation and text, and getMessage returns null until initialize
 * has run.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class NotEmptyValidator implements Validator<KfsNotEmpty, char[]> {

    private String value;

    @Override
    public String getMessage() {
        return value;
    }

    @Override
    public void initialize(String text, KfsNotEmpty arg) {
        value = KfsValueUtils.buildMessage(arg, text);
    }

    @Override
    public boolean isValid(char[] arg) {
        if (arg == null) {
            return true;
        }

        return arg.length > 0;
    }
}
