package com.huawei.hms.network.networkkit.api;

/**
 * Thrown when the HA instance is built from bad parameters (written from HaBuilder.build's throws).
 */
public class wn1 extends Exception {
    public wn1(String message) {
        super(message);
    }
}
