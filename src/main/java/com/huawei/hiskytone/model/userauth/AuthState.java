package com.huawei.hiskytone.model.userauth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 实名认证状态码
 */
@Retention(value = RetentionPolicy.SOURCE)
public @interface AuthState {
    /**
     * 审核中
     */
    int UNDER_REVIEW = 1;

    /**
     * 认证不通过
     */
    int INVALID = 2;

    /**
     * 认证通过
     */
    int VALID = 3;
}
