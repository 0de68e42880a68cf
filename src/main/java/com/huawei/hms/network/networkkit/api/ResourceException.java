/*
 * Defines a checked exception that carries only a message string.
 */
package com.huawei.hms.network.networkkit.api;

public class ResourceException extends Exception {
    public ResourceException(String msg) {
        super(msg);
    }
}
