package com.huawei.cloudwifi.logic.wifis.exception;

import com.huawei.hiskytone.cloudwifi.exception.WlanException;

/**
 * 异常终止当前操作
 */
public class AbortException extends WlanException {

}
