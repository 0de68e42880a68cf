/*
 * Holds the vsim error codes that get special handling, and a check for them.
 */
package com.huawei.skytone.support.constant;

/**
 * vsim相关错误码
 */
public class VSimCode {
    /**
     * vsim后台系统错误
     */
    public static final int SYSTEM_ERROR_CODE = 90000;

    /**
     * 无账号/未登录
     */
    public static final int NOT_LOGIN = 90006;

    /**
     * 网络异常
     */
    public static final int NETWORK_ERROR = 90013;

    /**
     * 是否为特殊的错误码
     *
     * @param code 错误码
     * @return 是否特殊错误code
     */
    public static boolean isSpecialErrorCode(int code) {
        // True for exactly these three codes; for example, 90006 gives true and 90001 gives false.
        return code == SYSTEM_ERROR_CODE || code == NOT_LOGIN || code == NETWORK_ERROR;
    }
}
