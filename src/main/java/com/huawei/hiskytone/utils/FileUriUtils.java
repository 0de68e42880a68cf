package com.huawei.hiskytone.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件Uri工具，经本应用的FileProvider对外提供文件
 *
 */
public final class FileUriUtils {
    private static final String AUTHORITY_SUFFIX = ".fileProvider";

    private FileUriUtils() {
    }

    /**
     * 获取文件对外分享的Uri
     *
     * @param context 上下文
     * @param file 文件
     * @return 文件Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }

    /**
     * 获取文件Uri，同 {@link #getUriForFile(Context, File)}
     *
     * @param context 上下文
     * @param file 文件
     * @return 文件Uri
     */
    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}
