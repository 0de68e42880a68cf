/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.hiskytone.logic.vsim.data.networkinfo;

public class NetWorkMode {
}
