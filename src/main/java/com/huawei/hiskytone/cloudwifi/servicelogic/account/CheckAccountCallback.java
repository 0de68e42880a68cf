package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * 校验帐号回调
 */
public interface CheckAccountCallback {
}
