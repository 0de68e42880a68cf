/*
 * Caches popular label data of the networkkit PopularLabelCache type, so that type is written
 * fully qualified to avoid a clash with this class's own name. The cache lasts one day and checks
 * its version against the server through getHver. While the singleton is built, label data kept in
 * SearchCountryCache can be copied over once, controlled by a flag in SkytoneSpManager. save
 * writes data straight through updateCache.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.facade.message.RestorableRsp;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;

/**
 * 热门标签数据的本地缓存
 */
public class PopularLabelCache extends AbstractCache<com.huawei.hms.network.networkkit.api.PopularLabelCache> {
    private static final String TAG = "PopularLabelCache";

    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final String CACHE_KEY = "popular_label";

    private PopularLabelCache() {
        // DAY_MILLIS is an int and widens to the long lifetime.
        super(CACHE_KEY, DAY_MILLIS, false);
        // Runs inside the constructor, so the migration happens when INSTANCE is created, and it
        // first initializes SearchCountryCache.
        if (SkytoneSpManager.isMigrateLabelData()) {
            migrateLegacyData();
        }
    }

    /**
     * The flag is cleared even when no old cache exists, so the migration is tried only once.
     */
    private void migrateLegacyData() {
        SearchCountryCacheData oldCache = SearchCountryCache.getInstance().getRaw();
        if (oldCache != null) {
            Logger2.info(TAG, "migrateLabelData");
            save(oldCache.getLabelData());
        }
        SkytoneSpManager.setMigrateLabelData(false);
    }

    public static PopularLabelCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected com.huawei.hms.network.networkkit.api.PopularLabelCache parseData(Object rawObject) {
        com.huawei.hms.network.networkkit.api.PopularLabelCache labelCache = null;
        // instanceof is already false for null; any other type also yields null.
        if (rawObject != null && rawObject instanceof com.huawei.hms.network.networkkit.api.PopularLabelCache) {
            labelCache = (com.huawei.hms.network.networkkit.api.PopularLabelCache) rawObject;
        }
        return labelCache;
    }

    @Override
    protected com.huawei.hms.network.networkkit.api.PopularLabelCache fetchFromNetwork() {
        // Example: local hver "a" and server hver "a" keep the local object, while server hver "b"
        // replaces it. A failed or empty response returns null.
        com.huawei.hms.network.networkkit.api.PopularLabelCache localCache = getRaw();
        String cacheVer = localCache == null ? null : localCache.getHver();
        RestorableRsp rsp = SkytoneRequestService.get().c0(cacheVer);
        if (rsp == null) {
            Logger2.error(TAG, "PopularLabelRsp is null");
            return null;
        }
        int rspCode = rsp.getCode();
        if (rspCode != 0) {
            Logger2.error(TAG, "get PopularLabelRsp fail:" + rspCode);
            return null;
        }

        com.huawei.hms.network.networkkit.api.PopularLabelCache serverCache = rsp.getData();
        if (serverCache == null) {
            Logger2.error(TAG, "PopularLabelCacheData from server is null");
            return null;
        }

        String hver = serverCache.getHver();
        Logger2.debug(TAG, "cacheHVer:" + cacheVer + "hver:" + hver);
        if (StringUtils3.equalsNullSafe(cacheVer, hver)) {
            return localCache;
        } else {
            return serverCache;
        }
    }

    @Override
    protected com.huawei.hms.network.networkkit.api.PopularLabelCache createData() {
        return new com.huawei.hms.network.networkkit.api.PopularLabelCache();
    }

    /**
     * 保存国家标签的搜索信息
     *
     * @param data 需要存储的{@link qu1}缓存
     * @return 是否成功
     */
    public boolean save(com.huawei.hms.network.networkkit.api.PopularLabelCache data) {
        // Returns the result of updateCache unchanged.
        return super.updateCache(data);
    }

    private static final PopularLabelCache INSTANCE = new PopularLabelCache();
}
