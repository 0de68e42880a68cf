/*
 * Lazily builds a shared Picasso instance for pop-up images with a 20 MiB memory cache. Its disk
 * cache lives in its own internal "pop_picasso" folder, apart from the other Picasso instances.
 */
package com.huawei.hiskytone.base.service.picasso;

import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 使用独立缓存目录的弹窗图片 Picasso 封装类
 *
 */
public class OpenPopPicasso {
    private static final Object lock = new Object();

    private static Picasso instance;

    /**
     * 返回单例模式的Picasso对象
     *
     * @return Picasso实例
     */
    public static Picasso getInstance() {
        // Checking and creating under the same lock keeps a single instance when first calls race.
        synchronized (lock) {
            if (null != instance) {
                return instance;
            }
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
        return new File(ContextUtils.getContext().getFilesDir(), "pop_picasso");
    }
}
