package com.huawei.hiskytone.cloudwifi.exception;

/**
 * Wlan异常
 * <p>
 */
public class WlanException extends Exception {
}
