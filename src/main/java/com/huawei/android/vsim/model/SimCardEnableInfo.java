/*
 * Keeps the state of one SIM card as process-wide static fields that any caller writes through
 * setters and reads through getters, without creating an instance. Slot id and card state start at
 * -1 until set; the strings start as null and simEnabled as false.
 */
package com.huawei.android.vsim.model;

public class SimCardEnableInfo {
    /**
     * Fields marked volatile make a write from one thread visible to later reads on other threads.
     */
    private static volatile int simSlotId = -1;
    private static boolean simEnabled;
    private static String simIdentity;
    private static volatile String simOperatorKey;
    private static volatile String simCardLabel;
    private static volatile int simCardState = -1;

    public static int getSimSlotId() {
        return simSlotId;
    }

    public static void setSimSlotId(int simSlotId) {
        SimCardEnableInfo.simSlotId = simSlotId;
    }

    public static void setSimEnabled(boolean simEnabled) {
        SimCardEnableInfo.simEnabled = simEnabled;
    }

    public static boolean isSimEnabled() {
        return simEnabled;
    }

    public static void setSimIdentity(String simIdentity) {
        SimCardEnableInfo.simIdentity = simIdentity;
    }

    public static String getSimIdentity() {
        return simIdentity;
    }

    public static String getSimOperatorKey() {
        return simOperatorKey;
    }

    public static void setSimOperatorKey(String mOperatorKey) {
        SimCardEnableInfo.simOperatorKey = mOperatorKey;
    }

    public static String getSimCardLabel() {
        return simCardLabel;
    }

    public static void setSimCardLabel(String simCardLabel) {
        SimCardEnableInfo.simCardLabel = simCardLabel;
    }

    public static void setSimCardState(int simCardState) {
        SimCardEnableInfo.simCardState = simCardState;
    }

    /**
     * 启用卡的次数: the enablevsimtime value VSimState stores with setSimSlotId
     *
     * @return count
     */
    public static int getEnabledCount() {
        return simSlotId;
    }
}
