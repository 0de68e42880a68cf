/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package com.huawei.hiskytone.contants;

public abstract class OrderReportCode {
}
