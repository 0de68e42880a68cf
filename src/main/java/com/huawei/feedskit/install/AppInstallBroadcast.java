/*
 * Keeps a process-wide receiver that maps package names to install callbacks. InstallUtils adds an
 * observer and registers this receiver for that package. When a package-added broadcast names a
 * watched package, its callback runs and the entry is dropped. After the last entry goes, the
 * receiver is unregistered from the application context and the singleton is cleared, so the next
 * getInstance builds a fresh receiver.
 */
package com.huawei.feedskit.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.hicloud.base.utils.UriUtils;

/**
 * AppInstallBroadcast.
 *
 */
public class AppInstallBroadcast extends SafeBroadcastReceiver {
    private static final String TAG = "AppInstallBroadcast";

    private final int maxObservers = 20;
    /**
     * Holds at most 20 pending packages; adding a 21st distinct one evicts the earliest-added
     * entry, whose callback then never runs.
     */
    EvictCollection<String, AppInstallBroadcast.OnAppInstall> observers = new EvictCollection<>(maxObservers);
    private static volatile AppInstallBroadcast instance = null;

    /**
     * getInstance.
     *
     * @return AppInstallBroadcast
     */
    public static AppInstallBroadcast getInstance() {
        // The lock is taken on every call; the null check matters because removeObserver resets
        // instance once no observers remain.
        synchronized (AppInstallBroadcast.class) {
            if (instance == null) {
                instance = new AppInstallBroadcast();
            }
        }
        return instance;
    }

    /**
     * addObserver.
     *
     * @param packageName String
     * @param onAppInstalled OnAppInstall
     *
     */
    public void addObserver(String packageName, AppInstallBroadcast.OnAppInstall onAppInstalled) {
        FeedsLogger.info(TAG, "addObserver: add install app, packageName = " + packageName);
        if (onAppInstalled == null || packageName == null) {
            FeedsLogger.warn(TAG, "onAppInstall or packageName is null");
            return;
        }
        // Adding the same package again replaces its callback and makes it the newest entry.
        observers.add(packageName, onAppInstalled);
    }

    private void removeObserver(String packageName) {
        FeedsLogger.info(TAG, "removeObserver: remove install app, packageName = " + packageName);
        observers.remove(packageName);
        // Unregistering and clearing instance happen only when no package is still awaited.
        if (observers.isEmpty() && instance != null) {
            ContextUtils.getApplicationContext().unregisterReceiver(instance);
            instance = null;
        }
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (!TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            // For a data URI such as package:com.example.app, the package name is the part after
            // the scheme, matching the scheme-specific part that InstallUtils puts in the filter.
            String pkgName = UriUtils.getSchemeSpecificPart(uri);
            if (!TextUtils.isEmpty(pkgName)) {
                AppInstallBroadcast.OnAppInstall onAppInstall = observers.get(pkgName);
                if (onAppInstall != null) {
                    FeedsLogger.info(TAG, "onAppInstalled: app installed successfully.");
                    onAppInstall.onAppInstalledSuccessfully();
                    // The callback runs first and its entry is removed right after, so each
                    // registered callback fires at most once.
                    removeObserver(pkgName);
                } else {
                    FeedsLogger.warn(TAG, "onAppInstall is null");
                }
            }
        }
    }

    /**
     * OnAppInstall.
     *
     */
    public interface OnAppInstall {
        /**
         * onAppInstalledSuccessfully.
         */
        public void onAppInstalledSuccessfully();
    }
}
