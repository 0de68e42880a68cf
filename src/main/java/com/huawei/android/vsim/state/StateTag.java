/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.android.vsim.state;

public class StateTag {
}
