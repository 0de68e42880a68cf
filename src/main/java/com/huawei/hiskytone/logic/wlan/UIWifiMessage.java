/*
 * Value object carried from the state machine to the UI with a type, level, status, code and
 * visibility flag; only level can change after construction.
 */
package com.huawei.hiskytone.logic.wlan;

/**
 * send msg from machine to ui
 */

public class UIWifiMessage {
    // message type
    private int type;

    private int level;

    private int status;

    private int code;

    private boolean visible;
    public UIWifiMessage() {
    }

    /**
     * The state argument is stored as status; the no-argument constructor leaves all numbers 0 and
     * visible false.
     */
    public UIWifiMessage(int type, int level, int state, int code, boolean visible) {
        this.type = type;
        this.level = level;
        this.status = state;
        this.code = code;
        this.visible = visible;
    }


    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }
}
