/*
 * Lazily builds one shared Picasso instance for advertisement images, with a 20 MiB memory cache
 * and an OkHttp-based disk cache in the app's internal "picasso" folder. deleteStaleFiles empties
 * that folder.
 */
package com.huawei.hiskytone.base.service.picasso;

import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FileUtils;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 用于广告图片下载的 Picasso 封装类
 *
 */
public class AdsPicasso {
    private static final Object lock = new Object();

    private static Picasso instance;

    /**
     * 返回单例模式的Picasso对象
     *
     * @return Picasso实例
     */
    public static Picasso getInstance() {
        // The null check and the creation both happen under the lock, so concurrent first calls
        // build only one instance.
        synchronized (lock) {
            if (null != instance) {
                return instance;
            }
            // Logging and on-image debug indicators are on only outside the online environment.
            boolean isEnabled = !EnvironmentConfig.isOnlineEnv();
            instance = new Picasso.Builder(ContextUtils.getContext())
                    .downloader(new PicassoDownloader(getCacheDir()))
                    .memoryCache(new LruCache(20 * 1024 * 1024))
                    .loggingEnabled(isEnabled)
                    .indicatorsEnabled(isEnabled)
                    .build();
            return instance;
        }
    }


    /**
     * 获取Picasso磁盘缓存的文件夹
     *
     * @return 缓存文件夹
     */
    public static File getCacheDir() {
        return new File(ContextUtils.getContext().getFilesDir(), "picasso");
    }

    /**
     * 删除Picasso缓存中过期的数据
     */
    public static void deleteStaleFiles() {
        // Every name in the cache directory is logged and then deleted, with no check of age or
        // use; the directory itself stays.
        for (String fileName : FileUtils.listFileNames(getCacheDir())) {
            Logger.infoWithModule("Advertisement", "AdsPicasso", "Data for file " + fileName + " is no longer exist. Prepare to delete.");
            FileUtils.deletePath(getCacheDir() + File.separator + fileName);
        }
    }
}
