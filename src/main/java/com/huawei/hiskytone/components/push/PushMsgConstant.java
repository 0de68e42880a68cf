/*
 * Declares an empty class with no constants or methods.
 */
package com.huawei.hiskytone.components.push;

public class PushMsgConstant {
}
