/*
 * Checked exception that NotifyIdMgr throws when a control id or sub id falls outside its range.
 */
package com.huawei.hiskytone.base.service.notify.exception;

/**
 * 通知的通知ID不合法
 */
public class NotifyIDIllegalException extends Exception {
    private static final long serialVersionUID = -596347544937453544L;

    public NotifyIDIllegalException() {
        super();
    }

    public NotifyIDIllegalException(String detail) {
        super(detail);
    }
}
