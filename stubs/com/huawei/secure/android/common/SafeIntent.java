/*
 * Stand-in for the Huawei SecureAndroid SDK class SafeIntent (older package) (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the Android framework.
 */
package com.huawei.secure.android.common;

import android.content.Intent;

/**
 * The SDK's older name of {@link com.huawei.secure.android.common.intent.SafeIntent}.
 */
public class SafeIntent extends com.huawei.secure.android.common.intent.SafeIntent {
    public SafeIntent() {
        super();
    }

    public SafeIntent(Intent intent) {
        super(intent);
    }
}
