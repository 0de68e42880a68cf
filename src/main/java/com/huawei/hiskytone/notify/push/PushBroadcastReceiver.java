/*
 * Handles the notification-operate broadcast for push notifications and opens the deep link
 * carried in its data. The intent is unpacked through Args, and only action type 0 with non-empty
 * JSON data is processed. The deep link is parsed into an intent, stripped of its selector and URI
 * grant flags, and pinned to the app's own package. It must then resolve to an exported activity
 * before startActivityToUi launches it with the event id attached.
 */
package com.huawei.hiskytone.notify.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.notification.Args;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播接受者
 *
 */
public class PushBroadcastReceiver extends SuperSafeBroadcastReceiver {
    @Override
    public void handleBroadCastReceive(Context context,
            Intent intent, @NonNull String action) {
        Logger.buildHeader("PushBroadcastReceiver", "handleBroadCastReceive");
        if (!"com.huawei.skytone.action.NOTIFICATION_OPERATE".equals(action)) {
            Logger.buildHeader("PushBroadcastReceiver", "action is not content");
            return;
        }

        if (intent == null) {
            Logger.error("PushBroadcastReceiver", "intent is null");
            return;
        }
        Args notificationArgs = Args.fromIntent(intent);
        String extras = notificationArgs.getData();
        int type = notificationArgs.getActionType();
        // Only action type 0 opens the deep link; any other type is logged and dropped.
        if (type != 0) {
            Logger.info("PushBroadcastReceiver", "type ::" + type);
            return;
        }
        if (StringUtils.isEmpty(extras)) {
            Logger.info("PushBroadcastReceiver", "extras is null");
            return;
        }
        try {
            JSONObject notfiyJsonObject = new JSONObject(extras);
            String deepLink = notfiyJsonObject.optString("deepLink");
            String eventId = notfiyJsonObject.optString("eventId");
            if (StringUtils.isEmpty(deepLink)) {
                Logger.info("PushBroadcastReceiver", "deepLink is null");
                return;
            }
            // A string that can't be parsed raises URISyntaxException, which is caught below, and
            // nothing is started.
            Intent temp = Intent.parseUri(deepLink, 0);
            // Clearing the selector makes the checks below apply to this intent itself rather than
            // to a selector intent that would otherwise be used to resolve it.
            temp.setSelector(null);
            // URI grant flags carried in the link are cleared, so the launched activity receives
            // no read, write, persistable or prefix URI grants.
            temp.setFlags(temp.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            // Setting the package limits resolution to this app. An explicit component that names
            // another package is still rejected, because setPackage does not change the component.
            temp.setPackage("com.huawei.hiskytone");
            if (temp.getComponent() != null
                    && !"com.huawei.hiskytone".equals(temp.getComponent().getPackageName())) {
                Logger.error("PushBroadcastReceiver", "deepLink target is not in package");
                return;
            }
            // An intent that doesn't resolve, or resolves to an activity that is not exported, is
            // refused.
            if (!isExportedActivity(temp)) {
                Logger.error("PushBroadcastReceiver", "deepLink target is not exported");
                return;
            }
            temp.putExtra("eventId", eventId);
            startActivityToUi(new SuperSafeIntent(temp));
        } catch (JSONException e) {
            Logger.error("PushBroadcastReceiver", "JSONException");
        } catch (URISyntaxException e) {
            Logger.error("PushBroadcastReceiver", "URISyntaxException");
        }
    }

    private static boolean isExportedActivity(final Intent intent) {
        // Resolution uses the application context's PackageManager with no flags; a null context
        // counts as not exported.
        final Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return false;
        }
        final ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && info.activityInfo.exported;
    }

    public static void startActivityToUi(final SuperSafeIntent intent) {
        final Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.error("PushBroadcastReceiver",
                    "NotifyUtils startActivityToUi: context is null");
            return;
        }
        SuperSafeIntent superSafeIntent = intent;
        // A null intent is replaced by an empty one, which still gets the package and flag set
        // below.
        if (superSafeIntent == null) {
            superSafeIntent = new SuperSafeIntent();
        }
        superSafeIntent.setPackage("com.huawei.hiskytone");
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        superSafeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(superSafeIntent);
        } catch (ActivityNotFoundException e) {
            Logger.error("PushBroadcastReceiver",
                    "NotifyUtils startActivityToUi: ActivityNotFoundException");
        }
    }
}
