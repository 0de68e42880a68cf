/*
 * Registers a service that should supply the tables of notification bar and window classes, but
 * both lookups only log that there is no implementation and return null. Any caller must handle a
 * null SparseArray from either method.
 */
package com.huawei.hiskytone.notify;

import android.util.SparseArray;

import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.notify.notification.NotificationBar;
import com.huawei.skytone.notify.notification.NotifyWindow;
import com.huawei.skytone.notify.services.NotifyClassStoreService;

/**
 * 通知类存储实现
 *
 */
@HiveService
public class NotifyClassStoreServiceImpl implements NotifyClassStoreService {
    private static final String TAG = "NotifyClassStoreService";

    public NotifyClassStoreServiceImpl() {
    }

    /**
     * 获取Notification类型
     *
     * @return SparseArray
     */
    @Override
    public SparseArray<Class<? extends NotificationBar>> getNotificationBars() {
        Logger.buildHeader(TAG, "getNotificationBars() no impl");
        // Returns null rather than an empty SparseArray, so a caller that iterates the result must
        // check for null first.
        return null;
    }

    /**
     * 获取NotifyWindows类型
     *
     * @return SparseArray
     */
    @Override
    public SparseArray<Class<? extends NotifyWindow>> getNotifyWindows() {
        Logger.buildHeader(TAG, "getNotifyWindows() no impl");
        return null;
    }
}
