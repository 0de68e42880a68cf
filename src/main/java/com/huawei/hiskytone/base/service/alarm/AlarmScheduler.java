/*
 * Wraps the system AlarmManager as a process-wide singleton that schedules and cancels
 * PendingIntents on the elapsed-realtime clock, with delays given in milliseconds from now.
 * Callers get an alarm id per module name from the alarm database, build their PendingIntent, pass
 * it to startTimer for a one-shot alarm or to startRepeatTimer for a repeating one, and pass it to
 * stopAlarm to cancel it. Each scheduling call logs and returns without scheduling when the intent
 * is null.
 */
package com.huawei.hiskytone.base.service.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.huawei.hiskytone.base.service.alarm.db.AlarmDbHelper;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Alarm调度服务
 * 
 *
 */
@Deprecated
public final class AlarmScheduler {
    
    /** 日志TAG */
    private static final String TAG = "TAlarmManager";
    
    /**
     * 版本
     */
    public static final String VERSION = "AlarmV1.0.0";
    
    /** 单例模式 */
    private static AlarmScheduler instance = null;
    
    /** Application Context */
    private Context context = null;
    
    private AlarmManager alarmManager = null;
    
    /**
     * Only the context of the first getInstance call is kept; a null context leaves both context
     * and alarmManager unset.
     */
    private AlarmScheduler(Context context) {
        super();
        if (context == null) {
            return;
        }
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
    
    /**
     * 获取AlarmScheduler的单例对象
     * @param context Context
     * @return AlarmScheduler对象
     */
    public static synchronized AlarmScheduler getInstance(Context context) {
        // Later calls return the existing object and ignore their context argument.
        if (null == instance) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }
    
    private void startSingleTimer(PendingIntent pendingIntent, int cycleTime) {
        if (null == pendingIntent) {
            Logger2.debug(VERSION, TAG, "pendingIntent is null");
            return;
        }
        
        // ELAPSED_REALTIME counts time since boot, so wall-clock changes do not move the alarm,
        // and it does not wake a sleeping device; a cycleTime of 5000 fires about five seconds
        // after this call.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + cycleTime, pendingIntent);
        Logger2.debug(VERSION, TAG, "startSingleTimer cycleTime : " + cycleTime);
        
    }
    
    @SuppressLint("NewApi")
    private void startExactTimer(PendingIntent pendingIntent, int cycleTime) {
        if (null == pendingIntent) {
            Logger2.debug(VERSION, TAG, "pendingIntent is null");
            return;
        }
        
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + cycleTime, pendingIntent);
        Logger2.debug(VERSION, TAG, "startSingleTimer cycleTime : " + cycleTime);
    }
    
    /**
     * 获取AlarmId
     * 
     * @param moudleName template type
     * @return Alarm id
     */
    public int getAlarmId(String moudleName) {
        // The database helper returns the stored id for this name, or inserts a new row and
        // returns its id.
        return AlarmDbHelper.getInstance(context).getOrInsertAlarmId(moudleName);
    }
    
    /**
     * 开始重复单调用定时器
     * @param pendingIntent -需要运行的intent
     * @param cycleTime - 定时任务时长（单位毫秒）
     */
    public void startRepeatTimer(PendingIntent pendingIntent, int cycleTime) {
        if (null == pendingIntent) {
            Logger2.debug(VERSION, TAG, "pendingIntent is null");
            return;
        }
        
        // The first firing is one cycle from now, and each later one is a further cycle apart; for
        // example, 60000 gives roughly one-minute spacing.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + cycleTime, cycleTime, pendingIntent);
        Logger2.debug(VERSION, TAG, "startRepeatTimer cycleTime : " + cycleTime);
    }
    
    /**
     * 开始定时器
     * @param pendingIntent -需要运行的intent
     * @param cycleTime - 定时任务时长（单位毫秒）
     */
    public void startTimer(PendingIntent pendingIntent, int cycleTime) {
        if (null == pendingIntent) {
            Logger2.debug(VERSION, TAG, "pendingIntent is null");
            return;
        }
        
        // setExact exists only from KITKAT on. Any exception from it falls back to the plain set
        // call, which the system may deliver later than asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                startExactTimer(pendingIntent, cycleTime);
            }
            catch (Exception e) {
                // setExact失败时退回普通定时器
                startSingleTimer(pendingIntent, cycleTime);
            }
        }
        else {
            startSingleTimer(pendingIntent, cycleTime);
        }
    }
    
    /**
     * 结束定时器
     * @param pendingIntent 对应定时器的pendingIntent
     */
    public void stopAlarm(PendingIntent pendingIntent) {
        // The alarmManager check covers an instance built without a context.
        if (null != pendingIntent && null != alarmManager) {
            Logger2.debug(VERSION, TAG, "stop alarm : " + pendingIntent);
            alarmManager.cancel(pendingIntent);
        }
    }
    
}
