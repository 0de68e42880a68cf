package com.huawei.cloudwifi.logic.wifis.exception;

import com.huawei.hiskytone.cloudwifi.exception.WlanException;

/**
 * Wi-Fi连接超时异常
 */
public class ConnectWifiTimeOutException extends WlanException {

}
