/*
 * Resolves a PLMN string to the entry for its mobile country code. Invalid input gives null;
 * otherwise the first three characters are looked up in the coverage cache's MCC map.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Map;

@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = TextResolver.class)
public class PlmnServiceImpl implements TextResolver {
    private static final String TAG = "PlmnServiceImpl";

    @Override
    public String resolve(String placeHolder) {
        Logger2.info(TAG, "getMcc plmn:" + placeHolder);
        if (!PlmnUtils.isValidPlmn(placeHolder)) {
            Logger2.error(TAG, "plmn is illegal in getMcc");
            return null;
        }
        String mcc = placeHolder.substring(0, 3);
        if (mcc.isEmpty()) {
            return mcc;
        }
        Map<String, String> mccCountryMap = CoverageCache.getInstance().getMccMap();
        // An unmapped code falls back to the raw MCC: "46001" yields the mapped value for "460" if
        // the map has one, else "460" itself.
        if (mccCountryMap.containsKey(mcc)) {
            mcc = mccCountryMap.get(mcc);
        }
        return mcc;
    }
}
