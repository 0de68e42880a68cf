/*
 * Declares availability, installation, enablement and version checks on services or packages, plus
 * restoring checker state from a BundleRequest.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

public interface ServiceChecker {
    boolean isAvailable(Context context, String className, boolean checkUpdate);

    boolean isEnabled();

    boolean isInstalled(Context context, String packageName);

    boolean isServiceAvailable(String scope, String name, String value);

    int getVersionCode(Context context);

    void restoreState(BundleRequest request);
}
