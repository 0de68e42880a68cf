package com.huawei.skytone.notify.services;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.oo2;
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
    boolean show(NotifyWindow notifyWindow, oo2 storableItem);

    /**
     * Shows the notify window registered under this id rather than a given instance.
     */
    boolean showById(int id, oo2 storableItem);

    /**
     * Reports whether the notify window with this id is currently shown.
     */
    boolean isShown(int id);
}
