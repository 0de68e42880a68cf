/*
 * Builds a display name for a product by appending a day count or a flow size to the original
 * name. The name is returned unchanged when it is empty, when duration, flowSize or unit is zero,
 * when orderType is not 1 or when billingType is neither 1 nor 2.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.model.R;
import com.huawei.skytone.support.utils.resident.ResidentUtil;

/**
 * 产品名称组装类
 *
 */
public class ProductNameAssembler {
    private static final String TAG = "AssembleProduct";
    // --------------商品名称组装开始-----------------------------
    // 24 * 3600 : one day seconds
    private static final int ONE_DAY_SECONDS = 24 * 3600;

    /**
     * 商品名称组装
     *
     * @param origProductName 原始商品名称
     * @param orderType 订单相关类型
     * @param billingType 计费类型
     * @param chargeNum 用户购买的数量
     * @param duration 订单时长
     * @param flowSize 流量
     * @param unit 流量/时长单位
     * @return 商品名称
     */
    public static String assembleProductName(String origProductName, int orderType, int billingType, int chargeNum,
        int duration, int flowSize, int unit) {
        if (TextUtils.isEmpty(origProductName)) {
            Logger2.error(TAG, "original name is null");
            return origProductName;
        }

        // All three must be non-zero even though each billing type uses only some of them.
        if (duration == 0 || flowSize == 0 || unit == 0) {
            Logger2.error(TAG, "order necessary key is invalid");
            return origProductName;
        }

        // 只组装订单类型为1的商品名称
        if (orderType != 1) {
            return origProductName;
        }

        String modifyName = origProductName;
        // 计费类型1：追加天数
        if (billingType == 1) {
            int chargeCount = chargeNum;
            // chargeNum 不大于0时按1计算
            if (chargeCount <= 0) {
                chargeCount = 1;
            }
            // Rounds up to whole days: chargeNum 2, duration 13, unit 3600 gives 93,600 s / 86,400
            // = 1.08, so 2 days; a chargeNum of 0 or less counts as 1.
            int days = (int) Math.ceil(chargeCount * duration * unit / (double) ONE_DAY_SECONDS);
            if (days > 0) {
                modifyName += ResourceUtils.getQuantityString(R.plurals.product_name_count_postfix, days,
                    String.valueOf(days));
            }
        } else if (billingType == 2) {
            // 计费类型2：追加流量大小
            modifyName += " " + ResidentUtil.formatFlowSize((long) flowSize * (long) unit * 1024);
        }
        // For billingType 2, flowSize 500 with unit 1024 passes 500 * 1024 * 1024 = 524,288,000 to
        // formatFlowSize; the product is computed in long.
        return modifyName;
    }
    // --------------商品名称组装结束-----------------------------
}
