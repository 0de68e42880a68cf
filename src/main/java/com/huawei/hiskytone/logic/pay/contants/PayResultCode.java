/*
 * Maps a payment result string into the one numeric result code used by the rest of the payment
 * flow. A string that is not a number, or a number not listed, gives -1.
 */
package com.huawei.hiskytone.logic.pay.contants;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 将不同支付方式的支付结果编码转换为华为支付结果编码
 *
 */
public final class PayResultCode {
    /**
     * 根据支付类型填入的支付结果code值转换为sdk的code值.
     *
     *            支付宝错误编码：6001:取消操作 6004：支付中 8000：支付中 9000：支付成功 其他为支付失败
     *
     * @param resultStatus 支付结果code值
     * @return 转换后的sdk的code值，无法识别时为-1
     */
    public static int convertToHwResultCode(final String resultStatus) {
        int result = -1;
        try {
            // The input is turned into an int with -1 as its fallback. For example, "9000" gives
            // 0, "8000" gives 30002 and "1234" reaches the default branch and gives -1.
            switch (StringUtils.toIntOrDefault(resultStatus, -1)) {
                // 用户中途取消（支付宝）
                case 6001:
                    result = 3000001;
                    break;

                // 正在处理中，已经发起支付但是未支付成功（支付宝）
                case 6004:
                // 6004 and 8000 fall through to the same assignment, so both give the same
                // in-progress code.
                case 8000:
                    result = 30002;
                    break;

                case 6002:
                    result = 30005;
                    break;

                case 9000:
                    result = 0;
                    break;

                default:
                    result = -1;
            }
        } catch (NumberFormatException e) {
            // The catch only logs, so result keeps its starting value of -1.
            Logger.moduleInfo("vsimpay", "PayResultCode", "toHWPayResultCode NumberFormatException");
        }
        return result;
    }
}
