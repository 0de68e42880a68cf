/*
 * Layout states whose toString returns a numeric string code rather than the name; codes don't
 * follow declaration order, e.g. UNKNOWN is "3".
 */
package com.huawei.hiskytone.logic.wlan;

public enum WifiLayoutEnum {
    NOT_IN_RANGE("0"),

    NO_SIM("1"),

    UNKNOWN("3"),

    NORMAL_UNCONNECTED("2"),
    NORMAL_CONNECTED("4"),
    HW_ACCOUNT("5"),
    NORMAL_DISCONNECTING("6"),
    NORMAL_CONNECTING("7");

    private String value;

    WifiLayoutEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
