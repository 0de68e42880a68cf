package com.huawei.hicloud.ui.launcher;

import android.content.Intent;

/**
 * Reads the data a screen was started with (or a result came back with) out of its Intent.
 *
 * @param <T> type of the decoded data
 */
public interface IntentDecoder<T> {
    /**
     * @param intent the Intent to read; may be null when a launch ended without a result
     * @return the decoded data, or null
     */
    T decode(Intent intent);
}
