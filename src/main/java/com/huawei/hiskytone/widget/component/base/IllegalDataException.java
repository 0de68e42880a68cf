/*
 * Checked exception thrown by bindData for rejected input; it carries a message only.
 */
package com.huawei.hiskytone.widget.component.base;

/**
 * 非法数据异常。
 */
public class IllegalDataException extends Exception {
    private static final long serialVersionUID = -7480616164348176760L;

    public IllegalDataException(String detailMessage) {
        super(detailMessage);
    }
}
