/*
 * Empty interface that declares no constants or methods.
 */
package com.huawei.hiskytone.components.update;

public interface UpdateStatusCode {
}
