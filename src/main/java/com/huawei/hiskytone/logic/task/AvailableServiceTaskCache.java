/*
 * Holds entry parameters for the available-service flow. The enter code and the sub code are
 * persisted through SkytoneSpManager, with -1 and -2 as their reset values. A separate in-memory
 * holder keeps a start Bundle stamped with elapsed realtime. Code accessors lock on this object,
 * while the bundle holder locks on itself.
 */
package com.huawei.hiskytone.logic.task;

import android.os.Bundle;
import android.os.SystemClock;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 入口参数的缓存操作类
 *
 */
public class AvailableServiceTaskCache {
    static {
        Logger.addTag("AvailableServiceTaskCache", "VSimUI");
    }

    private StartActivityDataCache startActivityDataCache = new StartActivityDataCache();

    /**
     * 界面启动参数缓存
     */
    public static class StartActivityDataCache {
        /**
         * 缓存的Bundle
         */
        private Bundle cachedBundle;
        /**
         * Set from SystemClock.elapsedRealtime, so it is unaffected by wall-clock changes;
         * clearCache sets it to -1.
         */
        private long cacheTime;

        public synchronized void setCache(Bundle bundle) {
            this.cachedBundle = bundle;
            this.cacheTime = SystemClock.elapsedRealtime();
            Logger.warn("StartActivityDataCache", "setCache, cacheTime:" + cacheTime);
        }

        public synchronized void clearCache() {
            this.cachedBundle = null;
            this.cacheTime = -1;
        }
    }
    public void setEnterCode(int enterCode) {
        // Storing only an enter code also resets the sub code to -2.
        setData(enterCode, -2);
    }

    public void setData(int enterCode, int subCode) {
        Logger.info("AvailableServiceTaskCache", "setData, enterCode:" + enterCode);
        // The two codes are written by separate synchronized calls, one after the other.
        saveEnterCode(enterCode);
        setSubCode(subCode);
    }

    public synchronized int getEnterCode() {
        return SkytoneSpManager.getEnterCode();
    }

    public synchronized void saveEnterCode(int enterCode) {
        SkytoneSpManager.setEnterCode(enterCode);
    }

    public synchronized void setSubCode(int subCode) {
        SkytoneSpManager.setSubCode(subCode);
    }

    public synchronized int getSubCode() {
        return SkytoneSpManager.getSubCode();
    }

    public synchronized void resetData() {
        Logger.info("AvailableServiceTaskCache", "reset data");
        saveEnterCode(-1);
        setSubCode(-2);
    }

    public StartActivityDataCache getStartActivityDataCache() {
        return startActivityDataCache;
    }
}
