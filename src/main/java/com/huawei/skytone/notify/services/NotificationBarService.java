package com.huawei.skytone.notify.services;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.notify.notification.NotificationBar;

import java.util.List;

/**
  define the service for Notification Bar
 */

public interface NotificationBarService extends IBaseHiveService {

    /**
     * just dismiss these notification
     */
    void dismiss(int id);

    /**
     * Dismisses only the given action of the notification with this id, rather than the whole
     * notification.
     */
    void dismissAction(int id, int action);

    /**
     * dismiss all notification bars
     */
    void dismissAll();

    /**
     * dismiss all notification bars except those with these ids
     */
    void dismissAllExclude(List<Integer> ids);

    /**
     * show notification bar
     */
    boolean show(NotificationBar notificationBar, StorableItem storableItem);

    /**
     * get notification bar
     */
    NotificationBar getNotificationBar(int id);

    /**
     * Like dismissNonresidents, but the bars whose ids are in this list stay shown.
     */
    void dismissNonresidentsExclude(List<Integer> ids);

    /** show notification bar by id */
    boolean showById(int id, StorableItem storableItem);

    /**
     * Reports whether the notification bar with this id is currently shown.
     */
    boolean isShown(int id);

    /** dismiss the non-resident notification bars */
    void dismissNonresidents();
}
