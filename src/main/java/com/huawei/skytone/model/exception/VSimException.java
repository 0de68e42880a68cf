/*
 * Checked base exception. Every exception type below extends it, so one catch of VSimException
 * handles all of them.
 */
package com.huawei.skytone.model.exception;

/**
 * 常用异常基类
 */
public class VSimException extends Exception {

    private static final long serialVersionUID = 1L;

}
