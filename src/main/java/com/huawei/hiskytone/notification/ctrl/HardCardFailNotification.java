/*
 * Notification bar shown for id 108. createData restores a HardCardNotification from its stored
 * string. buildNotification applies the data's default flag, makes the notification non-ongoing,
 * sets a fixed title and text from string resources, and then lets the base class build it.
 */
package com.huawei.hiskytone.notification.ctrl;

import android.app.Notification;
import android.content.Context;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.HardCardNotification;
import com.huawei.skytone.notify.notification.NotificationBar;

/**
 * 服务卡插卡找卡失败通知栏
 *
 */
public class HardCardFailNotification extends NotificationBar<HardCardNotification>
{
  public static final String TAG = "HardCardFailNotification";

  public HardCardFailNotification()
  {
    // Id 108 is also the key under which NotifyClassStoreServiceImpl registers this class.
    super(108);
  }

  @Override
  protected HardCardNotification createData(String data)
  {
    HardCardNotification notifyData = new HardCardNotification();
    notifyData.restore(data);
    return notifyData;
  }

  @Override
  protected void onAction(int action, HardCardNotification notificationData)
  {
    super.onAction(action, notificationData);
  }

  @Override
  public Notification buildNotification(Context context, HardCardNotification notificationData)
  {
    // With null data the default flag is left as it was, and the base class still builds the
    // notification.
    if (notificationData != null)
    {
      setDefault(notificationData.isDefault());
    }
    setOngoing(false);
    // Title and text are set before delegating so they are in place when the base class builds.
    configureTexts();
    return super.buildNotification(context, notificationData);
  }

  // ==================================================================================================================
  //
  // Private
  //
  // ==================================================================================================================

  private void configureTexts()
  {
    setTitle(ResourceUtils.getString(R.string.skytone_sim_find));
    setText(ResourceUtils.getString(R.string.Skytone_sim_card_found2));
  }
}
