/*
 * Unchecked exception carrying only a message, so it can be thrown without a throws clause.
 */
package com.huawei.skytone.easy.bundle;

/**
 * BundleRuntimeException.
 */
public class BundleRuntimeException extends RuntimeException {

    /**
     * BundleRuntimeException constructor
     * @param msg
     */
    public BundleRuntimeException(String msg) {
        super(msg);
    }
}
