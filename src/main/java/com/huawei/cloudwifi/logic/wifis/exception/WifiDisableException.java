package com.huawei.cloudwifi.logic.wifis.exception;

import com.huawei.hiskytone.cloudwifi.exception.WlanException;

/**
 * Wi-Fi未开启异常
 */
public class WifiDisableException extends WlanException {

}
