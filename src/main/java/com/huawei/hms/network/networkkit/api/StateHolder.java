package com.huawei.hms.network.networkkit.api;

public class StateHolder {

    /**
     * -1 marks that no session has been set yet; mode and flags start at 0.
     */
    private int sessionId = -1;
    private int mode;
    private int flags;

    /**
     * Get the current session ID for this state.
     *
     * @return the session ID for this state
     */
    public int getSessionId() {
        return sessionId;
    }

    public int getMode() {
        return mode;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Set the current session ID for this state.
     *
     * @param sessionId session ID to be used for this state
     */
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
