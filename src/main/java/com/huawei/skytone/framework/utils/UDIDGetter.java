/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.huawei.skytone.framework.utils;

public class UDIDGetter {
}
