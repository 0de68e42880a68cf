/*
 * Builds cross-module keys and the wifi provider authority by appending suffixes to
 * EnvironmentConfig.getCurrentPackageName. These are evaluated once, when the class is
 * initialised. getPackageName instead reads the package of whatever Context is passed.
 */
package com.huawei.hiskytone.base.service.util;

import android.content.Context;

import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;

/**
 * 存放和多个业务模块相关的常量
 *
 */
public final class FusionField {

    public static final String wifiMgrKey = EnvironmentConfig.getCurrentPackageName() + ".wifiMgr";

    public static final String versionTooLowKey = EnvironmentConfig.getCurrentPackageName() + ".versionTooLow";

    /**
     * Authority of the preset wifi database provider (WifiContentProvider).
     */
    public static final String AUTHORITY = EnvironmentConfig.getCurrentPackageName() + ".wifiprovider";

    private FusionField() {
    }

    /**
     * 获取包名
     *
     * @param context appContext
     * @return 包名
     */
    public static String getPackageName(Context context) {
        // A null context throws NullPointerException here.
        return context.getPackageName();
    }
}
