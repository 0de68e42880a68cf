/*
 * Holds Wi-Fi session state of two kinds. Values such as user name, online state, counters, times,
 * session id and plan info are stored under fixed keys through InfoMgr. Eight static boolean flags
 * live only in memory. Connected minutes come from a base time kept in the elapsedRealtime
 * timeline. updateConnectedMinutes measures from that base, adjustConnectedTime resets it from a
 * server time difference, and getConnectedMinutes recomputes before reading. clearAll2 removes the
 * session keys, resets some flags and chains into the other managers' clears.
 */
package com.huawei.cloudwifi.logic.wifis.data;

import android.os.SystemClock;

import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.skytone.framework.ability.log.Logger;

public final class WifiInfoMgr extends InfoMgr {
    /**
     * These flags are plain static fields shared across the process; they are not stored through
     * InfoMgr, so a restart resets them to false.
     */
    private static boolean authFlag = false;
    private static boolean cacheFlag = false;
    private static boolean loginFlag = false;
    private static boolean logFlag = false;
    private static boolean retryFlag = false;
    private static boolean serverFlag = false;
    private static boolean syncFlag = false;
    private static boolean trafficFlag = false;

    private WifiInfoMgr() {
    }

    public static void setAccountInfo(String value) {
        setString("wifinifomgr021", value);
    }

    public static void clearAccountInfo() {
        removeKey("wifinifomgr021");
    }

    public static String getAccountInfo() {
        return getString("wifinifomgr021");
    }

    public static boolean isTrafficFlag() {
        return trafficFlag;
    }

    public static void setSyncFlag(boolean flag) {
        syncFlag = flag;
    }

    public static long getStartTime() {
        return getLong("wifinifomgr011");
    }

    public static void setStartTime(long startTime) {
        setLong("wifinifomgr011", startTime);
    }

    public static long getBaseTime() {
        return getLong("wifinifomgr012");
    }

    public static void setBaseTime(long startTime) {
        setLong("wifinifomgr012", startTime);
    }

    public static int getStateCode() {
        return getInt("wifinifomgr010");
    }

    public static void setStateCode(int errorCode) {
        setLong("wifinifomgr010", errorCode);
    }

    public static boolean isLoginFlag() {
        return loginFlag;
    }

    public static void setLoginFlag(boolean flag) {
        loginFlag = flag;
    }

    public static void setRetryFlag(boolean flag) {
        retryFlag = flag;
    }

    public static void setCacheFlag(boolean flag) {
        cacheFlag = flag;
    }

    public static boolean isAuthFlag() {
        return authFlag;
    }

    public static void setAuthFlag(boolean flag) {
        authFlag = flag;
    }

    public static boolean isServerFlag() {
        return serverFlag;
    }

    public static void setServerFlag(boolean flag) {
        serverFlag = flag;
    }

    public static boolean isLogFlag() {
        return logFlag;
    }

    public static void setLogFlag(boolean flag) {
        logFlag = flag;
    }

    public static boolean isSyncFlag() {
        return syncFlag;
    }

    public static void setTrafficFlag(boolean flag) {
        trafficFlag = flag;
    }

    public static long getBootTime() {
        return getLong("wifinifomgr004");
    }

    public static void setBootTime(long startTime) {
        setLong("wifinifomgr004", startTime);
    }

    public static int getSeqNo() {
        return getInt("wifinifomgr020");
    }

    public static void setSeqNo(int seqNo) {
        setInt("wifinifomgr020", seqNo);
    }

    public static String getSessionId() {
        return getString("wifinifomgr022");
    }

    public static void setSessionId(String sessionId) {
        setString("wifinifomgr022", sessionId);
    }

    public static void setRetryTimes(int times) {
        setInt("wifinifomgr016", times);
    }

    public static int getRetryTimes() {
        return getInt("wifinifomgr016");
    }

    public static void setConnectCount(int count) {
        setInt("wifinifomgr007", count);
    }

    public static int getConnectCount() {
        return getInt("wifinifomgr007");
    }

    public static void setDisconnectCount(int count) {
        setInt("wifinifomgr008", count);
    }

    public static int getDisconnectCount() {
        return getInt("wifinifomgr008");
    }

    public static void setFailCount(int count) {
        setInt("wifinifomgr009", count);
    }

    public static int getFailCount() {
        return getInt("wifinifomgr009");
    }

    public static void setWaitCount(int count) {
        setInt("wifinifomgr013", count);
    }

    public static String getHostInfo() {
        return getString("wifinifomgr006");
    }

    public static void setHostInfo(String value) {
        setString("wifinifomgr006", value);
    }

