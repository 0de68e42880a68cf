/*
 * Stand-in for the Huawei FAQ/feedback SDK's key provider (com.huawei.phoneservice.feedbackcommon.utils.encrypt), outside
 * code that no Maven registry serves. The SDK's key is hidden in the SDK itself; this stand-in holds no key
 * and answers null, so nothing encrypted under that key is read.
 */
package com.huawei.phoneservice.feedbackcommon.utils.encrypt;

import android.content.Context;

public final class EncryptKeyProvider {
    private EncryptKeyProvider() {
    }

    public static String getKey(Context context) {
        return null;
    }
}
