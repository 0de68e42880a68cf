/*
 * Picks the text shown for a payment type. getLabelByPayType finds the first PayTypeLabel with the
 * requested pay type. getLocalizedLabel hides it unless isLabelValid finds the current time inside
 * its begin/end window, and otherwise returns the Chinese or English text according to the
 * framework's language check.
 */
package com.huawei.hiskytone.utils;

import com.huawei.android.vsim.interfaces.message.PayTypeLabel;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PayTypeLabelUtil {
    private PayTypeLabelUtil() {
    }

    /**
     * 根据支付方式及当前语言获取支付方式标签
     *
     * @param payType 支付方式
     * @param labelList 待选列表
     * @return 标签
     */
    public static String getLabelByPayType(int payType, List<PayTypeLabel> labelList) {
        if (ArrayUtils.isEmpty(labelList)) {
            Logger.buildHeader("PaytTypeLabelUtil", "labelList is null or empty");
            return null;
        }

        String label = null;
        // Only the first label with the requested pay type is considered: if it is outside its
        // window the result is null, even when a later entry with the same pay type is valid. No
        // match also gives null.
        for (PayTypeLabel temp : labelList) {
            if (payType == temp.getPayType()) {
                Logger.buildHeader("PaytTypeLabelUtil", "label.getPayType() =" + temp.getPayType());
                label = getLocalizedLabel(temp);
                break;
            }
        }
        return label;
    }

    /**
     * 检测当前日期，看支付标签是否在有效期内
     *
     * @param payTypeLabel 支付标签
     * @return 标签有效为true
     */
    public static boolean isLabelValid(PayTypeLabel payTypeLabel) {
        // A new formatter is built on each call and parses with the device's default locale; both
        // bounds must follow the year-month-day hour:minute:second pattern.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (payTypeLabel == null) {
            Logger.error("PaytTypeLabelUtil", "do not show, label is null");
            return false;
        }
        String validBeginStr = payTypeLabel.getValidBegin();
        String validEndStr = payTypeLabel.getValidEnd();
        long currentTime = System.currentTimeMillis();
        long validBegin = 0;
        long validEnd = 0;
        // On a parse failure or a null date string the bounds stay at 0, so validEnd becomes 0 and
        // the label is treated as invalid.
        try {
            validBegin = df.parse(validBeginStr).getTime();
            validEnd = df.parse(validEndStr).getTime();
        } catch (ParseException | NullPointerException e) {
            Logger.error("PaytTypeLabelUtil", "data formate exception: " + e.getMessage());
        }
        // The window is half-open, with begin inclusive and end exclusive. With begin at 1000 ms
        // and end at 5000 ms, a current time of 1000 is valid while 5000 is not.
        if (currentTime >= validBegin && currentTime < validEnd) {
            return true;
        }

        Logger.info("PaytTypeLabelUtil", "currentTime is not valid ");
        return false;
    }

    private static String getLocalizedLabel(PayTypeLabel payTypeLabel) {
        // 判断当前支付方式是否属于有效期内，不在有效期内的，支付方式标签不显示
        boolean isValid = isLabelValid(payTypeLabel);
        if (!isValid) {
            Logger.buildHeader("PaytTypeLabelUtil", "isValid is false");
            return null;
        }

        String label;
        // When FrameworkUtils.isChinese is true the zhLabel is used; every other language gets
        // enLabel, which may itself be null.
        if (FrameworkUtils.isChinese()) {
            label = payTypeLabel.getZhLabel();
        } else {
            label = payTypeLabel.getEnLabel();
        }
        Logger.buildHeader("PaytTypeLabelUtil", "label=" + label);
        return label;
    }
}
