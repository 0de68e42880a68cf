/*
 * Receives the result code of an account logout request in one call.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

public interface HWAccountLogoutCallback {
    void onLogoutResult(int errorCode);
}
