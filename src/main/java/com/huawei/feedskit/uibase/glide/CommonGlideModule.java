/*
 * Extends Glide's library module without registering any components, and offers a static helper
 * that picks a directory named "glide" for cached data.
 */
package com.huawei.feedskit.uibase.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.io.File;

public class CommonGlideModule extends LibraryGlideModule {
    private static final String CACHE_DIR_NAME = "glide";

    private static final String LOG_TAG = "CommonGlideModule";

    @Override
    public void registerComponents(
            @NonNull Context context,
            @NonNull Glide glide,
            @NonNull Registry registry) {

    }

    public static File getCacheDir() {
        File cacheDir = null;
        // The literal is the value of Environment.MEDIA_MOUNTED, so the app-specific external
        // directory is tried only when external storage is mounted.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // 根据上下文拿到缓存路径
            cacheDir = ContextUtils.getApplicationContext().getExternalFilesDir(CACHE_DIR_NAME);
        }
        // Covers both unmounted storage and getExternalFilesDir returning null, so the result is
        // never null; the internal fallback directory is not created here.
        if (cacheDir == null) {
            cacheDir = new File(ContextUtils.getApplicationContext().getFilesDir(), CACHE_DIR_NAME);
        }
        return cacheDir;
    }
}
