/*
 * Checks a string against a regex read from a KfsStringRegex annotation. initialize must run first
 * to set the regex, and getMessage reports why the latest failing check failed.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsStringRegex;

public class RegexValidator implements Validator<KfsStringRegex, String> {
    private String regex;

    private String message;


    @Override
    public String getMessage() {
        // Stays null until a check fails, and a later passing check leaves the previous message in
        // place.
        return message;
    }

    @Override
    public void initialize(String param, KfsStringRegex annotation) throws ValidationException {
        this.regex = annotation.regex();
    }

    @Override
    public boolean isValid(String param) {
        if (param == null) {
            message = "string is null";
            return false;
        } else if (!param.matches(regex)) {
            message = "value is not match";
            return false;
        }
        return true;
    }
}
