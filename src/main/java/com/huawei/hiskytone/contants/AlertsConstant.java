/*
 * Empty interface that declares no constants or methods.
 */
package com.huawei.hiskytone.contants;

public interface AlertsConstant {
}
