/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.huawei.android.vsim.interfaces.model.dh;

public class ClientDhKey {
}
