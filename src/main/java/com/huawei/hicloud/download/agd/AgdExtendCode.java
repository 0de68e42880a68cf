package com.huawei.hicloud.download.agd;

/**
 * Holds integer constants for extended error codes: a base value and a network error code.
 */
public interface AgdExtendCode {
    /**
     * 拓展错误类型
     */
    interface Extend {
        /**
         * 网络请求失败
         */
        int NETWORK_ERROR = 1;
    }

    /**
     * 拓展码基码
     */
    int EXTEND_TYPE = 100;
}
