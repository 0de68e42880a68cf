/*
 * Wraps the two cache formats for available services and picks one for saving and loading. restore
 * reads the version field of the stored JSON, rebuilds either a V1 or a V2 holder and clears the
 * other, so at most one holder is set afterwards. store then delegates to whichever holder is set,
 * checking V2 first.
 */
package com.huawei.skytone.support.data.cache;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.cache.core.ServiceStorable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用服务或者曾经使用过的服务的缓存数据,支持持久化和恢复.
 */
public class AvailableServicesCacheData extends ServiceStorable implements Serializable {
    private static final long serialVersionUID = 8001726027787976613L;

    private AvailableServicesCacheDataV1 cacheV1;

    private AvailableServicesCacheDataV2 cacheV2;

    @Override
    public String store() {
        if (cacheV2 != null) {
            Logger.info("AvailableServicesCacheData", "store version 2");
            return cacheV2.store();
        } else if (cacheV1 != null) {
            Logger.info("AvailableServicesCacheData", "store version 1");
            return cacheV1.store();
        }
        Logger.info("AvailableServicesCacheData", "store empty");
        // With neither holder set, the result is an empty string, which restore rejects as empty
        // and leaves both holders null.
        return "";
    }

    @Override
    public void restore(String store) {
        if (StringUtils.isEmpty(store)) {
            Logger.error("AvailableServicesCacheData",
                    "Restore AvailableServicesCacheData failed! For the store string is null or empty!");
            return;
        }
        try {
            // optInt yields 0 when version is missing or not numeric; that falls into the default
            // branch and leaves both holders unchanged. For example, {"version":2} builds a V2
            // holder.
            int version = new JSONObject(store).optInt("version");
            Logger.info("AvailableServicesCacheData", "version:" + version);
            switch (version) {
                case 1:
                    cacheV1 = new AvailableServicesCacheDataV1();
                    cacheV1.restore(store);
                    cacheV2 = null;
                    break;
                case 2:
                    // The null arguments become empty lists, so any list whose key is absent from
                    // the store stays empty.
                    cacheV2 = new AvailableServicesCacheDataV2(null, null, null, null);
                    cacheV2.restore(store);
                    Logger.buildHeader("AvailableServicesCacheData", "restore AvailableServicesCacheDataV2:"
                        + cacheV2.toString());
                    cacheV1 = null;
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            Logger.buildHeader("AvailableServicesCacheData", "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException: " + e.getMessage());
            Logger.error("AvailableServicesCacheData", "Restore " + this.getClass().getSimpleName()
                    + " failed! For the JSONException");
        }
    }
}
