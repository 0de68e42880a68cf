package com.huawei.hms.network.networkkit.api;

/**
 * 错误码定义
 *
 */
public abstract class ErrorCodes2 {

    /**
     * Plain int codes with no message mapping in this class; callers compare against these values
     * directly.
     */
    public static final int ERROR_CODE_3001 = 3001;

    public static final int ERROR_CODE_3002 = 3002;

    public static final int ERROR_CODE_3003 = 3003;

    public static final int ERROR_CODE_4001 = 4001;
}
