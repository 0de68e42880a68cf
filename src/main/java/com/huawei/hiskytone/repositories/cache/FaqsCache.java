/*
 * Holds a single FAQ cache keyed "faqs" and refreshes it through SkytoneRequestService.V, sending
 * the cached version and the two supported language keys. fetchFromNetwork reuses the cached FAQ
 * map when the server reports the same version and takes the response map when the version
 * differs, wrapping either one in a new FaqsCacheData. A missing reply or a non-zero code becomes
 * an entry that carries only an error code.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.facade.message.FaqsListResponse;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cache for Faqs.
 */
public class FaqsCache extends AbstractCache<FaqsCacheData> {

    private static final String TAG = "FaqsCache";

    private static final FaqsCache INSTANCE = new FaqsCache();

    // 一天
    private FaqsCache() {
        super("faqs", 24 * 3600 * 1000, false);
    }

    public static FaqsCache getInstance() {
        return INSTANCE;
    }

    //languages currently supported.
    private List<String> getLanguages() {
        // These language keys match the ones FaqsCacheData.getLocalizedFaqs reads.
        List<String> languages = new ArrayList<>(0);
        languages.add("en_US");
        languages.add("zh_CN");
        return languages;
    }

    @Override
    protected FaqsCacheData parseData(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof FaqsCacheData) {
            return (FaqsCacheData) obj;
        }
        return null;
    }

    @Override
    protected FaqsCacheData fetchFromNetwork() {
        //get version from cache
        FaqsCacheData localCacheData = getValid();
        // Without a valid entry, the request sends version 0.
        long localVer = 0;
        if (localCacheData != null) {
            localVer = localCacheData.getVersion();
        }

        FaqsListResponse rsp = SkytoneRequestService.get().V(localVer, getLanguages());
        if (rsp == null) {
            Logger2.error(TAG, "rsp null ");
            // -1 marks a missing reply; other non-zero codes are kept as the server returned them.
            return new FaqsCacheData(-1);
        }

        final int code = rsp.getCode();
        if (code != 0) {
            Logger2.error(TAG , "rsp fail code =  " + code);
            return new FaqsCacheData(code);
        }

        long rspVer = rsp.getVersion();
        Map<String, List<FaqItem>> maps;

        if (rspVer != localVer) {
            // With a new version but no FAQ map, the stored entry is invalidated and null is
            // returned instead of an entry.
            if (rsp.getFaqs() == null || rsp.getFaqs().size() < 0) {
                invalidate();
                Logger2.info(TAG, "rsp.getMaps null");
                return null;
            }
            Logger2.info(TAG, "rsp.getMaps from server");
            maps = rsp.getFaqs();
        } else {
            // When the versions match, the cached map is reused, falling back to the response map
            // only when nothing valid is cached.
            if (localCacheData != null) {
                Logger2.info(TAG, "rsp.getMaps cacheData");
                maps = localCacheData.getFaqMapsOfCache();
            } else {
                Logger2.info(TAG, "rsp.getMaps cacheData from rsp ");
                maps = rsp.getFaqs();
            }
        }
        return new FaqsCacheData(rspVer, maps);
    }

    /**
     * Returns 0 when no valid entry exists, the same version fetchFromNetwork sends in that case.
     */
    public long getVersion() {
        final FaqsCacheData cacheData = getValid();
        if (cacheData == null) {
            Logger2.error(TAG, "getVer is null, cachedata is null");
            return 0;
        }
        Logger2.debug(TAG, "getVer load data " + cacheData);
        return cacheData.getVersion();
    }

    @Override
    protected FaqsCacheData createData() {
        return new FaqsCacheData();
    }
}
