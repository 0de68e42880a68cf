/*
 * Handles the notification-operate broadcast. It reads NotifyIntentArgs from the intent and acts
 * only on action type 0 with a non-empty JSON payload. It turns the payload's deepLink into an
 * Intent with eventId attached and starts it inside this app through startActivityToUi. JSON or
 * URI parse failures are logged and the broadcast is dropped.
 */
package com.huawei.hiskytone.notification.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.notify.notification.NotifyIntentArgs;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PushBroadcastReceiver
 *
 */
public class PushBroadcastReceiver extends SuperSafeBroadcastReceiver
{

  private static final String TAG = "PushBroadcastReceiver";

  /**
   * ACTION_NOTIFICATION_OPERATE
   */
  private static final String ACTION_NOTIFICATION_OPERATE = "com.huawei.skytone.action.NOTIFICATION_OPERATE";

  /**
   * skytone包名
   */
  private static final String PACKAGE_NAME = "com.huawei.hiskytone";

  @Override
  protected void handleBroadCastReceive(Context context, Intent intent, @NonNull String action)
  {
    Logger2.debug(TAG, "handleBroadCastReceive");
    // Other actions delivered to this receiver are ignored before the intent is read.
    if (!ACTION_NOTIFICATION_OPERATE.equals(action))
    {
      Logger2.debug(TAG, "action is not content");
      return;
    }
    if (intent == null)
    {
      Logger2.error(TAG, "intent is null");
      return;
    }
    NotifyIntentArgs args = NotifyIntentArgs.fromIntent(intent);
    String extrasJSON = args.getData();
    int actionType = args.getActionType();
    // Only action type 0 opens a deep link; any other type is logged and ignored.
    if (actionType != 0)
    {
      Logger2.info(TAG, "type ::" + actionType);
      return;
    }

    if (StringUtils3.isEmpty(extrasJSON))
    {
      Logger2.info(TAG, "extras is null");
      return;
    }

    try
    {
      JSONObject jsonObject = new JSONObject(extrasJSON);
      // optString returns an empty string for a missing key. A payload without deepLink therefore
      // stops at the check below, and a missing eventId is forwarded as an empty extra.
      String deeplinkUrl = jsonObject.optString("deepLink");
      String eventId = jsonObject.optString("eventId");
      if (StringUtils3.isEmpty(deeplinkUrl))
      {
        Logger2.info(TAG, "deepLink is null");
        return;
      }
      // With flag 0, Intent.parseUri accepts both intent: URIs and plain URIs, and a plain URI
      // becomes a view intent on that data.
      Intent targetIntent = Intent.parseUri(deeplinkUrl, 0);
      targetIntent.putExtra("eventId", eventId);
      // The browsable category is added, and component, selector and all URI-grant flags are
      // cleared. The parsed link can therefore reach only activities that accept browsable links,
      // and it passes on no URI permissions. startActivityToUi then pins the package to this app.
      targetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
      targetIntent.setComponent(null);
      targetIntent.setSelector(null);
      targetIntent.setFlags(targetIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
          | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
          | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
      startActivityToUi(new SafeIntent(targetIntent));
    }
    catch (JSONException jsonException)
    {
      Logger2.error(TAG, "JSONException");
    }
    catch (URISyntaxException uriSyntaxException)
    {
      Logger2.error(TAG, "URISyntaxException");
    }
  }

  /**
   * 在本应用内启动界面
   *
   * @param intent Intent
   */
  public static void startActivityToUi(SafeIntent intent)
  {
    Context context = ApplicationContextHolder.getContext();
    if (context == null)
    {
      Logger2.error(TAG, "NotifyUtils startActivityToUi: context is null");
      return;
    }
    // A null intent becomes an empty one carrying only the package and the new-task flag. If
    // nothing resolves it, the ActivityNotFoundException is logged.
    if (intent == null)
    {
      intent = new SafeIntent();
    }
    try
    {
      intent.setPackage(PACKAGE_NAME);
      // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    catch (ActivityNotFoundException exception)
    {
      Logger2.error(TAG, "NotifyUtils startActivityToUi: ActivityNotFoundException");
    }
    catch (IllegalArgumentException exception)
    {
      Logger2.error(TAG, "NotifyUtils startActivityToUi: IllegalArgumentException");
      Logger2.debug(TAG, "IllegalArgumentException " + exception.getMessage());
    }
  }
}
