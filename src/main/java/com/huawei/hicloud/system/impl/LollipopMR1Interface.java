/*
 * Inherits LollipopInterface unchanged; ApInterface creates it for LOLLIPOP_MR1.
 */
package com.huawei.hicloud.system.impl;

/**
 * LollipopMR1Interface
 */
public class LollipopMR1Interface extends LollipopInterface {
    private static final String TAG = "LollipopMR1Interface";

}
