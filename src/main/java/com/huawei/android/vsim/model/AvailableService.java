/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.huawei.android.vsim.model;

public class AvailableService {
}
