package com.huawei.hiskytone.widget.loopview;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 周期定时器
 */
public class CycleTimer extends Handler implements Runnable {
    private static final String TAG = "CycleTimer";

    private volatile int interval;
    private final int maxValues;
    private volatile Action1<Integer> action;

    private final Object lock = new Object();
    private int count = 0;
    private boolean running = false;

    /**
     * All callbacks run on the main thread whatever thread calls start.
     */
    private CycleTimer(int maxValues) {
        super(Looper.getMainLooper());
        this.maxValues = maxValues;
    }

    /**
     * 创建定时器实例
     *
     * @return 定时器实例
     */
    public static CycleTimer create() {
        // With maxValues 0, the check in tick resets the count before every action, so the action
        // always receives 0.
        return new CycleTimer(0);
    }

    /**
     * 设置时间间隔
     *
     * @param interval 时间间隔
     * @return 当前定时器
     */
    public CycleTimer setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 设置要触发的行为处理
     *
     * @param action 行为处理
     * @return 当前定时器
     */
    public CycleTimer setAction(Action1<Integer> action) {
        this.action = action;
        return this;
    }

    private void tick() {
        if (action == null) {
            return;
        }
        // The wrap happens before the action runs. For example, with maxValues 3 the actions
        // receive 0, 1, 2, 0, and so on.
        if (getCount() >= maxValues) {
            resetCount();
        }
        Logger.buildHeader(TAG, "action pos:" + getCount() + " maxValues:" + maxValues);
        action.perform(getCount());
        incrementCount();
    }

    @Override
    public void run() {
        Logger.buildHeader(TAG, "run");
        tick();
        // The next run is re-posted only after the action finishes, so the period is the interval
        // plus the action's running time. A null action keeps the timer looping without ticking.
        // An action that stops the timer ends the loop here.
        if (running) {
            postDelayed(this, interval);
        }
    }

    /**
     * 启动定时器
     */
    public void start() {
        // The running flag stops a second start from posting a duplicate callback chain. The flag
        // is not synchronized, so start and stop are meant for a single thread.
        if (!running) {
            Logger.buildHeader(TAG, "start");
            postDelayed(this, interval);
            running = true;
        }
    }

    /**
     * 停止定时器
     */
    public void stop() {
        if (running) {
            Logger.buildHeader(TAG, "stop");
            // The count is reset so a later start begins again at 0.
            resetCount();
            removeCallbacks(this);
            running = false;
        }
    }

    /**
     * 获取计数器
     *
     * @return 当前计数器
     */
    public int getCount() {
        synchronized (lock) {
            return count;
        }
    }

    private void resetCount() {
        synchronized (lock) {
            count = 0;
        }
    }

    private void incrementCount() {
        synchronized (lock) {
            ++count;
        }
    }
}
