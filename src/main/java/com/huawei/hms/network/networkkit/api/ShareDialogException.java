/*
 * Checked exception with a message only and no cause, so ShareDialog's callers must catch or
 * declare it.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 分享异常：分享渠道或分享内容缺失 (written from ShareDialog, which throws it, and ShareUtils, which
 * catches it).
 */
public class ShareDialogException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * @param message 异常信息
     */
    public ShareDialogException(String message) {
        super(message);
    }
}
