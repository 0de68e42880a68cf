/*
 * The calls a jumper can use: fill a bundle, open quick apps with or without a version flag, check
 * the fast engine and platform version, and open H5 pages.
 */
package com.huawei.aps.router.base;

import android.content.Context;

import com.huawei.secure.android.common.intent.SafeBundle;

public interface JumperHelper {

    void fillBundle(SafeBundle bundle);

    boolean openQuickApp(Context context, String url);

    boolean isFastEngineInstalled();

    boolean openQuickAppWithVersion(Context context, String url, boolean isQuickApp);

    int getPlatformVersion(Context context);

    /**
     * Open H5 page
     */
    boolean openH5Page(String title, String url);

}
