/*
 * Combines configurable shaking-fence limits (detect period, maximum leave count, longest duration
 * in minutes, trigger count) with runtime state for the current fence: leave and entry counters,
 * entry time, event id and a timer flag. isAllowShakingFence gates a new entry by entry count,
 * isInvokeShakingFenceToday and isOvertimeInShakingFence test the stored entry time, and
 * isCountsBeyond reports when repeated leaves reach the limit. The increase methods advance the
 * counters, and setLeaveState clears per-visit state only.
 */
package com.huawei.skytone.model.config.shakingfence;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;
import com.huawei.skytone.framework.utils.DateUtils;

/**
 * 抖动围栏配置类
 */
@Keep
@Configurable(value = "ShakingFenceConfig")
public class ShakingFenceConfig extends AbstractConfigurable {
    private static final String TAG = "ShakingFenceConfig";

    // 抖动围栏探测周期(min)
    private int shakingFenceDetectPeriod = 5;

    // 离开围栏最大次数
    private int shakingFenceLeaveTimes = 3;

    // 抖动围栏最长持续时间(min)
    private int shakingFenceLongestDuration = 4 * 60;

    // 抖动围栏触发次数
    private int shakingFenceTriggerTimes = 1;

    // 离开围栏的连续探测次数
    private int leaveShakingFenceCount = 0;

    // 进入围栏的总次数
    private int invokeShakingFenceCount = 0;

    // 进入抖动围栏的时间
    private long invokeShakingFenceTime = 0;

    // 进入抖动围栏的eventID
    private String eventId = " ";

    // 计时器是否已启动
    private boolean timerStart = false;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setInvokeShakingFenceCount(int invokeShakingFenceCount) {
        this.invokeShakingFenceCount = invokeShakingFenceCount;
    }

    /**
     * Expects epoch milliseconds, since the time checks compare it with
     * System.currentTimeMillis(); 0 or a negative value means no entry is recorded.
     */
    public void setInvokeShakingFenceTime(long invokeShakingFenceTime) {
        this.invokeShakingFenceTime = invokeShakingFenceTime;
    }

    public void setLeaveShakingFenceCount(int leaveShakingFenceCount) {
        this.leaveShakingFenceCount = leaveShakingFenceCount;
    }

    public void setShakingFenceDetectPeriod(int shakingFenceDetectPeriod) {
        this.shakingFenceDetectPeriod = shakingFenceDetectPeriod;
    }

    public void setShakingFenceLeaveTimes(int shakingFenceLeaveTimes) {
        this.shakingFenceLeaveTimes = shakingFenceLeaveTimes;
    }

    public void setShakingFenceLongestDuration(int shakingFenceLongestDuration) {
        this.shakingFenceLongestDuration = shakingFenceLongestDuration;
    }

    public void setShakingFenceTriggerTimes(int shakingFenceTriggerTimes) {
        this.shakingFenceTriggerTimes = shakingFenceTriggerTimes;
    }

    public void setTimerStart(boolean timerStart) {
        this.timerStart = timerStart;
    }

    public int getShakingFenceDetectPeriod() {
        return shakingFenceDetectPeriod;
    }

    public int getShakingFenceLeaveTimes() {
        return shakingFenceLeaveTimes;
    }

    public int getShakingFenceLongestDuration() {
        return shakingFenceLongestDuration;
    }

    public int getShakingFenceTriggerTimes() {
        return shakingFenceTriggerTimes;
    }

    public int getLeaveShakingFenceCount() {
        return leaveShakingFenceCount;
    }

    public int getInvokeShakingFenceCount() {
        return invokeShakingFenceCount;
    }

