/*
 * Builds the intents and PendingIntents behind notifications. Every intent is limited to this
 * app's package and carries the notify id extra through buildIntent and NotifyIdMgr.putNotifyId. A
 * tap goes to NotifyJumpActivity with the real target class in an extra, a dismiss goes out as the
 * ignore broadcast, and a launcher intent reopens the app's task. The methods at the bottom only
 * forward to these builders under the names callers use.
 */
package com.huawei.hiskytone.base.service.notify.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.base.service.notify.NotifyJumpActivity;
import com.huawei.hiskytone.base.service.notify.constants.NotifyConstance;
import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.NumberUtils;

/**
 * Intent工具类
 */
public abstract class NotifyIntentUtils {
    /**
     * Extra key under which the jump target's Activity class travels as a Serializable class
     * object.
     */
    private static final String JUMPACTIVITY = "com.huawei.skytone.extra.JUMPACTIVITY";

    /**
     * 获取PendingActivity
     *
     * @param intent 操作
     * @return 获取的PendingActivity
     */
    public static PendingIntent getActivityPendingIntent(Intent intent) {
        // The request code comes from System.nanoTime() through NumberUtils.toInt, so calls made
        // at different moments tend to get different codes. With FLAG_UPDATE_CURRENT, an equal
        // intent with an equal code would instead update the existing PendingIntent's extras.
        return PendingIntent.getActivity(ContextUtils.getApplicationContext2(),
                NumberUtils.toInt(System.nanoTime()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 获取PendingBroadcast
     *
     * @param intent 操作
     * @return 获取的PendingBroadcast
     */
    public static PendingIntent getBroadcastPendingIntent(Intent intent) {
        return PendingIntent.getBroadcast(ContextUtils.getApplicationContext2(),
                NumberUtils.toInt(System.nanoTime()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 生成点击Notification进行跳转的PendingIntent
     *
     * @param notifyId      Notification Id
     * @param jumpActivity  需要跳转的Activity
     * @param extra         其他额外需要加入到Intent中的数据
     * @return PendingIntent
     */
    public static PendingIntent buildJumpPendingIntent(int notifyId,
                                                       Class<? extends Activity> jumpActivity,
                                                       Bundle extra) {
        // Starts from an action-less intent that already holds the notify id and the package.
        Intent intent = buildIntent(null, notifyId);
        if (extra != null) {
            // Added after the notify id, so a bundle key equal to the notify id key replaces it.
            intent.putExtras(extra);
        }
        intent.putExtra(JUMPACTIVITY, jumpActivity);
        intent.setPackage(ContextUtils.getApplicationContext2().getPackageName());
        // The intent is addressed to NotifyJumpActivity rather than to jumpActivity, which rides
        // only in the JUMPACTIVITY extra.
        intent.setClass(ContextUtils.getApplicationContext2(), NotifyJumpActivity.class);
        return NotifyIntentUtils.getActivityPendingIntent(intent);
    }

    /**
     * 创建忽略Notification的PendingIntent
     *
     * @param ignoreNotifyID 需要被忽略的notification
     * @return PendingIntent
     */
    public static PendingIntent getIgnorePendingIntent(int ignoreNotifyID) {
        // Broadcast with NotifyConstance.ignoreAction, restricted to this package, carrying the id
        // of the notification to ignore.
        Intent intent = buildIntent(NotifyConstance.ignoreAction, ignoreNotifyID);
        return getBroadcastPendingIntent(intent);
    }

    /**
     * 构建一个BackToAPP Intent
     *
     * @param context context
     * @param adapter 不同需求需实现的适配器
     * @return Intent
     */
    public static Intent buildBackToAppIntent(Context context, NotifyAdpater adapter) {
        Intent backIntent = new Intent(Intent.ACTION_MAIN);
        backIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        backIntent.setClass(context, adapter.getSplashActivityClass());
        // With the MAIN action and LAUNCHER category, these flags bring an existing task of the
        // app to the front instead of starting a second one.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        backIntent.setPackage(ContextUtils.getApplicationContext2().getPackageName());
        return backIntent;
    }

    /**
     * 构建Intent
     *
     * @param action     Intent的action，可为空
     * @param notifyId   NotifyId
     * @return Intent
     */
    public static Intent buildIntent(String action, int notifyId) {
        Intent intent = null;
        // A null or empty action gives an intent with no action, which is the form
        // buildJumpPendingIntent and NotifyUtils.startToActivity2 use.
        if (TextUtils.isEmpty(action)) {
            intent = new Intent();
        } else {
            intent = new Intent(action);
        }
        intent.setPackage(ContextUtils.getApplicationContext2().getPackageName());

        // 放置NotifyID
        return NotifyIdMgr.putNotifyId(intent, notifyId);
    }

    /*
     * The forms the callers use; each goes to the method above for the same job.
     */
    public static PendingIntent getOperatePendingIntent(int notifyId, Class<? extends Activity> jumpActivity,
                                                        Bundle extra) {
        return buildJumpPendingIntent(notifyId, jumpActivity, extra);
    }

    public static PendingIntent getDeletePendingIntent(int notifyId) {
        return getIgnorePendingIntent(notifyId);
    }

    public static Intent getLaunchIntent(Context context, NotifyAdpater adapter) {
        return buildBackToAppIntent(context, adapter);
    }

    public static PendingIntent getContentPendingIntent(Intent intent) {
        return getActivityPendingIntent(intent);
    }
}
