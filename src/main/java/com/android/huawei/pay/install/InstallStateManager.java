/*
 * Decides whether the installed pay app is usable, using a single shared instance. The app's
 * version code picks the series by its first digit, and the code is then checked against that
 * series' lowest version. A missing package or a code below the limit gives -1; otherwise the
 * state is 0.
 */
package com.android.huawei.pay.install;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Tells MobileSecurePayHelper whether a usable pay app is installed. The helper passes two lowest
 * version codes, one per version series (codes starting with 1 and with 2); 0 means no limit.
 */
public final class InstallStateManager {
    /** No pay app, or one older than the lowest version of its series. */
    public static final int STATE_NOT_USABLE = -1;

    public static final int STATE_USABLE = 0;

    private static final InstallStateManager INSTANCE = new InstallStateManager();

    private InstallStateManager() {
    }

    public static InstallStateManager getInstallStateManager() {
        return INSTANCE;
    }

    public int getCurrentPayAppInstallState(Context context, int[] lowestSupportVersions) {
        PackageInfo info;
        try {
            // Flags 0 asks only for basic package data; a missing package ends here as not usable.
            info = context.getPackageManager().getPackageInfo(HuaweiPayUtil.PackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return STATE_NOT_USABLE;
        }
        int versionCode = info.versionCode;
        // The array needs at least two entries; every code not starting with 2 uses index 0.
        // Example: code 20100 uses index 1; with 20000 there, 20100 >= 20000 gives usable.
        int lowest = String.valueOf(versionCode).startsWith("2") ? lowestSupportVersions[1] : lowestSupportVersions[0];
        return versionCode >= lowest ? STATE_USABLE : STATE_NOT_USABLE;
    }

    /** The pay app's package when it is usable, else null. */
    public String getFirstChoicePayPackage(Context context, int[] lowestSupportVersions) {
        // Repeats the full package lookup on each call rather than caching the state.
        return getCurrentPayAppInstallState(context, lowestSupportVersions) == STATE_USABLE ? HuaweiPayUtil.PackageName : null;
    }
}