    public static int getNextIndex() {
        // Returns the stored index plus one without saving it. Repeated calls give the same number
        // until increaseIndex stores the increment.
        return getInt("wifinifomgr005") + 1;
    }

    public static void increaseIndex() {
        setInt("wifinifomgr005", getInt("wifinifomgr005") + 1);
    }

    public static boolean isOnline() {
        return getBoolean("wifinifomgr002");
    }

    public static void setOnline(boolean flag) {
        setBoolean("wifinifomgr002", flag);
    }

    public static String getUserName() {
        return getString("wifinifomgr001");
    }

    public static void setUserName(String username) {
        setString("wifinifomgr001", username);
    }

    // Stores the connected minutes since boot time, rounding up when more than 40 seconds remain.
    public static void updateConnectedMinutes() {
        long time = getBootTime();
        // elapsedRealtime counts from device boot, so a stored base larger than it means the clock
        // restarted. The base is then rebuilt from the last stored minutes. Example: 5 stored
        // minutes at elapsed 100000 gives a base of 100000 - 300000 = -200000, which again
        // measures 5 minutes.
        if (SystemClock.elapsedRealtime() < time) {
            time = SystemClock.elapsedRealtime() - (getLong("wifinifomgr003") * 60000);
            setBootTime(time);
        }
        long miliseconds = SystemClock.elapsedRealtime() - time;
        Logger.d("WifiInfoMgr", "current :" + SystemClock.elapsedRealtime());
        Logger.d("WifiInfoMgr", "ElapseReal :" + time);
        // Rounds to minutes, counting a partial minute only past 40 seconds. For example, 125000
        // ms gives 2 minutes (remainder 5000), while 161000 ms gives 3 (remainder 41000).
        long minute = miliseconds / 60000;
        if (miliseconds % 60000 > 40000) {
            minute++;
        }
        Logger.d("WifiInfoMgr", "request time :" + minute);
        setLong("wifinifomgr003", minute);
    }

    /**
     * Both times must be positive, or nothing changes. The server time minus the stored start time
     * becomes the new elapsed duration. The base is moved back by that amount so later
     * updateConnectedMinutes calls count from it. Example: start 1000000 and server 1250000 give a
     * diff of 250000, which is 4 minutes (remainder 10000).
     */
    public static void adjustConnectedTime(long serverTime) {
        long startTime = getStartTime();
        long diff = serverTime - startTime;
        if (startTime <= 0 || serverTime <= 0) {
            return;
        }
        Logger.i("WifiInfoMgr", "adjust connected time:" + getLong("wifinifomgr003"));
        Logger.i("WifiInfoMgr", "adjust server time:" + serverTime);
        Logger.i("WifiInfoMgr", "adjust start time:" + startTime);
        setBootTime(SystemClock.elapsedRealtime() - diff);
        long minute = diff / 60000;
        if (diff % 60000 > 40000) {
            minute++;
        }
        Logger.i("WifiInfoMgr", "adjust minute:" + minute);
        setLong("wifinifomgr003", minute);
    }

    public static int getConnectedMinutes() {
        updateConnectedMinutes();
        return getInt("wifinifomgr003");
    }

    public static void setWaitLimit(int limit) {
        setInt("wifinifomgr014", limit);
    }

    public static void setRetryLimit(int limit) {
        setInt("wifinifomgr015", limit);
    }

    /**
     * Resets only the sync, server, login and traffic flags; the auth, cache, log and retry flags
     * keep their values. The listed keys are removed before InfoMgr.clearAll, and then the account
     * and traffic managers are cleared too.
     */
    public static void clearAll2() {
        Logger.i("WifiInfoMgr", "clear");
        removeKeys("infomgr004", "wifinifomgr001", "wifinifomgr005", "wifinifomgr006", "wifinifomgr007", "wifinifomgr008", "wifinifomgr009", "wifinifomgr016", "wifinifomgr004", "wifinifomgr011", "wifinifomgr014", "wifinifomgr015", "wifinifomgr003", "wifinifomgr002");
        syncFlag = false;
        serverFlag = false;
        loginFlag = false;
        trafficFlag = false;
        InfoMgr.clearAll();
        WifiAccountMgr.clearWifiAccounts();
        TrafficStaticMgr.clearTraffic();
    }

    public static long getExpireTime() {
        return getLong("wifinifomgr023");
    }

    public static void setExpireTime(long value) {
        setLong("wifinifomgr023", value);
    }

    public static long getLastRecordTime() {
        return getLong("wifinifomgr024");
    }

    public static void setLastRecordTime(long value) {
        setLong("wifinifomgr024", value);
    }

    public static void setPlanInfo(String value) {
        setString("wifinifomgr025", value);
    }

    public static String getPlanInfo() {
        return getString("wifinifomgr025");
    }
}
