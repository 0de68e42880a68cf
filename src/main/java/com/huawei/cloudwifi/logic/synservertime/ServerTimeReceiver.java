/*
 * Schedules an alarm broadcast and handles it to trigger server-time revalidation.
 * startServerTimeCheck cancels any pending alarm and stamps a new intent with the current
 * elapsedRealtime. That stamp is kept both in the intent extra and in ServerTimeCache, and the
 * alarm is then armed through TAlarmManager. When the broadcast arrives, onReceive compares the
 * extra with the cached stamp. Only on a match does it run SynServerTimeLogic.validateServerTime
 * on GlobalExecutor, so a broadcast carrying an older stamp is dropped.
 */
package com.huawei.cloudwifi.logic.synservertime;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.synservertime.cache.ServerTimeCache;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.Logger;
import com.huawei.hiskytone.base.service.alarm.TAlarmManager;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;

// 接收同步服务器时间检测的定时广播
public class ServerTimeReceiver extends BroadcastReceiver {
    /**
     * Prefixed with the app's package name. onReceive compares the incoming action against this
     * same string.
     */
    private static final String checkServerTimeAction = EnvironmentConfig.getContextPackageName()
            + ".checkServerTimeAction";
    private static final String TAG = "SerTimeRece";

    // 取消同步服务器时间上检测请求
    public static void cancelServerTimeCheck() {
        Logger.debug(TAG, "cancelSSCT b");
        TAlarmManager schedule = TAlarmManager.getInstance(ContextUtils.getContext());
        // The request code comes from the same "serverTimeChk" key that startServerTimeCheck uses,
        // so both build a matching PendingIntent. When the code is zero or negative, nothing is
        // cancelled.
        int requestCode = schedule.getAlarmId("serverTimeChk");
        if (requestCode > 0) {
            Intent i = new Intent(checkServerTimeAction);
            i.setPackage(EnvironmentConfig.getContextPackageName());
            // To cancel, this must match the scheduled PendingIntent by request code, action and package.
            // Extras are not part of that match, so the value extra can be left out.
            PendingIntent pi = PendingIntent.getBroadcast(ContextUtils.getContext(), requestCode,
                    i, PendingIntent.FLAG_UPDATE_CURRENT);
            schedule.cancelAlarm(pi);
        }
    }

    // 发出同步服务器时间上检测的请求
    public static void startServerTimeCheck(int delay) {
        Logger.debug(TAG, "startSSCT b");

        // 取消上一个定时器
        cancelServerTimeCheck();

        TAlarmManager schedule = TAlarmManager.getInstance(ContextUtils.getContext());

        // 接收此广播时，若携带的值与缓存值一致，则重新校准服务器时间
        Intent i = new Intent(checkServerTimeAction);
        i.setPackage(EnvironmentConfig.getContextPackageName());
        // The elapsedRealtime value works as a token, since each start overwrites the cached
        // value. With FLAG_UPDATE_CURRENT, a matching PendingIntent that already exists has its
        // extra replaced by the new value.
        long value = SystemClock.elapsedRealtime();
        i.putExtra("value", value);
        ServerTimeCache.setValue(value);
        int requestCode = schedule.getAlarmId("serverTimeChk");
        PendingIntent pi = PendingIntent.getBroadcast(ContextUtils.getContext(), requestCode, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The unit of delay is whatever TAlarmManager.startAlarm expects.
        schedule.startAlarm(pi, delay);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unsupported users are turned away before the action is even logged.
        if (!CommonUtils.isSupportCurrentUser()) {
            Logger.w(TAG, "Application does not support current user.");
            return;
        }

        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            Logger.info(TAG, "received:" + action);
        } else {
            Logger.info(TAG, "received:nul");
        }

        // Broadcasts with a missing or different action are ignored.
        if (TextUtils.isEmpty(action) || !checkServerTimeAction.equals(intent.getAction())) {
            return;
        }

        // A missing extra reads as 0. Example: an alarm stamped 5000 with 5000 in the cache
        // triggers validation. If the check is restarted and the cache now holds 9000, a broadcast
        // still carrying 5000 is dropped.
        long v1 = intent.getLongExtra("value", 0);
        long v2 = ServerTimeCache.getValue();
        Logger.info(TAG, "v1:" + v1 + " v2:" + v2);
        if (v1 == v2) {
            // Validation is handed to GlobalExecutor rather than run on the thread that called
            // onReceive.
            GlobalExecutor.getInstance().execute(() -> SynServerTimeLogic.getInstance().validateServerTime());
        }
    }
}
