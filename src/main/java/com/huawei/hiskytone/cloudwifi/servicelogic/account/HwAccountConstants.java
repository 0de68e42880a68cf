package com.huawei.hiskytone.cloudwifi.servicelogic.account;

/**
 * The constants about account
 *
 */
public interface HwAccountConstants {
}
