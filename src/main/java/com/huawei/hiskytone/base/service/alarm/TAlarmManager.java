/*
 * Schedules and cancels one-shot alarms through the system AlarmManager, and hands out per-name
 * alarm ids stored by TAlarmDB. One lazily created instance holds the application context and the
 * AlarmManager. startAlarm tries an exact alarm on API 19 and above, and uses the inexact set call
 * if setExact throws or on older releases. Both paths use ELAPSED_REALTIME, so the delay counts on
 * the since-boot clock and the alarm does not wake the device.
 */
package com.huawei.hiskytone.base.service.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.huawei.hiskytone.base.service.alarm.db.TAlarmDB;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * AlarmManager管理器,对AlarmManager进行统一管理
 *
 */
public final class TAlarmManager {
    private static final String TAG = "TAlarmManager";

    private static TAlarmManager sInstance = null;
    private Context context = null;
    private AlarmManager alarmManager = null;

    /**
     * With a null context both fields stay null, and the instance is still cached by getInstance.
     */
    private TAlarmManager(Context appContext) {
        if (null == appContext) {
            return;
        }
        context = appContext;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Only the context passed on the first call is used; later arguments are ignored.
     */
    public static synchronized TAlarmManager getInstance(Context appContext) {
        if (null == sInstance) {
            sInstance = new TAlarmManager(appContext);
        }
        return sInstance;
    }

    /**
     * 设置单次定时器
     *
     * @param pendingIntent 触发事件
     * @param delayMillis 触发延迟时间,单位为毫秒
     */
    public void startAlarm(PendingIntent pendingIntent, int delayMillis) {
        if (pendingIntent == null) {
            Logger.info("AlarmV1.0.0", TAG, "pendingIntent is null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                setExactAlarm(pendingIntent, delayMillis);
            } catch (Exception e) {
                // Any exception from setExact falls back to an inexact alarm with the same delay.
                setAlarm(pendingIntent, delayMillis);
            }
        } else {
            setAlarm(pendingIntent, delayMillis);
        }
    }

    private void setAlarm(PendingIntent pendingIntent, int delayMillis) {
        if (pendingIntent == null) {
            Logger.info("AlarmV1.0.0", TAG, "pendingIntent is null");
            return;
        }
        // The trigger time is the current elapsed time plus the delay, e.g. elapsedRealtime 100000
        // and delayMillis 5000 give 105000.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + delayMillis, pendingIntent);
        Logger.info("AlarmV1.0.0", TAG, "startSingleTimer cycleTime : " + delayMillis);
    }

    @SuppressLint("NewApi")
    private void setExactAlarm(PendingIntent pendingIntent, int delayMillis) {
        if (pendingIntent == null) {
            Logger.info("AlarmV1.0.0", TAG, "pendingIntent is null");
            return;
        }
        // Available since Android 4.4 (API level 19)
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + delayMillis, pendingIntent);
        Logger.info("AlarmV1.0.0", TAG, "startSingleTimer cycleTime : " + delayMillis);
    }

    /**
     * 取消定时器
     *
     * @param pendingIntent 待取消的定时器
     */
    public void cancelAlarm(PendingIntent pendingIntent) {
        // Cancelling does nothing when either the intent or the AlarmManager is null.
        if (null != pendingIntent && null != alarmManager) {
            Logger.info("AlarmV1.0.0", TAG, "stop alarm : " + pendingIntent);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * 获取定时器ID，如果没有对应的定时器Id则创建，否则读取已有的定时器Id
     *
     * @return 定时器ID
     */
    public int getAlarmId(String alarmName) {
        // Returns the stored id for this name, or inserts a new row and returns its id when the
        // name is not yet stored.
        return TAlarmDB.getInstance(context).queryAlarmId(alarmName);
    }
}
