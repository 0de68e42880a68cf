package com.huawei.skytone.notify.services;

import android.util.SparseArray;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.notify.notification.NotificationBar;
import com.huawei.skytone.notify.notification.NotifyWindow;

/**
 * <p>NotifyWindow class store service.</>
 */
public interface NotifyClassStoreService extends IBaseHiveService {

    /**
     * return notify windows
     */
    SparseArray<Class<? extends NotifyWindow>> getNotifyWindows();

    /**
     * return notification bars
     */
    SparseArray<Class<? extends NotificationBar>> getNotificationBars();
}
