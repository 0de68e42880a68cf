/*
 * Holds the result of a real-name authentication as an integer code and a credential type; both
 * setters return this, so the two values can be set in one chained call.
 */
package com.huawei.hiskytone.model.userauth;

import com.huawei.hiskytone.constants.CredentialType;

/**
 * 文件名：AuthResult <br>
 * 描述：实名认证结果. <br>
 */
public class AuthResult {
    /**
     * Package-private, so classes in the same package can set it directly without the setter.
     */
    int code;
    CredentialType certificateType;

    public CredentialType getCertificateType() {
        return certificateType;
    }

    public int getCode() {
        return code;
    }

    public AuthResult setCertificateType(CredentialType certificateType) {
        this.certificateType = certificateType;
        return this;
    }

    public AuthResult setCode(int code) {
        this.code = code;
        return this;
    }

    @Override
    public String toString() {
        return "AuthResult(" +
            "code=" + getCode() +
            ", certificateType=" + getCertificateType() +
            ")";
    }

    /**
     * Lists the code values: success is 0, failure and illegal arguments are negative, the other
     * states are positive, and no constant has the value 3.
     */
    public interface ResultCode {
        // 成功
        int SUCCESS = 0;
        // 失败
        int FAILED = -1;
        // 非法参数
        int ERROR = -2;
        // 审核中
        int PENDING = 1;
        // 被拒绝
        int REJECTED = 2;
        // 已过期
        int EXPIRED = 4;
        // 取消
        int CANCELLED = 5;
        // 超时
        int TIMEOUT = 6;
        // 未知错误
        int UNKNOWN = 7;
    }
}
