/*
 * Wraps a plain Intent in the library SafeIntent; the no-argument form wraps an empty Intent.
 */
package com.huawei.skytone.framework.secure;

import android.content.Intent;

/**
 * 重新包装SafeIntent
 */
public class SafeIntent extends com.huawei.secure.android.common.intent.SafeIntent {
    public SafeIntent(Intent intent) {
        super(intent);
    }

    public SafeIntent() {
        this(new Intent());
    }
}
