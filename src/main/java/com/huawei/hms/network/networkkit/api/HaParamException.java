/*
 * Checked exception carrying only a message, so callers must catch it or declare it.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Thrown when the HA instance is built from bad parameters (written from HaBuilder.build's throws).
 */
public class HaParamException extends Exception {
    public HaParamException(String message) {
        super(message);
    }
}
