package com.huawei.hms.network.networkkit.api;

/**
 * A flag class representing whether something is enabled or disabled.
 */
public class EnabledFlag {
    /**
     * Starts enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;

    /**
     * Returns true if it is enabled, false otherwise.
     *
     * @return Enable state
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enable flag
     *
     * @param enabled Enable state
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
