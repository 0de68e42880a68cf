/*
 * Gives other modules static typed getters and setters for a fixed set of account-related values,
 * each read and written through the inherited InfoMgr methods under a string key. Each getter and
 * its setter repeat the same key literal, so changing one literal without the other would make
 * reads and writes use different keys. The class is abstract and declares only static methods,
 * with no state of its own.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.dbmgr;

import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;

/**
 * Class for other module to get TrafficAccountInfo data
 *
 */
public abstract class TrafficAccountInfoManager extends InfoMgr {

    /**
     * 00010 Boolean
     */
    public static boolean isTrafficInfo0010() {
        return getBoolean("trafficinfo0010");
    }

    public static void setTrafficInfo0010(boolean value) {
        setBoolean("trafficinfo0010", value);
    }

    /**
     * 00008 Boolean
     */
    public static boolean isTrafficInfo0008() {
        return getBoolean("trafficinfo0008");
    }

    public static void setTrafficInfo0008(boolean value) {
        setBoolean("trafficinfo0008", value);
    }

    /**
     * 00003 String
     */
    public static String getTrafficInfo0003() {
        return getString("trafficinfo0003");
    }

    public static void setTrafficInfo0003(String value) {
        setString("trafficinfo0003", value);
    }

    /**
     * 00007 long
     */
    public static long getTrafficInfo0007() {
        return getLong("trafficinfo0007");
    }

    public static void setTrafficInfo0007(long value) {
        setLong("trafficinfo0007", value);
    }

    /**
     * 00005 Integer
     */
    public static int getTrafficInfo0005() {
        return getInt("trafficinfo0005");
    }

    /**
     * 00005 read as String
     */
    public static String getTrafficInfo0005AsString() {
        // Reads the same key that getTrafficInfo0005 and setTrafficInfo0005 use, but through
        // getString instead of getInt.
        return getString("trafficinfo0005");
    }

    public static void setTrafficInfo0005(int value) {
        setInt("trafficinfo0005", value);
    }

    /**
     * 00001 int
     */
    public static int getTrafficInfo0001() {
        // Unlike getTrafficInfo0002, which uses getInt, this key is read through getIntOrMinusOne,
        // while its setter still writes with plain setInt.
        return getIntOrMinusOne("trafficinfo0001");
    }

    public static void setTrafficInfo0001(int value) {
        setInt("trafficinfo0001", value);
    }

    /**
     * 00002 int
     */
    public static int getTrafficInfo0002() {
        return getInt("trafficinfo0002");
    }

    public static void setTrafficInfo0002(int value) {
        setInt("trafficinfo0002", value);
    }
}
