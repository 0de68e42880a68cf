/*
 * Picks the text of a payment-type label from a list of server-configured labels. findLabel takes
 * the first label whose pay type matches and passes it to resolveLabel. resolveLabel first
 * requires isValid to find the current time inside the label's validity window. It then chooses
 * the Chinese, traditional-Chinese or English text by region, a framework support flag and the
 * system language.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabel;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 支付标签的内部处理
 *
 */
public class PayTypeLabelUtils {
    private static final String TAG = "PayTypeLabelUtil";

    private PayTypeLabelUtils() {
    }

    /**
     * 根据和版本获取显示的文案
     *
     * @param payTypeLabel 标签的后台配置信息
     * @return 对应的标签信息
     */
    private static String resolveLabel(PayTypeLabel payTypeLabel) {
        String payLabel;
        // A label outside its validity window gives null, just as a missing label does.
        if (!isValid(payTypeLabel)) {
            Logger2.debug(TAG, "isValid is false");
            return null;
        }
        if (VSimContext.getInstance().isChina()) {
            // CN 显示中文
            if (FrameworkUtils.isSupportWCdma()) {
                // In the China region the WCDMA support flag, not the language, picks the Chinese
                // text; without that flag the English text is used.
                payLabel = payTypeLabel.getZhLabel();
            } else {
                payLabel = payTypeLabel.getEnLabel();
            }
        } else {
            // other 根据语言判断，zh_HK显示繁体
            String currentLang = FrameworkUtils.getLanguage();
            // Only an exact "zh_HK" gets the traditional text; every other language, including
            // other Chinese variants, gets the English text.
            if (StringUtils3.equalsNullSafe(currentLang, "zh_HK")) {
                payLabel = payTypeLabel.getTcLabel();
            } else {
                payLabel = payTypeLabel.getEnLabel();
            }
            Logger2.debug(TAG, "currentLang=" + currentLang);
        }
        Logger2.debug(TAG, "label=" + payLabel);
        return payLabel;
    }

    /**
     * 在有效期间内显示
     *
     * @param payTypeLabel 支付 标签信息
     * @return true 或者 false 表示是否具备展示条件
     */
    public static boolean isValid(PayTypeLabel payTypeLabel) {
        // Both times are parsed with this pattern in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (payTypeLabel == null) {
            Logger2.error(TAG, "do not show, label is null");
            return false;
        }
        String start = payTypeLabel.getValidBegin();
        String end = payTypeLabel.getValidEnd();
        long now = System.currentTimeMillis();
        long beginTime = 0L;
        long endTime = 0L;
        try {
            beginTime = format.parse(start).getTime();
            endTime = format.parse(end).getTime();
        } catch (ParseException | NullPointerException e) {
            // The end is parsed after the begin, and a failure skips the rest, so any parse
            // failure or missing time leaves endTime at 0. The check below then fails and the
            // label counts as invalid.
            Logger2.error(TAG, "data formate exception: " + e.getMessage());
        }
        // The window includes its begin and excludes its end: a label whose end is 12:00:00 is
        // hidden from 12:00:00 on.
        if (now >= beginTime && now < endTime) {
            return true;
        } else {
            Logger2.info(TAG, "currentTime is not valid ");
            return false;
        }
    }

    /**
     * 找到对应支付类型的标签
     *
     * @param payType      支付方式
     * @param labelList    标签信息
     * @return 标签
     */
    public static String findLabel(int payType, List<PayTypeLabel> labelList) {
        if (CollectionUtils.isCollectionEmpty(labelList)) {
            Logger2.debug(TAG, "labelList is null or empty");
            return null;
        }
        for (PayTypeLabel label : labelList) {
            // The first match wins. Later labels with the same pay type are never read, even when
            // the first one is out of its window and resolves to null.
            if (payType == label.getPayType()) {
                Logger2.debug(TAG, "label.getPayType() =" + label.getPayType());
                return PayTypeLabelUtils.resolveLabel(label);
            }
        }
        return null;
    }
}
