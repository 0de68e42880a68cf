/*
 * Checked exception that carries only a message describing a processing failure.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Define the processing exception
 *
 */
public class ProcessingException extends Exception {
    public ProcessingException(String message) {
        super(message);
    }
}
