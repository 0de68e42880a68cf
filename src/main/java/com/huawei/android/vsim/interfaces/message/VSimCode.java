package com.huawei.android.vsim.interfaces.message;

/**
 * VSim相关的返回码。
 */
public class VSimCode {
    /**
     * 是否需要重试
     *
     * @param code 响应码
     * @return 响应码是否需要重试
     */
    public static boolean isRetryCode(int code) {
        // Only these four response codes are treated as retryable.
        if (code == 90042 || code == 10024 || code == 10025 || code == 90047) {
            return true;
        }
        return false;
    }

    /**
     * 是否为致命错误
     *
     * @param code 响应码
     * @return 是否为致命错误
     */
    public static boolean isFatalCode(int code) {
        // Only these three codes count as fatal, and they do not overlap with the retry codes.
        if (code == 90000 || code == 90006 || code == 90013) {
            return true;
        }
        return false;
    }
}
