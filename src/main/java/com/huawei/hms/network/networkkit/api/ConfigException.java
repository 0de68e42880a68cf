/*
 * Checked exception for configuration errors, built from a message with an optional cause.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 配置异常
 */
public class ConfigException extends Exception {
    private static final long SERIAL_VERSION = 1L;

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
