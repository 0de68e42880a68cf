/*
 * Keeps the state of the available-service query flow. Two integer codes are stored through
 * SkytoneSpManager, and an in-memory StartActivityDataCache holds one Bundle with the
 * elapsed-realtime moment it was stored. The outer instance methods that touch stored codes
 * synchronize on this object. hasStoredData is static and locks the class instead.
 */
package com.huawei.hiskytone.controller.task;

import android.os.Bundle;
import android.os.SystemClock;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * AvailableServiceTaskCache, 缓存可用服务查询任务的数据
 *
 */
public class AvailableServiceTaskCache {
    private static final String TAG = "AvailableServiceTaskCache";

    static {
        // Registers the tag with the VSimUI log group when the class loads.
        Logger2.addTagItem(TAG, "VSimUI");
    }

    private final StartActivityDataCache startActivityCache = new StartActivityDataCache();

    /**
     * hasStoredData
     *
     * @return boolean
     */
    public static synchronized boolean hasStoredData() {
        // -1 is the enter code that reset writes, so right after reset this returns false.
        return SkytoneSpManager.getQueryAvailableServiceEnterCode() != -1;
    }

    /**
     * 获取本次业务缓存的自动动作
     *
     * @return 自动动作
     */
    public synchronized int getEnterCode() {
        return SkytoneSpManager.getQueryAvailableServiceAutoEvent();
    }

    /**
     * 获取本次业务缓存的resultCode
     *
     * @return resultCode 错误码
     */
    public synchronized int getResultCode() {
        return SkytoneSpManager.getQueryAvailableServiceEnterCode();
    }

    /**
     * getStartActivityCache
     *
     * @return StartActivityDataCache
     */
    public StartActivityDataCache getStartActivityCache() {
        return startActivityCache;
    }

    /**
     * 进入流程重置缓存
     */
    public synchronized void reset() {
        Logger2.info(TAG, "reset data");
        // Writes -1 as the enter code and -2 as the result code. -2 is also the result code that
        // setEnterCodeDefault uses.
        setEnterCode(-1);
        setResultCode(-2);
    }

    /**
     * 业务完成设置缓存
     *
     * @param code resultCode
     */
    public synchronized void setResultCode(int code) {
        SkytoneSpManager.setQueryAvailableServiceAutoEvent(code);
    }

    /**
     * setEnterCodeDefault
     *
     * @param enterCode int
     */
    public void setEnterCodeDefault(int enterCode) {
        setData(enterCode, -2);
    }

    /**
     * setData
     *
     * @param enterCode int
     * @param resultCode int
     */
    public void setData(int enterCode, int resultCode) {
        Logger2.info(TAG, "setData, enterCode:" + enterCode);
        setEnterCode(enterCode);
        setResultCode(resultCode);
    }

    /**
     * 业务起始根据entryCode设置缓存
     *
     * @param enterCode  进入方式
     */
    public synchronized void setEnterCode(int enterCode) {
        SkytoneSpManager.setQueryAvailableServiceEnterCode(enterCode);
    }

    /**
     * StartActivityDataCache
     *
     */
    public static class StartActivityDataCache {
        /**
         * Ten minutes in milliseconds, 600000.
         */
        private static final long TIMEOUT_MS = 10 * 60 * 1000;

        private static final String TAG = "StartActivityDataCache";

        private Bundle bundle;

        /**
         * SystemClock.elapsedRealtime in milliseconds at setCache. It is 0 before any set and -1
         * after clear, and both read as no cache.
         */
        private long cacheTime;

        /**
         * 判断缓存是否有效
         *
         * @return true: 存在且有效, false: 不存在或无效
         */
        public synchronized boolean hasCache() {
            // Does not check age, so callers also need isTimeOut to know the bundle is fresh.
            return bundle != null && cacheTime > 0;
        }

        /**
         * 获取bundle
         *
         * @return Bundle
         */
        public synchronized Bundle getBundle() {
            return bundle;
        }

        /**
         * 判断缓存是否超时
         *
         * @return true: 已超时, false: 没有缓存或未超时
         */
        public synchronized boolean isTimeOut() {
            if (cacheTime <= 0) {
                Logger2.warn(TAG, "isTimeOut false,cacheTime is invalid.");
                return false;
            }
            long curTime = SystemClock.elapsedRealtime();
            Logger2.warn(TAG, "isTimeOut, cacheTime:" + cacheTime + "  curTime:"
                    + curTime);
            // A current time not after the stored time counts as timed out. Example: cached at
            // 1000000 ms and checked at 1300000, the age is 300000, under 600000, so the result is
            // false. Checked at 1600000, the age reaches 600000 and the result is true.
            if (curTime <= cacheTime || curTime - cacheTime >= TIMEOUT_MS) {
                Logger2.warn(TAG, "isTimeOut true, timeout.");
                return true;
            }
            Logger2.warn(TAG, "isTimeOut false, no timeout.");
            return false;
        }

        /**
         * 清除缓存
         */
        public synchronized void clear() {
            bundle = null;
            cacheTime = -1;
        }

        /**
         * setCache
         *
         * @param bundle Bundle
         */
        public synchronized void setCache(Bundle bundle) {
            this.bundle = bundle;
            cacheTime = SystemClock.elapsedRealtime();
            Logger2.warn(TAG, "setCache, cacheTime:" + cacheTime);
        }
    }
}
