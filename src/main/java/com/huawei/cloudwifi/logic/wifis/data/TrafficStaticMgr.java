/*
 * Persists three long values under fixed keys in the InfoMgr store, each with its own getter and
 * setter. clearTraffic removes all three keys in one call.
 */
package com.huawei.cloudwifi.logic.wifis.data;

import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.skytone.framework.ability.log.Logger;

public abstract class TrafficStaticMgr extends InfoMgr {
    public static long getTraffic1() {
        return getLong("trafficstaticmgr001");
    }

    public static void setTraffic1(long date) {
        setLong("trafficstaticmgr001", date);
    }

    public static long getTraffic2() {
        return getLong("trafficstaticmgr002");
    }

    public static void setTraffic2(long date) {
        setLong("trafficstaticmgr002", date);
    }

    public static long getTraffic3() {
        return getLong("trafficstaticmgr003");
    }

    public static void setTraffic3(long date) {
        setLong("trafficstaticmgr003", date);
    }

    /**
     * Only the three traffic keys are removed; other InfoMgr keys are left alone.
     * WifiInfoMgr.clearAll2 calls this as part of its reset.
     */
    public static void clearTraffic() {
        Logger.i("TrafficStaticMgr", "clear");
        removeKeys("trafficstaticmgr001", "trafficstaticmgr002", "trafficstaticmgr003");
    }
}
