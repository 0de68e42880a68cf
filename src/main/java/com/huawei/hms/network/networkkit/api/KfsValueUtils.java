/*
 * Builds the validation failure messages for the KfsSize, KfsNotEmpty, KfsMin and KfsMax
 * constraints. Each overload composes a default text from the field name and the annotation's
 * bounds. It passes that default, with the annotation's own message, to the two-string
 * buildMessage, which keeps the annotation's message unless it is null or empty.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;

/**
 * 校验失败提示语：注解给出的提示语优先，为空时用字段名拼出的默认提示语
 */
public final class KfsValueUtils {
    private KfsValueUtils() {
    }

    public static String buildMessage(String message, String defaultMessage) {
        // Null and empty messages both fall back to the default, but a message made only of spaces
        // is kept.
        return message == null || message.isEmpty() ? defaultMessage : message;
    }

    public static String buildMessage(KfsSize size, String fieldName) {
        // For example, field name "name" with min 1, max 8 and an empty message gives "name size
        // must in [1, 8]".
        return buildMessage(size.message(), fieldName + " size must in [" + size.min() + ", " + size.max() + "]");
    }

    public static String buildMessage(KfsNotEmpty notEmpty, String fieldName) {
        return buildMessage(notEmpty.message(), fieldName + " can't be empty");
    }

    public static String buildMessage(KfsMin min, String fieldName) {
        return buildMessage(min.message(), fieldName + " must >= " + min.value());
    }

    public static String buildMessage(KfsMax max, String fieldName) {
        return buildMessage(max.message(), fieldName + " must <= " + max.value());
    }
}
