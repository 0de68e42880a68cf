/*
 * Extends LollipopInterface directly, not LollipopMR1Interface, and adds no behavior; ApInterface
 * creates it for M.
 */
package com.huawei.hicloud.system.impl;

/**
 * MInterface
 */
public class MInterface extends LollipopInterface {
    private static final String TAG = "MInterface";

}
