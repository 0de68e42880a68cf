/*
 * Reads the supported pay types from the cached service parameters and converts each string entry
 * to an Integer. When the cache has no parameters, or the list is null or empty, the system
 * default pay types are returned instead.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class SysParamUtils {
    public static final String TAG = "SysParamUtils";

    public static List<Integer> getPayTypesSupported() {
        List<String> list;
        ServiceParams params = ServiceParamsCache.getInstance().getServiceParams();
        if (params != null) {
            list = params.getPayTypeSupported();
        } else {
            list = null;
        }
        // Logs the raw list, including null, before any fallback is applied.
        Logger.info(TAG, "payTypeSupported params：" + JsonUtils.toJson(list));
        if (list == null || list.isEmpty()) {
            return SystemParameters.getDefaultPayTypes();
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (String value : list) {
            // Each entry must be a decimal integer string; for example, ["1","3"] yields [1, 3]. A
            // non-numeric entry makes Integer.parseInt throw NumberFormatException, which reaches
            // the caller.
            arrayList.add(Integer.valueOf(Integer.parseInt(value)));
        }
        return arrayList;
    }
}
