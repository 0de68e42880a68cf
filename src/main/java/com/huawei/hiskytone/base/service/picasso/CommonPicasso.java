/*
 * Lazily builds the shared general-purpose Picasso instance, with a 120 MiB memory cache and a
 * disk cache placed on external storage when it is mounted.
 */
package com.huawei.hiskytone.base.service.picasso;

import android.os.Environment;

import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 通用的 Picasso 封装类
 *
 */
public class CommonPicasso {
    private static final Object lock = new Object();
    private static Picasso instance;

    /**
     * 返回单例模式的Picasso对象
     *
     * @return Picasso实例
     */
    public static Picasso getInstance() {
        // The check and the creation run under one lock, so racing first calls still build a
        // single instance.
        synchronized (lock) {

            if (null != instance) {
                return instance;
            }
            boolean isEnabled = !EnvironmentConfig.isOnlineEnv();
            instance = new Picasso.Builder(ContextUtils.getContext())
                    .downloader(new PicassoDownloader(getCacheDir()))
                    .memoryCache(new LruCache(120 * 1024 * 1024))
                    .loggingEnabled(isEnabled)
                    .indicatorsEnabled(isEnabled)
                    .build();
            return instance;
        }
    }

    /**
     * 获取Picasso磁盘缓存的文件夹，外部存储不可用时使用内部存储
     *
     * @return 缓存文件夹
     */
    public static File getCacheDir() {
        File dir = null;
        // getExternalFilesDir can return null even while storage is mounted. Both that case and
        // unmounted storage fall back to the internal "picasso" folder, the same path AdsPicasso
        // uses.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = ContextUtils.getContext().getExternalFilesDir("picasso");
        }
        if (null == dir) {
            dir = new File(ContextUtils.getContext().getFilesDir(), "picasso");
        }
        return dir;
    }
}
