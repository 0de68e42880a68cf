/*
 * Implements the KfsNotEmpty rule for short arrays: null passes and only a zero-length array
 * fails, with the message built once in initialize.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

public class ShortArrayNotEmptyValidator implements Validator<KfsNotEmpty, short[]> {

    private String mMessage;

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public void initialize(String message, KfsNotEmpty kfsNotEmpty) {
        mMessage = KfsValueUtils.buildMessage(kfsNotEmpty, message);
    }

    @Override
    public boolean isValid(short[] value) {
        // An array with at least one element passes, whatever its values.
        return value == null || value.length > 0;
    }
}
