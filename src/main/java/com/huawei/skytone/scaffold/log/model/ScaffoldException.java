/*
 * Unchecked exception for scaffold errors, carrying a message and, in its second form, the
 * underlying cause.
 */
package com.huawei.skytone.scaffold.log.model;

/**
 * 脚手架运行时异常
 */
public class ScaffoldException extends RuntimeException {

    /**
     * 日志模型异常信息
     */
    public ScaffoldException(String message) {
        super(message);
    }

    /**
     * 日志模型异常扩展信息
     */
    public ScaffoldException(String message, Throwable cause) {
        super(message, cause);
    }
}
