package com.huawei.hicloud.ui.launcher;

import android.content.Intent;

/**
 * Builds the Intent a screen is started with.
 */
public interface IntentEncoder {
    /**
     * @return the Intent to start
     */
    Intent encode();
}
