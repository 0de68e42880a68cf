/*
 * Immutable outcome of a jump, holding its type, a status code and a success flag that is kept
 * consistent with that status.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.aps.router.model.JumpType;

public class JumpResult {

    /**
     * 跳转成功
     */
    public static final int STATUS_SUCCESS = 0;

    /**
     * 重试
     */
    public static final int STATUS_RETRY = 1;

    /**
     * 失败
     */
    public static final int STATUS_FAILURE = -1;

    /**
     * 跳转的类型
     */
    private final JumpType jumpType;

    /**
     * 是否成功
     */
    private final boolean success;

    /**
     * 跳转结果状态
     */
    private final int status;

    public JumpResult(JumpType jumpType, boolean success) {
        this.jumpType = jumpType;
        this.success = success;
        // The boolean form maps true to STATUS_SUCCESS (0) and false to STATUS_FAILURE (-1); it
        // never yields STATUS_RETRY.
        this.status = success ? STATUS_SUCCESS : STATUS_FAILURE;
    }

    public JumpResult(JumpType jumpType, int status) {
        this.jumpType = jumpType;
        this.status = status;
        // Only status 0 counts as success, so STATUS_RETRY (1) or any other number gives false.
        this.success = (status == STATUS_SUCCESS);
    }

    public int getStatus() {
        return status;
    }

    public JumpType getJumpType() {
        return jumpType;
    }

    public boolean isSuccess() {
        return success;
    }
}
