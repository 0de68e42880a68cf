package com.huawei.hiskytone.base.service.reportlog.core.request;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.DateUtils;

/**
 * Keeps the last successful report times in the "reportCache" preferences, under keys chosen by
 * the subclass.
 */
public abstract class ReportTimeCache extends BaseSpManager {
    protected ReportTimeCache() {
        super("reportCache");
    }

    public void recordOnlyWifiTime() {
        putLong(getOnlyWifiKey(), System.currentTimeMillis());
    }

    public void recordAllNetTime() {
        putLong(getAllNetKey(), System.currentTimeMillis());
    }

    /**
     * is same day
     * @return true if OnlyWifiLastReportTime param is same day, else false.
     */
    public boolean isSameDay() {
        // If nothing has been recorded yet, the time reads as 0.
        long lastTime = getLong(getOnlyWifiKey(), 0L);

        return DateUtils.isToday(lastTime);
    }

    /**
     * @return true if no all-net report time is saved or it lies more than an hour back, else false.
     */
    public boolean isHourElapsed() {
        // The result is true when no time is stored.
        boolean isHalfHour = true;

        long lastTime = getLong(getAllNetKey(), 0L);
        if (lastTime != 0L) {
            try {
                long elapsed = System.currentTimeMillis() - lastTime;
                // 1000 * 60 * 60 is 3,600,000 ms, which is one hour. A non-positive gap, such as
                // after the clock moves backward, also counts as elapsed.
                if (elapsed <= 0L || elapsed > 1000 * 60 * 60) {
                    return isHalfHour;
                }
            } catch (IllegalArgumentException e) {
                Logger.warn(getLogTag(), "isSameHour illerr: " + e.getMessage());
            }
            isHalfHour = false;
        }

        return isHalfHour;
    }

    protected abstract String getLogTag();

    protected abstract String getOnlyWifiKey();

    protected abstract String getAllNetKey();

}