    public long getInvokeShakingFenceTime() {
        return invokeShakingFenceTime;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isTimerStart() {
        return timerStart;
    }

    /**
     * 当离开围栏次数大于等于离开围栏最大次数时，则返回true，否则为false
     *
     * @return 是否达到离开围栏最大次数
     */
    public boolean isCountsBeyond() {
        Logger.info(TAG, "isCountsBeyond3, enter. ");
        // Uses >=, so with the default limit 3 the third increaseLeaveFenceCount call makes this
        // true; a limit of 0 or less makes it true from the start.
        if (leaveShakingFenceCount >= shakingFenceLeaveTimes) {
            Logger.info(TAG, "counts of leaving shake fence beyonds 3, stop detect");
            return true;
        }
        return false;
    }

    /**
     * 当进入抖动围栏超过最大时长时，则返回true，否则为false
     *
     * @return 是否超过最大时长
     */
    public boolean isOvertimeInShakingFence() {
        // The minute limit is multiplied by 60L and 1000L in long arithmetic to avoid int
        // overflow; the default 240 minutes gives 14,400,000 ms. With no recorded entry time (0),
        // the elapsed value is the whole current epoch time, so the result is true.
        Logger.info(TAG, "isOvertimeInShakingFence, enter. ");
        // 若当前时间减去进入抖动围栏的时间，已经超过最长抖动围栏持续时间，则返回true
        if ((System.currentTimeMillis() - invokeShakingFenceTime) >= (shakingFenceLongestDuration * 60L *
                1000L)) {
            Logger.info(TAG, "In shake fence overtime");
            return true;
        }
        return false;
    }

    /**
     * 判断今天是否已经进入过抖动围栏
     *
     * @return 是否已经进入过该围栏
     */
    public boolean isInvokeShakingFenceToday() {
        Logger.info(TAG, "isInvokeShakingFenceToday, enter. ");
        // Returns false for a missing entry time before comparing days, so zero is never treated
        // as a date.
        if (invokeShakingFenceTime <= 0) {
            // 从未进入过该围栏
            return false;
        }
        if (DateUtils.isSameDay(System.currentTimeMillis(), invokeShakingFenceTime)) {
            // 今天已经进入过抖动围栏
            Logger.info(TAG, "already enter shaking fence today! ");
            return true;
        }
        return false;
    }

    /**
     * 判断当前是否允许启动抖动围栏
     *
     * @return 是否允许启动抖动围栏
     */
    public boolean isAllowShakingFence() {
        // With the defaults, trigger times 1 and entry count 0, this returns true; after one
        // increaseInvokeFenceCount it returns false until the count is set back below the limit.
        Logger.info(TAG, "isAllowShakeFence, enter. ");
        // 如果当前已进入抖动围栏的次数小于允许的触发次数，则允许启动抖动围栏
        if ((invokeShakingFenceCount < shakingFenceTriggerTimes)) {
            Logger.info(TAG, "allow invoke shaking fence. ");
            return true;
        }
        return false;
    }

    /**
     * 离开围栏次数加1
     */
    public void increaseLeaveFenceCount() {
        Logger.info(TAG, "increaseLeaveFenceCount, enter. ");
        // 离开围栏次数加1
        this.leaveShakingFenceCount += 1;
    }

    /**
     * 获取抖动围栏探测周期(ms)
     *
     * @return 抖动围栏的探测周期，单位为ms
     */
    public long getShakingFenceDetectPeriodInMilliSecs() {
        // Converts minutes to milliseconds in long arithmetic; the default 5 gives 300,000 ms.
        return shakingFenceDetectPeriod * 60L * 1000L;
    }

    /**
     * 进入抖动围栏次数加1
     */
    public void increaseInvokeFenceCount() {
        Logger.info(TAG, "increaseInvokeFenceCount, enter. ");
        // 进入围栏次数加1
        this.invokeShakingFenceCount += 1;
    }

    /**
     * 离开围栏时重置自定义类的参数值
     */
    public void setLeaveState() {
        // invokeShakingFenceCount and invokeShakingFenceTime are kept, so the entry limit and the
        // same-day check still see the earlier entry.
        leaveShakingFenceCount = 0;
        eventId = " ";
        timerStart = false;
    }
}
