/*
 * Validates that a CharSequence is not empty: null passes and zero length fails. initialize must
 * run first so getMessage returns the message built from the annotation and field name.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

/**
 * NotEmpty注解校验器
 */
public class NotEmptyValidator2 implements Validator<KfsNotEmpty, CharSequence> {

    private String msg;

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public void initialize(String name, KfsNotEmpty config) {
        msg = KfsValueUtils.buildMessage(config, name);
    }

    @Override
    public boolean isValid(CharSequence value) {
        if (value == null) {
            return true;
        }

        return value.length() > 0;
    }
}
