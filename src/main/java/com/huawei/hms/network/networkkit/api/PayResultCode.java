/*
 * Gathers payment result codes: string and int success or failure markers, four-digit codes
 * returned by the payment SDK, and 100xx error codes. toHwPayResultCode turns an SDK code string
 * into another code set and returns -1 for anything it does not map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 支付SDK StringCode与int返回码
 */
public final class PayResultCode {

    /**
     * TAG
     */
    private static final String TAG = "PayResultCode";

    public static final String STRING_CODE_SUCCESS = "0";

    public static final String STRING_CODE_FAILURE = "1";

    public static final int RESULT_OK = 0;

    public static final int RESULT_ERROR = 1;

    public static final int RESULT_OTHER = 2;

    /**
     * 异步处理中
     */
    public static final int CODE_PROCESSING_ALT = 8000;

    /**
     * 异步处理结果未知
     */
    public static final int CODE_RESULT_UNKNOWN = 6004;

    /**
     * 异步处理成功
     */
    public static final int CODE_SUCCESS = 9000;

    /**
     * 异步处理失败
     */
    public static final int CODE_FAILURE = 4000;

    /**
     * 用户取消
     */
    public static final int CODE_CANCELLED = 6001;

    /**
     * 网络连接出错
     */
    public static final int CODE_NETWORK_ERROR = 6002;

    /**
     * 支付中或异步处理中
     */
    public static final int ERROR_10008 = 10008;

    /**
     * 调起支付失败或签约失败
     */
    public static final int ERROR_10009 = 10009;

    /**
     * 取消支付或签约取消
     */
    public static final int ERROR_10010 = 10010;

    /**
     * SDK计费中
     */
    public static final int ERROR_10020 = 10020;

    /**
     * 网络出现异常
     */
    public static final int ERROR_10021 = 10021;

    /**
     * 调起APK错误
     */
    public static final int ERROR_10022 = 10022;

    /**
     * 参数校验失败
     */
    public static final int ERROR_10023 = 10023;

    /**
     * Shares the value 8000 with CODE_PROCESSING_ALT, so the two cannot both be case labels in one
     * switch.
     */
    public static final int CODE_PROCESSING = 8000;

    /**
     * 正在加载中
     */
    public static final int CODE_100 = 100;

    /**
     * PayResultCode转换成支付返回码
     *
     */
    public static int toHwPayResultCode(String value) {
        int hwResult = -1;
        try {
            // Passes -1 as the default, so a value that gives no number lands in the default
            // branch.
            int resultCode = StringUtils3.toIntOrDefault(value, -1);
            switch (resultCode) {
                case CODE_SUCCESS:
                    // Example: "9000" gives 0, "6004" or "8000" give 30002, "6002" gives 30005,
                    // "6001" gives 3000001, and "4000" stays -1.
                    hwResult = 0;
                    break;

                case CODE_RESULT_UNKNOWN:
                case CODE_PROCESSING_ALT:
                    hwResult = 30002; // SDK计费中
                    break;

                case CODE_NETWORK_ERROR:
                    hwResult = 30005; // 网络错误
                    break;

                case CODE_CANCELLED:
                    hwResult = 3000001; // 签约取消
                    break;

                default:
                    break;
            }
        } catch (NumberFormatException e) {
            Logger.info(TAG, "toHWPayResultCode NumberFormatException");
        }
        return hwResult;
    }
}
