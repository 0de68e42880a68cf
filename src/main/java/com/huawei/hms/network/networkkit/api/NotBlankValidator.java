/*
 * Validator for KfsNotBlank. initialize builds the failure message from the annotation and the
 * field name, and isValid accepts null but rejects text that is empty after trimming.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotBlank;

public class NotBlankValidator implements Validator<KfsNotBlank, CharSequence> {
    /**
     * 校验失败时的提示信息
     */
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(final String name, final KfsNotBlank annotation) {
        // 拼接提示信息
        message = KfsValueUtils.buildMessage(annotation.message(), name + " can't be blank");
    }

    @Override
    public boolean isValid(final CharSequence text) {
        // Null counts as valid; only non-null text is checked. For example, "  " trims to length 0
        // and fails.
        if (text == null) {
            return true;
        }
        return text.toString().trim().length() > 0;
    }
}
