/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.huawei.android.vsim.model;

public class SimDataDiff {
}
