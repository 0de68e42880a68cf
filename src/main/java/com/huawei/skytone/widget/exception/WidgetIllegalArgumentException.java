package com.huawei.skytone.widget.exception;

/**
 * myCustomException
 *
 */
public class WidgetIllegalArgumentException extends Exception {
}
