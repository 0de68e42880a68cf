/*
 * Notification bar for push messages. createData restores a PushMessage from its stored string.
 * buildNotification applies the sound, vibrate and light defaults, the title and text, an optional
 * picture and full-text style, and an optional action button before the base class builds it. The
 * id comes from the caller, so each push can get its own notification.
 */
package com.huawei.hiskytone.notification.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.huawei.hiskytone.model.bo.push.PushMessage;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.notify.notification.NotificationBar;

/**
 * PushNotification
 *
 */
public class PushNotification extends NotificationBar<PushMessage>
{
  private static final String TAG = "PushNotification";

  public PushNotification(int id)
  {
    super(id);
  }

  @Override
  protected PushMessage createData(String data)
  {
    PushMessage pushMessage = new PushMessage();
    pushMessage.restore(data);
    return pushMessage;
  }

  @Override
  protected void onAction(int action, PushMessage notificationData)
  {
    super.onAction(action, notificationData);
    Logger2.debug(TAG, "onAction");
  }

  @Override
  protected Notification buildNotification(Context context, PushMessage pushMessage)
  {
    // A null message yields no Notification at all.
    if (pushMessage == null)
    {
      Logger2.error(TAG, "pushMessage is null");
      return null;
    }
    // 设置提示音、震动、灯光，是否使用默认
    setDefault(pushMessage.getIsSoundVibrateLight());
    setOngoing(false);
    applyContent(pushMessage);
    addActionButton(pushMessage);
    return super.buildNotification(context, pushMessage);
  }

  private void applyContent(PushMessage message)
  {
    String title = message.getTitle();
    String text = message.getContent();
    setTitle(title);
    setText(text);
    // 图片不为空时设置图片
    Bitmap appBitmap = message.getBitmap();
    if (appBitmap != null)
    {
      setBitmap(appBitmap);
    }

    // BigTextStyle shows the full content when the notification is expanded, instead of one
    // truncated line.
    if (message.isShowFullText())
    {
      setStyle(new NotificationCompat.BigTextStyle().bigText(text));
    }
  }

  private void addActionButton(PushMessage message)
  {
    // The button is added only when both the label and the deep link are non-empty, because the
    // button's intent is built from the message.
    if (StringUtils3.isEmpty(message.getActionText()) || StringUtils3.isEmpty(message.getDeepLink()))
    {
      return;
    }
    setActionText(message.getActionText());
    setActionIntent(createContentIntent(message, 100));
  }
}
