package com.huawei.skytone.scaffold.annotation.log.processor;

/**
 * LogModelProcessorException
 */
public class LogModelProcessorException extends RuntimeException {
}
