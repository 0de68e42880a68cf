/*
 * Builds the file provider authority by adding ".fileprovider" to the package name, so "a.b"
 * becomes "a.b.fileprovider". An empty or null name gives null.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class AuthorityUtil {
    /**
     * The file provider qualifier.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    @Nullable
    public static String getFileProviderAuthority(Context context) {
        String packageName = context.getPackageName();
        return TextUtils.isEmpty(packageName) ? null : packageName + FILE_PROVIDER_SUFFIX;
    }
}
