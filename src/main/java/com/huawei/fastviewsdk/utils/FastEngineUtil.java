/*
 * Checks through PackageUtils whether the engine package is installed; the package name constant
 * is also used to build the market link.
 */
package com.huawei.fastviewsdk.utils;

import android.content.Context;

import com.huawei.hicloud.framework.utils.PackageUtils;

/**
 * 快应用引擎工具
 */
public final class FastEngineUtil {
    /**
     * 快应用引擎包名
     */
    public static final String ENGINE_PACKAGE = "com.huawei.fastapp";

    private FastEngineUtil() {
    }

    /**
     * 快应用引擎是否已安装
     *
     * @param context 上下文
     * @return 是否存在
     */
    public static boolean exists(Context context) {
        return PackageUtils.isTargetApkExist(context, ENGINE_PACKAGE);
    }
}
