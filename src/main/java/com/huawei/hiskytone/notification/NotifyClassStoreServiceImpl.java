/*
 * Registers, through the HiveService annotation, the local implementation of
 * NotifyClassStoreService, which tells the notify framework which class to build for each
 * notification id. Bar id 108 maps to HardCardFailNotification, and no notify windows are
 * provided.
 */
package com.huawei.hiskytone.notification;

import android.util.SparseArray;

import com.huawei.hive.anno.HiveService;
import com.huawei.hiskytone.notification.ctrl.HardCardFailNotification;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.notify.notification.NotificationBar;
import com.huawei.skytone.notify.notification.NotifyWindow;
import com.huawei.skytone.notify.services.NotifyClassStoreService;

/**
 * NotifyClassStoreServiceImpl
 *
 */
@HiveService(from = NotifyClassStoreService.class, name = "NotifyClassStoreService", type = HiveService.Type.LOCAL)
public class NotifyClassStoreServiceImpl implements NotifyClassStoreService
{

  private static final String TAG = "NotifyClassStoreService";

  @Override
  public SparseArray<Class<? extends NotificationBar>> getNotificationBars()
  {
    // A new array is built on each call. The key 108 must match the id that
    // HardCardFailNotification passes to its superclass.
    SparseArray<Class<? extends NotificationBar>> bars = new SparseArray<>();
    bars.put(108, HardCardFailNotification.class);
    return bars;
  }

  @Override
  public SparseArray<Class<? extends NotifyWindow>> getNotifyWindows()
  {
    Logger2.debug(TAG, "getNotifyWindows() no impl");
    // Returns null rather than an empty array, so callers must handle null.
    return null;
  }

}
