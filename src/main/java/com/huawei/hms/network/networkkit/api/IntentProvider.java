package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

/**
 * Builds Intents. The overload with packageName targets a specific package.
 */
public interface IntentProvider {
    /**
     * Build an {@link Intent}.
     *
     * @param action The action of {@link Intent} to be built.
     * @return The {@link Intent}.
     */
    Intent createIntent(String action);

    /**
     * Build an {@link Intent}.
     *
     * @param action The action of {@link Intent} to be built.
     * @param packageName The package name to be used to new {@link Intent}.
     * @return The {@link Intent}
     */
    Intent createIntent(String action, String packageName);
}
