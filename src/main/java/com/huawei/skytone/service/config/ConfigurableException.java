/*
 * Unchecked exception with only a no-argument constructor, so it carries no message or cause.
 */
package com.huawei.skytone.service.config;

public class ConfigurableException extends RuntimeException {
    public ConfigurableException() {
        super();
    }
}
