/*
 * Process-wide holder of one security check switch, created eagerly and changed through
 * setSecurityCheck.
 */
package com.huawei.feedskit.security;

/**
 * Whether the SDK runs its security checks (the builder's setSecurityCheck, on by default).
 */
public final class SecurityCheckConfig {
    private static final SecurityCheckConfig INSTANCE = new SecurityCheckConfig();

    /**
     * Volatile so that a change made on one thread is seen by all others; true until set
     * otherwise.
     */
    private volatile boolean securityCheck = true;

    private SecurityCheckConfig() {
    }

    public static SecurityCheckConfig getInstance() {
        return INSTANCE;
    }

    public void setSecurityCheck(boolean securityCheck) {
        this.securityCheck = securityCheck;
    }
}
