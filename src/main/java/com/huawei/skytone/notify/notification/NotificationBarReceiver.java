/*
 * Turns taps on notification actions into broadcasts and handles them. buildActionIntent packs the
 * notify id, the stored payload, the action type and the creation time into a broadcast limited to
 * this app's package. When that broadcast arrives, handleBroadCastReceive decodes the args and
 * looks up the NotificationBar for the id. It then dismisses the bar when the action type calls
 * for it, posts a NotifyEvent, calls the bar's onAction and may open a deep link. One shared
 * receiver instance is registered at most once, guarded by an atomic flag, with the broadcast
 * permission from NotifyManager2.
 */
package com.huawei.skytone.notify.notification;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.IntentUtils;
import com.huawei.hms.network.networkkit.api.NotificationHelper;
import com.huawei.hms.network.networkkit.api.NotifyEventFactory;
import com.huawei.hms.network.networkkit.api.NumberUtils;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.AppInstallUtils;
import com.huawei.skytone.notify.NotifyManager2;
import com.huawei.skytone.notify.services.NotificationBarService;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * notification bar action receiver
 */
public class NotificationBarReceiver extends SuperSafeBroadcastReceiver {

    private static final String TAG = "NotificationReceiver";

    private static final String ACTION_OPERATE = "com.huawei.skytone.action.NOTIFICATION_OPERATE";

    private static final String PACKAGE_NAME = "com.huawei.hiskytone";

    /**
     * Deep links open only for notify ids at or above this value; lower ids never launch an
     * activity from startDeepLinkActivity.
     */
    private static final int MIN_NOTIFY_ID = 1000;

    // 保存全局实例
    private static final NotificationBarReceiver INSTANCE = new NotificationBarReceiver();

