/*
 * Supplies a piece of text that may be null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

public interface NullableStringProvider {
    @Nullable
    String getText();
}
