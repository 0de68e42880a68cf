/*
 * Declares an interface type that has no constants or methods.
 */
package com.huawei.android.vsim.constants;

public interface BlockUserLabelType {
}
