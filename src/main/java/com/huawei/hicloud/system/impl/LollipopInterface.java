/*
 * Inherits KitKatInterface unchanged; ApInterface creates it for LOLLIPOP only.
 */
package com.huawei.hicloud.system.impl;

/**
 * LollipopInterface
 *
 */
public class LollipopInterface extends KitKatInterface {
    private static final String TAG = "LollipopInterface";

}
