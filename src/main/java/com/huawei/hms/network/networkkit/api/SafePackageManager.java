/*
 * Wraps PackageManager.getPackageInfo so that failures return null instead of throwing. create
 * stores a context, and getCurrentPackageInfo looks up that context's own package name and
 * delegates to getPackageInfo. getPackageInfo checks the context, package name and package manager
 * before calling the system and catches any exception. Callers must handle a null result.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Optional;

/**
 * 安全的PackageManager工具类，防止空指针异常
 *
 */
public class SafePackageManager {
    private static final String TAG = "SafePackageManager";

    private final Context context;

    private SafePackageManager(Context context) {
        this.context = context;
    }

    private PackageInfo getPackageInfoFromContext(int flags, Context context) {
        return getPackageInfo(context.getPackageName(), flags);
    }

    /**
     * 创建安全的PackageManager工具类实例
     *
     * @param context 上下文
     * @return 安全的PackageManager工具类实例
     */
    public static SafePackageManager create(Context context) {
        return new SafePackageManager(context);
    }

    /**
     * 获取当前应用的PackageInfo
     *
     * @param flags 表示需要获取的包信息的标志
     * @return 当前应用的PackageInfo
     */
    public PackageInfo getCurrentPackageInfo(int flags) {
        // A null context short-circuits to null here, before getPackageName is called on it.
        return Optional.ofNullable(context)
            .map(context -> getPackageInfoFromContext(flags, context))
            .orElse(null);
    }

    /**
     * 获取指定包名的PackageInfo
     *
     * @param packageName 需要获取的包名，当前应用可通过{@link #getCurrentPackageInfo(int)}获取相关信息
     * @param flags       表示需要获取的包信息的标志
     * @return 指定包名的PackageInfo，获取失败时返回null
     */
    public PackageInfo getPackageInfo(String packageName, int flags) {
        if (this.context == null) {
            Logger.w(TAG, "getPackageInfo context is null.");
            return null;
        }
        // Only a null name is rejected here; any other string goes to the system call.
        if (packageName == null) {
            Logger.w(TAG, "getPackageInfo packageName is empty.");
            return null;
        }

        final PackageManager packageManager = this.context.getPackageManager();

        if (packageManager == null) {
            Logger.e(TAG, "getPackageInfo packagemanager is null");
            return null;
        }
        // Catches every exception, including a package-not-found failure, and logs the message
        // only at debug level.
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            Logger.e(TAG, "getPackageInfo Exception.");
            Logger.d(TAG, "getPackageInfo Exception." + e.getMessage());
            return null;
        }
    }
}
