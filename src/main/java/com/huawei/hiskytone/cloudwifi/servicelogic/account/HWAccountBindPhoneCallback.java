/*
 * Receives the outcome of a bind-phone request as an error code and a string.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

public interface HWAccountBindPhoneCallback {
    void onBindPhoneResult(int errorCode, String errMsg);
}
