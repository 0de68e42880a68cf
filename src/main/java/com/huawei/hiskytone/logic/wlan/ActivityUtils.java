/*
 * Reports whether ActivitiesManager considers the activity passed as the string "2001" to be
 * online, with one blocking and one non-blocking entry point. canDoTaskWait runs canDoTaskInternal
 * on a fresh single-thread executor and waits up to TOTAL_TIME for it. canDoTaskInternal answers
 * at once from data synced today, or starts a sync and polls for it. canDoTaskIfUpdated never
 * waits: it answers only from data already synced today, and otherwise starts a sync and returns
 * false.
 */
package com.huawei.hiskytone.logic.wlan;

import com.huawei.hiskytone.cloudwifi.servicelogic.activities.ActivitiesManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 活动状态查询工具类<br/>
 */
public abstract class ActivityUtils {
    /** 方法等待轮询最大次数 */
    private static final int WAIT_TIME = 30;
    /** 休息1秒 */
    private static final int DELAY_TIME = 1000;
    /** 总超时时间 */
    private static final int TOTAL_TIME = 1000 * 60;
    /** 日志TAG */
    private static final String TAG = "ActivityUtils";

    /**
     * 带等待的判断有没有活动在线
     * @return 活动状态
     */
    public static ActivityEnum canDoTaskWait() {
        // A new executor is made per call, and shutdown right after submit lets its thread end
        // once the single task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<ActivityEnum> task = executor.submit(new Callable<ActivityEnum>() {
            @Override
            public ActivityEnum call() {
                return checkCanDoTask();
            }

            public ActivityEnum checkCanDoTask() {
                return canDoTaskInternal();
            }
        });
        executor.shutdown();

        ActivityEnum doTaskEnum;
        try {
            // Waits at most 60000 ms, while the inner polling takes about WAIT_TIME × DELAY_TIME =
            // 30 s, so this limit is reached only if the ActivitiesManager calls themselves take
            // long.
            doTaskEnum = task.get(TOTAL_TIME, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // A timeout, an interrupt or any exception from the task all become NO, and
            // cancel(true) interrupts the worker if it is still running.
            Logger.w(TAG, "canDoTaskForWait e:" + e.getMessage());
            task.cancel(true);
            doTaskEnum = ActivityEnum.NO;
        }
        return doTaskEnum;
    }

    /**
     * 内部获取当前活动状态
     * @return 当前活动在线状态
     */
    private static ActivityEnum canDoTaskInternal() {
        ActivityEnum doTaskEnum;
        if (ActivitiesManager.getInstance().isSyncedToday()) {
            boolean isActivityOnline = ActivitiesManager.getInstance().isActivityOnline(
                    ContextUtils.getContext(), "2001");
            Logger.i(TAG, "canDoTask0:" + isActivityOnline);
            doTaskEnum = isActivityOnline ? ActivityEnum.OK : ActivityEnum.NO;
        } else {
            Logger.i(TAG, "canDoTask:synActivities");
            ActivitiesManager.getInstance().syncActivities(false);
            // Polls once per second for at most 30 rounds; e.g. if the sync completes at 3.2 s,
            // the loop sleeps four times (waitTime 4) before the condition sees it synced.
            int waitTime = 0;
            try {
                while (!ActivitiesManager.getInstance().isSyncedToday() && waitTime < WAIT_TIME) {
                    waitTime++;
                    Thread.sleep(DELAY_TIME);
                }
            } catch (InterruptedException e) {
                // An interrupt, such as one from cancel(true) in canDoTaskWait, ends polling
                // early; the result still depends on the recheck below.
                Logger.w(TAG, "canDoTask e:" + e.getMessage());
            }

            if (ActivitiesManager.getInstance().isSyncedToday()) {
                boolean isActivityOnline = ActivitiesManager.getInstance().isActivityOnline(
                        ContextUtils.getContext(), "2001");
                Logger.i(TAG, "canDoTask1:" + isActivityOnline);
                doTaskEnum = isActivityOnline ? ActivityEnum.OK : ActivityEnum.NO;
            } else {
                // Still not synced after polling gives UPDATE_TIME_OUT, which callers receive as a
                // value distinct from NO.
                doTaskEnum = ActivityEnum.UPDATE_TIME_OUT;
            }
        }
        return doTaskEnum;
    }

    /**
     * 根据缓存活动判断有没有活动在线
     * @return 是否有活动在线
     */
    public static boolean canDoTaskIfUpdated() {
        boolean canDoTask = false;
        if (ActivitiesManager.getInstance().isSyncedToday()) {
            canDoTask = ActivitiesManager.getInstance().isActivityOnline(
                    ContextUtils.getContext(), "2001");
            Logger.i(TAG, "canDoTask0:" + canDoTask);
        } else {
            Logger.i(TAG, "not updated");
            // Starts a sync without waiting for it, so a later call may find isSyncedToday true.
            ActivitiesManager.getInstance().syncActivities(false);
        }
        return canDoTask;
    }
}
