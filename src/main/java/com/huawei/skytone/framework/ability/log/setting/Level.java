/*
 * Four log severities, each carrying a lowercase name that Logger2.parseLevel matches, a
 * one-letter short name, and a numeric value that LogcatPrinter2 compares to filter output, from
 * DEBUG at 0 to ERROR at 3.
 */
package com.huawei.skytone.framework.ability.log.setting;

public enum Level {
    DEBUG("debug", "D", 0),
    INFO("info", "I", 1),
    WARN("warn", "W", 2),
    ERROR("error", "E", 3);

    private String name;
    private String simpName;
    private int value;

    Level() {}

    private void buildName(String name) {
        this.name = name;
    }

    private void buildValue(int value) {
        this.value = value;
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

    /**
     * Changes the shared enum constant itself, so the new name or value is seen by every user of
     * that level in the process, including parseLevel and the printer's threshold check.
     */
    public void setName(String name) {
        buildName(name);
    }

    public void setValue(int value) {
        buildValue(value);
    }

    Level(String name, String simpName, int value) {
        this.name = name;
        this.value = value;
        this.simpName = simpName;
    }
}
