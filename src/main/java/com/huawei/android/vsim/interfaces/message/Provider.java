/*
 * Declares an empty message type with no fields or behavior.
 */
package com.huawei.android.vsim.interfaces.message;

public class Provider {
}
