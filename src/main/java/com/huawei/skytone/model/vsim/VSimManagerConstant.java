/*
 * Empty class; it declares no constants or members.
 */
package com.huawei.skytone.model.vsim;

public class VSimManagerConstant {
}
