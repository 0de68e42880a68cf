/*
 * Uses BaseInterface behavior unchanged; ApInterface picks it for KITKAT and KITKAT_WATCH.
 */
package com.huawei.hicloud.system.impl;

/**
 * KitKatInterface
 *
 */
public class KitKatInterface extends BaseInterface {
    private static final String TAG = "KitKatInterface";
}
