package com.huawei.hms.network.networkkit.api;

/**
 * Payment mode
 *
 */
public class PayChannel2 {
    /**
     * Huawei
     */
    public static final String HWDR_NAME = "HWDR";

    /**
     * Huawei code
     */
    public static final int HWDR_CODE = 6;

    /**
     * Alipay
     */
    public static final String ALIPAY_NAME = "AliPay";

    /**
     * Alipay Coding
     */
    public static final int ALIPAY_CODE = 5;

    /**
     * TenPay
     */
    public static final String TENPAY_NAME = "TenPay";

    /**
     * TenPay code
     */
    public static final int TENPAY_CODE = 17;

    /**
     * MOLPAY
     */
    public static final String MOLPAY_NAME = "MOLPAY";

    /**
     * MOLPAY Codes
     */
    public static final int MOLPAY_CODE = 59;


    /**
     * Get the payment channel name based on the code
     *
     * @param channelType Payment method code
     * @return payment channel name
     */
    public static String toName(int channelType) {
        // Only HWDR and MOLPAY map to a name. Alipay, TenPay and unknown codes give an empty
        // string.
        switch (channelType) {
            case HWDR_CODE:
                return HWDR_NAME;
            case MOLPAY_CODE:
                return MOLPAY_NAME;
            default:
                return "";
        }
    }

    /**
     * Get the payment method code if the given code is supported
     *
     * @param channelType Payment method code
     * @return payment type code, -1 if not supported
     */
    public static int toCode(int channelType) {
        int code = -1;
        switch (channelType) {
            case HWDR_CODE:
                code = HWDR_CODE;
                break;
            case MOLPAY_CODE:
                code = MOLPAY_CODE;
                break;
            default:
                break;
        }
        return code;
    }
}
