package com.huawei.skytone.notify.services;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.notify.notification.NotifyWindow;

/**
 * define the service for Notify Window
 */
public interface NotifyWindowService extends IBaseHiveService {

    /**
     * just dismiss these notification
     */
    void dismiss(int id);

    /**
     * dismiss all notify windows
     */
    void dismissAll();

    /**
     * show notify window
     */
    boolean show(NotifyWindow notifyWindow, StorableItem storableItem);

    /**
     * Shows the notify window registered under this id rather than a given instance.
     */
    boolean showById(int id, StorableItem storableItem);

    /**
     * Reports whether the notify window with this id is currently shown.
     */
    boolean isShown(int id);
}
