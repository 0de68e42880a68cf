/*
 * Declares a callback interface with no methods to implement.
 */
package com.huawei.welink.auth.opensdk.openapi;

public interface CallBack {
}
