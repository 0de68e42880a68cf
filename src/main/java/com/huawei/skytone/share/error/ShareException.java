/*
 * Checked exception carrying only a failure message; BaseShareHandler.share2 and share declare it,
 * so callers must catch or propagate it.
 */
package com.huawei.skytone.share.error;

/**
 * 分享失败时由分享处理器抛出的异常
 */
public class ShareException extends Exception {
    private static final long serialVersionUID = -3512473856419036621L;

    /**
     * 构造方法
     *
     * @param message 失败原因
     */
    public ShareException(String message) {
        super(message);
    }
}
