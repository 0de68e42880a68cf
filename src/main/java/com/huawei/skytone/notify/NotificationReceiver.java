/*
 * Turns taps and dismissals on notifications into calls on the matching Notify.
 * getActionPendingIntent packs an id, the stored form of a Storable and an action type into Args,
 * and wraps them in a package-scoped operate broadcast returned as a PendingIntent. When that
 * broadcast arrives, handleBroadCastReceive queues a task on a shared executor. The task rebuilds
 * Args, looks up the Notify through NotifyServer and parses the data back into a Storable. It then
 * dismisses the notification, opens a deep link, or forwards the action to onAction2.
 */
package com.huawei.skytone.notify;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.utils.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统Notify相关的广播接收器.
 *
 *
 */
public class NotificationReceiver extends SuperSafeBroadcastReceiver {
    /**
     * Static, so every receiver instance queues its work on this one executor instead of handling
     * it on the broadcast thread.
     */
    private static final ThreadExecutor executor =
            new ThreadExecutor(1, 1, "NotificationReceiver", 10);

    /**
     * Register a receiver in dynamic way if needed.
     */
    public static void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.skytone.action.NOTIFICATION_OPERATE");
        Context context = ContextUtils.getContext();
        // Passing NotifyConfig's permission means only senders holding it can deliver the operate
        // broadcast to this receiver.
        context.registerReceiver(new NotificationReceiver(),
                intentFilter, NotifyConfig.getInstance().getPermission(), null);
    }

    /**
     * 获取消息对应的一个PendingIntent.
     *
     * @param id 消息id
     * @param actionType 动作类型
     * @param recommendation 通知参数, 当点击消息的时候会传递给通知对应的处理接口
     * @return 消息对应的一个PendingIntent.
     */
    public static <T extends Storable> PendingIntent getActionPendingIntent(
            int id, T recommendation, int actionType) {
        // A null recommendation leaves the data null, which toIntent2 then omits from the extras.
        final Args args = new Args(id,
                recommendation == null ? null : recommendation.store(),
                actionType);
        final Intent intent = args.toIntent2();
        Logger.d("NotificationReceiver", "actionType ::" + actionType);
        intent.setAction("com.huawei.skytone.action.NOTIFICATION_OPERATE");
        intent.setPackage(ContextUtils.getContext().getPackageName());
        // The request code takes part in PendingIntent matching, and with FLAG_UPDATE_CURRENT a
        // match would have its extras replaced. Drawing the code from the nanosecond clock keeps
        // intents created at different moments apart.
        final int mReqCode = NumberUtils.toInt(System.nanoTime());
        return PendingIntent
                .getBroadcast(ContextUtils.getContext(), mReqCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 获取删除消息对应的一个PendingIntent.
     *
     * @param id 消息id
     * @param data 消息参数
     * @return 消息对应的一个PendingIntent.
     */
    public static <T extends Storable> PendingIntent getDeletePendingIntent(int id, T data) {
        // 1: 删除动作
        return getActionPendingIntent(id, data, 1);
    }

    /**
     * 处理通知操作广播.
     *
     * @param context  应用上下文环境.
     * @param intent    广播消息.
     * @param action    广播动作.
     */
    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        if ("com.huawei.skytone.action.NOTIFICATION_OPERATE".equals(action)) {
            Logger.d("NotificationReceiver", "receive operate");
            dispatchIntent(intent);
        }
    }

    /**
     * 调度用户事件.
     *
     * @param intent  用户事件对应的参数.
     */
    void dispatchIntent(final Intent intent) {
        executor.submit(createActionTask(intent));
    }

    /**
     * 创建 事件处理任务.
     *
     * @param intent  用户事件对应的参数.
     */
    @NonNull
    private static Runnable createActionTask(final Intent intent) {
        return new Runnable() {

            @Override
            public void run() {
                final Context context = ContextUtils.getContext();
                if (context == null) {
                    Logger.e("NotificationReceiver", "action fail, context is null. ");
                    return;
                }

                final Args args = Args.fromIntent(intent);
                // delete动作不需要关闭通知栏，其他都需要
                if (1 != args.getActionType2()) {
                    NotifyKitUtils.collapsePanels(context);
                }
                final Notify notify =
                        NotifyServer.getInstance().getNotify2(args.getNotifyId2());
                if (notify == null) {
                    Logger.e("NotificationReceiver", "action fail, notify is null. " + args);
                    return;
                }

                Storable recommendation = notify.parseStorable(args.getData2());

                int actionType = args.getActionType2();
                // Ids from 1000 up take their own path. Types 1 and 2 end in dismiss2 without
                // reaching onAction2. Any other type parses the data as JSON, opens its deep link,
                // then still falls through to onAction2.
                if (args.getNotifyId2() >= 1000) {
                    if (actionType == 1
                            || actionType == 2) {
                        Logger.d("NotificationReceiver", "dismiss");
                        notify.dismiss2();
                        return;
                    } else {
                        try {
                            String btnAction = args.getData2();
                            JSONObject jsonObject = new JSONObject(btnAction);
                            // opt gives null for a missing key, which concatenation turns into the
                            // text "null". For example, deepLink D with eventId 7 yields
                            // D&eventid=7.
                            String deeplink = jsonObject.opt("deepLink") + "&eventid=" + jsonObject.opt("eventId");
                            Intent newIntent = IntentUtils.createIntent(deeplink, "com.huawei.hiskytone");
                            if (newIntent != null) {
                                newIntent.putExtra("eventId", String.valueOf(jsonObject.opt("eventId")));
                                // NEW_TASK is required when starting an activity from a
                                // non-activity context; CLEAR_TASK then replaces any existing task
                                // for it.
                                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                Logger.d("NotificationReceiver", "startActivityToUi");
                                context.startActivity(newIntent);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing target activity is only logged, and
                            // onAction2 still runs afterwards.
                            Logger.w("NotificationReceiver", "getActionTask JSONException");
                        } catch (ActivityNotFoundException e) {
                            // 目标页面不存在时,捕获异常
                            Logger.w("NotificationReceiver", "getActionTask ActivityNotFoundException");
                        }
                    }
                }
                notify.onAction2(args.getActionType2(), recommendation);
                Logger.d("NotificationReceiver", "User action Notify:" + args);
                Logger.w("NotificationReceiver", "User action Notify: args");
            }
        };
    }

}
