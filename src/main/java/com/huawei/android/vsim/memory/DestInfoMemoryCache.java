/*
 * Keeps the latest destination deduction result in memory and reuses it for three minutes.
 * getDestInfo returns the stored value while that window is open and otherwise starts a deduction
 * through runAsync. The base execute runs loadData and hands the result to setCachedValue, which
 * this class routes through refresh. refresh stores only non-null results and then restarts the
 * window. The two DestInfo getters only read what is stored and never start a deduction.
 */
package com.huawei.android.vsim.memory;

import android.os.SystemClock;

import com.huawei.hiskytone.service.destination.deduct.DestinationDeductService;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.destination.DestInfo;
import com.huawei.skytone.model.destination.MultipleDestInfo;

public final class DestInfoMemoryCache extends MemoryCache<MultipleDestInfo, Void> {
    // 刷新有效期
    private static final long VALID_CACHE_TIME_MS = 3 * 60 * 1000;

    private static final DestInfoMemoryCache instance = new DestInfoMemoryCache();

    /**
     * Starts more than one validity window before boot, so the first isCacheValid() check fails
     * until a deduction has succeeded, and an empty cache never counts as valid.
     */
    private long lastRefreshTime = -VALID_CACHE_TIME_MS - 1;

    private DestInfoMemoryCache() {
    }

    public static DestInfoMemoryCache getInstance() {
        return instance;
    }

    /**
     * Bypasses isCacheValid and always requests a new deduction. A null result leaves the previous
     * value and timestamp untouched.
     */
    public Promise<MultipleDestInfo> getDestInfoWithoutCheck() {
        Logger.buildHeader("DestInfoMemoryCache", "getDestInfoWithoutCheck start ");
        return runAsync(null);
    }

    /**
     * fetch destination info by deduction.
     *
     * @param noUse unused
     * @return MultipleDestInfo
     */
    protected MultipleDestInfo fetchDestInfo(Void noUse) {
        // The service is looked up through Hive on every call. When reached from execute, the call
        // blocks a cache executor thread until deduct returns. The Void argument is ignored.
        Logger.buildHeader("DestInfoMemoryCache", "getData start");
        DestinationDeductService service = Hive.INST.route(DestinationDeductService.class);
        return service.deduct(5000L);
    }

    @Override
    protected MultipleDestInfo loadData(Void data) {
        return fetchDestInfo(data);
    }

    private void recordRefreshTime() {
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    private boolean isCacheValid() {
        // Example: a refresh at 10000 ms and a check at 190000 ms give 180000, which is still
        // valid. At 190001 ms the interval is 180001 and the cache is stale.
        long updateInterval = SystemClock.elapsedRealtime() - lastRefreshTime;
        Logger.buildHeader("DestInfoMemoryCache", "updateInterval :" + updateInterval);
        return (updateInterval <= VALID_CACHE_TIME_MS);
    }

    /**
     * refresh method.
     *
     * @param multipleDestInfo dest info
     */
    protected void refresh(MultipleDestInfo multipleDestInfo) {
        // A failed deduction neither clears the stored value nor restarts the window, so the
        // getters still see the previous result.
        if (multipleDestInfo == null) {
            Logger.info("DestInfoMemoryCache", "Deduct is failed.");
            return;
        }
        // Calls the base setter directly, because this class's setCachedValue would recurse back
        // into refresh.
        super.setCachedValue(multipleDestInfo);
        Logger.buildHeader("DestInfoMemoryCache", "refresh.");
        if (Logger.isSupportDebug2()) {
            DestInfo destServerDestInfo = multipleDestInfo.getFirst();
            if (destServerDestInfo != null) {
                Logger.buildHeader("DestInfoMemoryCache", "refresh destination server DestInfo : "
                        + destServerDestInfo.getMcc() + "-" + destServerDestInfo.getCityId());
            }
            DestInfo defaultRecommendDestInfo = multipleDestInfo.getSecond();
            if (defaultRecommendDestInfo != null) {
                Logger.buildHeader("DestInfoMemoryCache", "refresh default recommend DestInfo : "
                        + defaultRecommendDestInfo.getMcc() + "-" + defaultRecommendDestInfo.getCityId());
            }
        }
        Logger.info("DestInfoMemoryCache", "refresh end");
        // The window restarts only here, after a non-null value has been stored.
        recordRefreshTime();
    }

    @Override
    protected void setCachedValue(MultipleDestInfo multipleDestInfo) {
        // Every value stored by the base execute passes through here, so null loads are filtered
        // out instead of overwriting the cache.
        refresh(multipleDestInfo);
    }

    /**
     * get dest info from cache or by deducting again.
     *
     * @return dest info
     */

    public Promise<MultipleDestInfo> getDestInfo() {
        if (isCacheValid()) {
            Logger.info("DestInfoMemoryCache", "cache is valid, use cache.");
            // The cache only becomes valid after a successful refresh has stored a value.
            return Promise.ofResult(getCachedValue());
        }
        Logger.info("DestInfoMemoryCache", "cache is invalid, re deduct.");
        // For an expired or never-filled cache, the caller gets the promise of a new deduction
        // rather than the stale value.
        return getDestInfoWithoutCheck();
    }

    /**
     * get default recommend DestInfo.
     *
     * @return DestInfo
     */
    public DestInfo getDefaultRecommendDestInfo() {
        // Never returns null. With nothing stored, or no second entry, a new empty DestInfo is
        // returned instead.
        MultipleDestInfo multipleDestInfo = getCachedValue();
        if (multipleDestInfo == null) {
            Logger.info("DestInfoMemoryCache", "getDefaultRecommendDestInfo no Cache");
            return new DestInfo();
        }
        if (multipleDestInfo.getSecond() == null) {
            Logger.info("DestInfoMemoryCache", "getDefaultRecommendDestInfo RecommendDestInfo is null.");
            return new DestInfo();
        }
        return multipleDestInfo.getSecond();
    }

    /**
     * get destination server destInfo.
     *
     * @return DestInfo
     */
    public DestInfo getDestinationServerDestInfo() {
        // Same fallback as getDefaultRecommendDestInfo, but reads the first entry of the stored
        // pair.
        MultipleDestInfo multipleDestInfo = getCachedValue();
        if (multipleDestInfo == null) {
            Logger.info("DestInfoMemoryCache", "getDestinationServerDestInfo no Cache");
            return new DestInfo();
        }
        if (multipleDestInfo.getFirst() == null) {
            Logger.info("DestInfoMemoryCache", "getDestinationServerDestInfo DestinationDestInfo is null.");
            return new DestInfo();
        }
        return multipleDestInfo.getFirst();
    }
}
