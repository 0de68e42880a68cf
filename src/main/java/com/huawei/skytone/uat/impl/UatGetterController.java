/*
 * Decides whether the cached uat must be fetched again and tracks when it was last fetched.
 * needsUpdate returns true when the validity flag is false or the uid or uat is empty, and then
 * deletes the stored update time. isUpdateFrequent reports whether the last recorded update was
 * less than five minutes ago. recordUpdateTime stamps the current time.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 更新UAT控制器
 */
public class UatGetterController {
    private static final String TAG = "UatGetterController";
    /**
     * Uat更新频率: 5*60*1000 -> 5分钟
     */
    private static final long FREQUENCY_LIMIT_MS = 5 * 60 * 1000L;

    private final UatCache cache;

    UatGetterController(UatCache cache) {
        this.cache = cache;
    }

    private boolean hasValidUat() {
        // 1. 判定Uat是否有效
        if (!cache.isUatValid()) {
            Logger2.debug(TAG, "hasValidUat() invalid");
            return false;
        }
        // 2. Uid和Uat的值不能为空
        if (StringUtils3.isEmpty(cache.getUid())) {
            Logger2.debug(TAG, "hasValidUat() uid empty");
            return false;
        }
        if (StringUtils3.isEmpty(cache.getUat())) {
            Logger2.debug(TAG, "hasValidUat() uat empty");
            return false;
        }
        return true;
    }

    boolean isUpdateFrequent() {
        long lastTime = cache.getUpdateTime();
        // No recorded time (the -1 default) or 0 means the caller is never throttled.
        if (lastTime <= 0L) {
            Logger2.debug(TAG, "isUpdateFrequently() no updateTime");
            return false;
        }
        // Example: last update at 10:00:00 and now 10:03:20 gives diff 200000 ms, which is below
        // 300000, so the update counts as frequent; at exactly 10:05:00 the diff is 300000, which
        // is not below the limit, so it does not.
        final long diff = System.currentTimeMillis() - cache.getUpdateTime();
        final boolean isFrequently = diff < FREQUENCY_LIMIT_MS;
        if (isFrequently && Logger2.isDebugEnabled()) {
            // Formats the elapsed difference, not a time of day, in UTC so 200000 ms prints as
            // 00:03:20.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            Logger2.debug(TAG, "Update frequently, the time between the last request (At least 5 minutes), This time: "
                + sdf.format(diff));
        }
        return isFrequently;
    }

    /**
     * 确认Uat是否需要更新:
     *
     * @return true, 需要更新，false 不需要更新
     */
    public boolean needsUpdate() {
        if (!hasValidUat()) {
            // Removing the update time makes the next isUpdateFrequent return false, so the
            // five-minute limit cannot block a refresh while no usable uat is cached.
            cache.removeKeys("updateTime");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 记录Uat最近一次的更新时间:
     */
    void recordUpdateTime() {
        cache.saveUpdateTime();
    }
}