    // 是否已注册标识
    private final AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * 获取专用的Broadcast Intent
     *
     * @param notifyId   id
     * @param notify     数据信息
     * @param actionType 交互类型
     * @param createTime 创建时间
     * @return PendingIntent
     */
    static <T extends StorableItem> PendingIntent buildActionIntent(
            int notifyId, T notify, int actionType, long createTime) {
        // The payload travels as the serialized form from store(); the receiving side hands that
        // same value to the bar's createData and to the deep-link JSON parser.
        NotifyIntentArgs args = new NotifyIntentArgs(notifyId,
                (notify != null) ? notify.store() : null,
                actionType,
                createTime);

        SafeIntent safeIntent = new com.huawei.skytone.framework.secure.SafeIntent(args.toIntent());
        // 添加Action拼装Intent
        Logger2.debug(TAG, "actionType ::" + actionType);
        safeIntent.setAction(ACTION_OPERATE);
        // 设置PackageName
        safeIntent.setPackage(ApplicationContextHolder.getContext().getPackageName());
        // The request code comes from System.nanoTime() narrowed by NumberUtils.toInt, so
        // successive calls almost always get distinct codes. This stops FLAG_UPDATE_CURRENT from
        // overwriting the extras of an earlier PendingIntent that has the same action and package.
        return PendingIntent.getBroadcast(ApplicationContextHolder.getContext(),
                NumberUtils.toInt(System.nanoTime()), safeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shorthand for action type 1, which handleBroadCastReceive always dismisses and for which it
     * skips the ImplUtils.collapsePanels call.
     */
    static <T extends StorableItem> PendingIntent buildSimpleActionIntent(
            int notifyId, T notify, long createTime) {
        return buildActionIntent(notifyId, notify, 1, createTime);
    }

    /**
     * Expects the args data to be a JSON object. The URI is its deepLink value followed by
     * "&eventid=" and its eventId value, resolved by IntentUtils.parseIntentUri against
     * PACKAGE_NAME. Example: action 0, id 1200, deepLink X and eventId 7 give X&eventid=7, plus an
     * eventId extra of "7". A missing key is appended as the text null. A null intent skips the
     * launch; JSON errors and a missing activity are logged, not thrown.
     */
    private void startDeepLinkActivity(NotifyIntentArgs args, int notifyId) {

        // 交互类型为100或0且id大于等于1000时启动深度链接
        if ((args.getActionType() == 100
                || args.getActionType() == 0)
                && notifyId >= MIN_NOTIFY_ID) {
            try {
                JSONObject notifyJsonObject = new JSONObject(args.getData());
                String deeplinkFlag = "&eventid=";
                Intent startTask = IntentUtils.parseIntentUri(notifyJsonObject.opt("deepLink")
                        + deeplinkFlag + notifyJsonObject.opt("eventId"), PACKAGE_NAME);
                if (startTask != null) {
                    startTask.putExtra("eventId", String.valueOf(notifyJsonObject.opt("eventId")));
                    // NEW_TASK is required to start an activity from a non-activity context; with
                    // CLEAR_TASK any existing task for that activity is cleared first.
                    startTask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startTask.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    Logger2.debug(TAG, "startActivityToUi");
                    ApplicationContextHolder.getContext().startActivity(startTask);
                }
            } catch (JSONException e) {
                Logger2.error(TAG, "getActionTask JSONException");
            } catch (ActivityNotFoundException e) {
                Logger2.error(TAG, "getActionTask ActivityNotFoundException");
            }
        }
    }

    public static NotificationBarReceiver getInstance() {
        return INSTANCE;
    }

    @Override
    protected boolean isNeedASync(@NonNull String action) {
        // Returns true for every action, so the base receiver's asynchronous path is always chosen
        // for this receiver.
        return true;
    }

    @Override
    protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
            @NonNull String action) {
        // The filter registers only ACTION_OPERATE; this check drops any other action that reaches
        // the method.
        if (!ACTION_OPERATE.equals(action)) {
            return;
        }
        Logger2.debug(TAG, "receive operate");
        NotifyIntentArgs args = NotifyIntentArgs.fromIntent(intent);
        // Every action type except 1 collapses the panels first.
        if (1 != args.getActionType()) {
            ImplUtils.collapsePanels(ApplicationContextHolder.getContext());
        }
        int notifyId = args.getNotifyId();
        NotificationBar notify = NotificationBarFactory.getInstance().getOrCreate(notifyId);
        // Only a null result from getOrCreate stops handling, and it does so before any dismiss,
        // event or callback.
        if (null == notify) {
            Logger2.debug(TAG, "action fail, notify is null. " + args);
            return;
        }
        // The bar rebuilds its own payload, so the event bus and onAction receive the same object.
        StorableItem notifyData = notify.createData(args.getData());
        // Types 1 and 2 always dismiss. Types 0 and 100 dismiss only bars that are not ongoing, so
        // ongoing bars stay after a tap. Any other type keeps the notification shown.
        int actionType = args.getActionType();
        // 交互类型为1或2时直接删除通知
        if (actionType == 1
                || actionType == 2) {
            Hive.INST.route(NotificationBarService.class).dismiss(notifyId);
        } else if ((actionType == 100
                || actionType == 0)
                && !notify.isOngoing()) {
            // 非常驻通知在交互后删除
            Hive.INST.route(NotificationBarService.class).dismiss(notifyId);
        }
        // 全局通知
        NotificationHelper.postEventBus(
                NotifyEventFactory.create(notifyId, notifyData, actionType, args.getCreateTime()));
        // 回调通知
        notify.onAction(args.getActionType(), notifyData);

        // 启动深度链接
        startDeepLinkActivity(args, notifyId);
        Logger2.info(TAG, "onAction, id:" + notifyId + ", type:" + actionType);
        Logger2.debug(TAG, "User action Notify:" + args);

        Logger2.error(TAG, "User action Notify: args");
    }

    /**
     * register notify broadcast receiver
     */
    public void registerReceiver(Context context) {
        // Returns early without setting the flag when AppInstallUtils.isAvailable() is false, so a
        // later call can still register.
        if (!AppInstallUtils.isAvailable()) {
            return;
        }
        // The flag is set before registering and nothing here clears it, so every later call only
        // logs a warning.
        if (registered.get()) {
            Logger2.warn(TAG, "registerReceiver isRegistered");
            return;
        }
        registered.set(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_OPERATE);
        // Always registers the shared INSTANCE, whichever object this is called on. Senders must
        // hold the permission from NotifyManager2; with a null permission,
        // Context.registerReceiver accepts broadcasts from any sender.
        context.registerReceiver(INSTANCE, filter,
                NotifyManager2.getInstance().getPermission(), null);
    }
}
