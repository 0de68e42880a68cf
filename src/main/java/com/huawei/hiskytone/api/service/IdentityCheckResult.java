/*
 * Lists identity check outcomes, each paired with a fixed int from 0 to 5. getType returns this
 * explicit code, not the ordinal, so reordering the constants does not change the codes.
 */
package com.huawei.hiskytone.api.service;

/**
 * 校验结果
 *
 */
public enum IdentityCheckResult {
    /**
     * 校验成功
     */
    SUCCESS(0),

    /**
     * 参数错误
     */
    PARAM_ERROR(1),

    /**
     * 失败
     */
    FAIL(2),

    /**
     * 已实名
     */
    HAS_AUTH(3),

    /**
     * 图片不合法
     */
    PIC_INVALID(4),

    /**
     * 审核中
     */
    UNDER_REVIEW(5);

    private final int type;

    IdentityCheckResult(int type) {
        this.type = type;
    }

    /**
     * 获取类型值
     *
     * @return int
     */
    public int getType() {
        return type;
    }
}
