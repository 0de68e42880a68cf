/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.vsim.utils;

public class TimeIntervalWorker {
}
