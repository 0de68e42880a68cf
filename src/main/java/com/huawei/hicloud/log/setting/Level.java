/*
 * Orders log severities from DEBUG (0) to ERROR (3), each with a long name, a one-letter short
 * name and a numeric rank. Printers compare ranks through getValue to decide which lines pass a
 * threshold.
 */
package com.huawei.hicloud.log.setting;

/**
 * 日志等级
 */
public enum Level {

    /**
     * DEBUG 等级
     */
    DEBUG("debug", "D", 0),

    /**
     * INFO 等级
     */
    INFO("info", "I", 1),

    /**
     * WARN 等级
     */
    WARN("warn", "W", 2),

    /**
     * ERROR 等级
     */
    ERROR("error", "E", 3);

    private final String name;

    private final int value;

    private final String simpName;

    Level(String name, String simpName, int value) {
        this.name = name;
        this.value = value;
        this.simpName = simpName;
    }

    public String getName() {
        return name;
    }

    public String getSimpName() {
        return simpName;
    }

    public int getValue() {
        return value;
    }
}
