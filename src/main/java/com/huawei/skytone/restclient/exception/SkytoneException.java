/*
 * Checked exception type with no extra fields and only the implicit no-argument constructor.
 */
package com.huawei.skytone.restclient.exception;

/**
 * 客户端异常
 */
public class SkytoneException extends Exception {
    private static final long serialVersionUID = -7763445197446334918L;
}
