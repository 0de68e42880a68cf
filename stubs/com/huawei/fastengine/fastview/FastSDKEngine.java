/*
 * Stand-in for FastSDKEngine of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.fastengine.fastview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Entry of the quick-app engine, a separate app on the device ("com.huawei.fastapp"). The answers
 * come from that package's presence and version on the device.
 */
public final class FastSDKEngine {
    private static final String ENGINE_PACKAGE = "com.huawei.fastapp";

    private FastSDKEngine() {
    }

    /**
     * Init result callback: 0 is success.
     */
    public interface IInitCallback {
        void initRes(int res);
    }

    public static void initialize(Context context, IInitCallback callback) {
        if (callback != null) {
            callback.initRes(getVersion(context) > 0 ? 0 : -1);
        }
    }

    public static int getVersion(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(ENGINE_PACKAGE, 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The rpk type the engine on the device takes: 1 (a plain rpk) when the engine is installed, else 0. */
    public static int getSupportRpkType(Context context) {
        return getVersion(context) > 0 ? 1 : 0;
    }

    public static int launchFastAppByDeeplink(Context context, String deeplink, LaunchOption option) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        intent.setPackage(ENGINE_PACKAGE);
        return start(context, intent) ? 0 : -1;
    }

    public static void openEngineByInterruptedLink(Context context, String interruptedLink, String srcPackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(interruptedLink));
        intent.setPackage(ENGINE_PACKAGE);
        intent.putExtra("srcPackageName", srcPackageName);
        start(context, intent);
    }

    public static void downloadEngine(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ENGINE_PACKAGE)));
    }

    private static boolean start(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Options for launching a fast app.
     */
    public static class LaunchOption {
        private boolean latestNeed;

        private int shortCutStrategy;

        private String actionbarLockCustomize;

        private boolean actionbarLockStatus;

        public boolean isLatestNeed() {
            return latestNeed;
        }

        public void setLatestNeed(boolean latestNeed) {
            this.latestNeed = latestNeed;
        }

        public int getShortCutStrategy() {
            return shortCutStrategy;
        }

        public void setShortCutStrategy(int shortCutStrategy) {
            this.shortCutStrategy = shortCutStrategy;
        }

        public String getActionbarLockCustomize() {
            return actionbarLockCustomize;
        }

        public void setActionbarLockCustomize(String actionbarLockCustomize) {
            this.actionbarLockCustomize = actionbarLockCustomize;
        }

        public boolean isActionbarLockStatus() {
            return actionbarLockStatus;
        }

        public void setActionbarLockStatus(boolean actionbarLockStatus) {
            this.actionbarLockStatus = actionbarLockStatus;
        }
    }
}
