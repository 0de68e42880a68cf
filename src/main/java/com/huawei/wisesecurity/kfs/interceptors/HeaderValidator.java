/*
 * Static checks that reject header values containing control or non-ASCII characters, throwing
 * ApiMessageException on the first bad character found.
 */
package com.huawei.wisesecurity.kfs.interceptors;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.ApiMessageException;

import java.util.Map;

public class HeaderValidator {
    private HeaderValidator() {
    }

    public static void validateHeaderValue(String headerValue) throws ApiMessageException {
        // Null and empty values pass without a check.
        if (TextUtils.isEmpty(headerValue)) {
            return;
        }
        char[] value = headerValue.toCharArray();
        for (int i = 0; i < value.length; i++) {
            char character = value[i];
            // Rejects codes 0 to 31 except tab (9), and every code from 127 up, so DEL and any
            // non-ASCII character such as 'é' fail, while space (32) through '~' (126) pass.
            if (!((character <= 31 && character != 9) || character >= 127)) {
                continue;
            } else {
                throw new ApiMessageException("Unexpected char in header value");
            }
        }
    }

    public static void validateHeaders(Map<String, String> headers) throws ApiMessageException {
        // Only the values are checked; header names are not inspected.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            validateHeaderValue(entry.getValue());
        }
    }

    public static <T> void checkNotNull(T reference) throws ApiMessageException {
        if (reference == null) {
            throw new ApiMessageException("Null reference");
        }
    }
}
