/*
 * Holds no fields or methods, and its private constructor stops any code outside the class from
 * creating one.
 */
package com.huawei.android.vsim.model;

public class AutoExeOrderData {
    private AutoExeOrderData() {}
}
