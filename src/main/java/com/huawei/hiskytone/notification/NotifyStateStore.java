/*
 * Singleton SharedPreferences store, via BaseSpManager under the file name notifyState_properties,
 * holding one flag for whether notifications are enabled.
 */
package com.huawei.hiskytone.notification;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * NotifyStateStore
 *
 */
public final class NotifyStateStore extends BaseSpManager
{
  private static final NotifyStateStore INSTANCE = new NotifyStateStore();

  /**
   * 通知开关状态的键
   */
  private static final String KEY_NOTIFY_ENABLE = "notify_enable_state";

  private NotifyStateStore()
  {
    super("notifyState_properties", true);
  }

  public static NotifyStateStore getInstance()
  {
    return INSTANCE;
  }

  /**
   * 通知开关是否是开启的
   *
   * @return true表示通知已开启
   */
  public boolean isNotifyEnabled()
  {
    // Reads false until enableNotify has written true. This class offers no way to write false.
    return getBoolean(KEY_NOTIFY_ENABLE, false);
  }

  /**
   * 开启通知
   */
  public void enableNotify()
  {
    putBoolean2(KEY_NOTIFY_ENABLE, true);
  }

}
