/*
 * Turns a PLMN into an MCC by taking its first three characters and swapping them for the coverage
 * cache's MCC map entry when one exists.
 */
package com.huawei.android.vsim.utils;

import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.Map;

/**
 * plmn Utils
 *
 */
public class VSimPlmnUtils {
    /** 获取mcc **/
    public static String getMcc(String plmn) {

        Logger.info("VSimPlmnUtils", "getMcc plmn:" + plmn);
        // An invalid PLMN yields null, not an empty string, so callers must handle null.
        if (!PlmnUtils.isValidPlmn(plmn)) {
            Logger.error("VSimPlmnUtils","plmn is illegal in getMcc");
            return null;
        }
        String simMcc = plmn.substring(0, 3);
        if (simMcc.isEmpty()) {
            return simMcc;
        }
        Map<String, String> map = CoverageCache.getInstance().getMccMap();
        // A key absent from the map returns the raw prefix: "12345" gives "123" unless the map has
        // an entry for "123".
        if (map.containsKey(simMcc)) {
            return map.get(simMcc);
        }
        return simMcc;
    }
}
