/*
 * Lets callers ask the application object for its current Activity, which may be null.
 */
package com.huawei.hicloud.base;

import android.app.Activity;

import androidx.annotation.Nullable;

public interface BaseApplication {
    @Nullable
    Activity getCurrentActivity();
}
