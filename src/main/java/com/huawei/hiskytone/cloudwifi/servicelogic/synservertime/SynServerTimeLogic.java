/*
 * A process-wide singleton holds one clock offset that applyServerTime sets and every time query
 * adds to the local clock. validateServerTime is one source of that offset: it pings the server
 * and passes on the reply. Until a positive server time arrives, synced stays false, getServerTime
 * returns 0 and getCurrentServerTime falls back to local time. Both fields are volatile, so
 * threads read the latest values without locks.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.synservertime;

import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionProxy;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request.PingRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request.PingResult;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Calendar;

/**
 * 服务器时间同步
 * Keeps the offset between the server clock and the local clock; the offset is taken from any
 * reply that carries the server time (ping, account info, activities) and gives the server time
 * of now.
 */
public final class SynServerTimeLogic {
    private static final String TAG = "SynServerTimeLogic";

    private static final SynServerTimeLogic INSTANCE = new SynServerTimeLogic();

    /**
     * Server time minus local time, in milliseconds.
     */
    private volatile long offset;

    /**
     * Set by the first valid server time and never cleared afterwards.
     */
    private volatile boolean synced;

    private SynServerTimeLogic() {
    }

    public static SynServerTimeLogic getInstance() {
        return INSTANCE;
    }

    /**
     * 校正时间
     * A server time of zero or less means the reply carried none and is ignored.
     *
     * @param serverTime the server time of now, in milliseconds
     */
    public void applyServerTime(long serverTime) {
        if (serverTime <= 0) {
            Logger.w(TAG, "applyServerTime ignored:" + serverTime);
            return;
        }
        // Example: a server time of 1,000,500 ms at a local time of 1,000,000 ms gives offset 500,
        // so later queries add 500 ms to the local clock.
        offset = serverTime - System.currentTimeMillis();
        // Offset is written before synced, so a reader that sees synced true also sees an offset
        // taken from a server time.
        synced = true;
        Logger.i(TAG, "applyServerTime offset:" + offset);
    }

    /**
     * 服务端时间校准: pings the server (with growing timeouts) and applies the time it answers; through the GAF
     * gateway where the location is available (in China), else the API server, as the hotspot engine pings.
     */
    public void validateServerTime() {
        PingResult result = new PingRequest(String.valueOf(System.currentTimeMillis()),
                PositionProxy.getInstance().isLocationAvailable())
                .pingWithFallback();
        // With no answer, the previous offset and sync state stay unchanged.
        if (result == null) {
            Logger.w(TAG, "validateServerTime: no answer");
            return;
        }
        // A reply whose server time is zero or less is then dropped by applyServerTime.
        applyServerTime(result.getServersTime());
    }

    public boolean isSynced() {
        return synced;
    }

    /**
     * 获取校正后的时间
     *
     * @return the server time of now, or the local time while not synced
     */
    public long getCurrentServerTime() {
        // Offset starts at 0, which is why this equals local time before any sync.
        return System.currentTimeMillis() + offset;
    }

    /**
     * @return the server time of now, or 0 while the server time is unknown
     */
    public long getServerTime() {
        return synced ? getCurrentServerTime() : 0L;
    }

    /**
     * 判断是否是当天
     *
     * @param time a time in milliseconds
     * @return 1 when the time falls on the current server day, else 0
     */
    public int checkIsToday(long time) {
        // The current server time is used as the day reference, not the local clock.
        return isOneDay(time, getCurrentServerTime()) ? 1 : 0;
    }

    /**
     * Whether two times fall on the same calendar day.
     *
     * @param time1 a time in milliseconds
     * @param time2 another time in milliseconds
     * @return true on the same day
     */
    public boolean isOneDay(long time1, long time2) {
        // Calendar.getInstance uses the device's default time zone, so the day boundary is local
        // midnight in that zone.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Year and day of year must both match; day of year alone would pair the same date in
        // different years.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
