/*
 * Lazily creates one process-wide Network Kit DownloadManager and queues download tasks on it. The
 * manager has a connection timeout of 20000, up to six tasks and analytics disabled. instance uses
 * double-checked locking on a volatile field, so the Context from the first call builds the
 * manager and later Contexts are ignored. createTask is synchronized, so tasks are submitted one
 * at a time.
 */
package com.huawei.fastviewsdk.framework.loader.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadManager;
import com.huawei.hms.framework.network.download.DownloadManagerBean;
import com.huawei.hms.framework.network.download.DownloadManagerBuilder;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.skytone.framework.secure.SafeRandom2;

/**
 * Instances of DownloadManager for different modules.
 *
 */
public class NetworkKitDownloadManager {
    @Nullable
    private static volatile NetworkKitDownloadManager instance = null;
    private final DownloadManager downloadManager;

    private NetworkKitDownloadManager(@NonNull Context context) {
        DownloadManagerBuilder builder = new DownloadManagerBuilder();
        DownloadManagerBean managerBean = new DownloadManagerBean();

        managerBean.setConnectionTimeOut(20000);

        int randomNumber = SafeRandom2.randomInt();
        builder.context(context)
                .name(randomNumber + "_DownloadBuilder")
                .taskNum(6)
                .analyticEnable(false)
                .managerBean(managerBean);

        downloadManager = builder.build();
    }

    /**
     * 获取单例
     *
     * @param context Context
     * @return NetworkKitDownloadManager
     */
    public static NetworkKitDownloadManager instance(@NonNull Context context) {
        // The unlocked first check avoids synchronizing once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (NetworkKitDownloadManager.class) {
                if (instance == null) {
                    instance = new NetworkKitDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * createTask
     *
     * @param bean DownloadTaskBean
     * @throws DownloadException DownloadException
     */
    public synchronized void createTask(DownloadTaskBean bean) throws DownloadException {
        downloadManager.createTask(bean);
    }
}
