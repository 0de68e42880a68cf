/*
 * A ProductContext that adds one enabled flag, which stays false until setEnabled is called.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 只有一个是否生效的标识
 */
public class FlagHolder extends ProductContext {
    /**
     * 标识是否生效
     */
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
