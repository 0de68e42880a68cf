/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.huawei.skytone.process;

public class ProcessName {
}
