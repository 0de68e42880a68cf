/*
 * Inherits MInterface unchanged; ApInterface creates it for N and N_MR1.
 */
package com.huawei.hicloud.system.impl;

/**
 * NInterface
 */
public class NInterface extends MInterface {
    private static final String TAG = "NInterface";
}
