/*
 * Builds a display name by appending a total duration or a data size to a product's base name. It
 * returns the base name unchanged whenever an input is missing or zero or the product type is not
 * 1.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.support.model.R;
import com.huawei.skytone.support.utils.resident.ResidentUtil;

/**
 * 拼装产品名称
 */
public class AssembleProduct {
    private static final String TAG = "AssembleProduct";

    public static String buildProductName(String originName, int productType, int packageType, int count,
        int periods, int validity, int unit) {
        if (TextUtils.isEmpty(originName)) {
            Logger.logError(TAG,    "original name is null");
            return originName;
        }

        // All three values must be nonzero, even though the time branch never reads validity and
        // the flux branch never reads periods.
        if (periods == 0 || validity == 0 || unit == 0) {
            Logger.logError(TAG,    "order necessary key is invalid");
            return originName;
        }

        if (productType != 1) {
            return originName;
        }

        // 1: 时长包，2: 流量包
        if (packageType == 1) {
            // A non-positive count counts as one; count 1, periods 1 and unit 90000 give 90000 /
            // 86400 ≈ 1.04, which ceil turns into 2.
            int validityCount = (count > 0) ? count : 1;
            double originValidity = validityCount * periods * unit / 86400.0;
            int totalValidity = (int) Math.ceil(originValidity);
            if (totalValidity <= 0) {
                return originName;
            }
            String total = String.valueOf(totalValidity);
            String validityDes = ResUtils.getQuantityString2(R.plurals.product_name_count_postfix, totalValidity,
                total);
            return originName + validityDes;
        } else if (packageType == 2) {
            // Casting validity to long first keeps the whole multiplication in long arithmetic.
            long flux = (long) (validity) * unit * 1024;
            return originName + " " + ResidentUtil.formatFlowSize(flux);
        }
        return originName;
    }
}
