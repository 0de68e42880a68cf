package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.facade.message.RestorableRsp;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hms.network.networkkit.api.jk2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.qu1;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;

/**
 * 热门标签数据的本地缓存
 */
public class PopularLabelCache extends AbstractCache<qu1> {
    private static final String TAG = "PopularLabelCache";

    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final String CACHE_KEY = "popular_label";

    private PopularLabelCache() {
        // The lifetime is 24 h. Migration runs inside the constructor, before INSTANCE is
        // assigned, so it must not call getInstance.
        super(CACHE_KEY, DAY_MILLIS, false);
        if (SkytoneSpManager.isMigrateLabelData()) {
            migrateLegacyData();
        }
    }

    /**
     * Copies label data once from the old search-country cache, then clears the flag so the copy
     * does not happen again. The flag is cleared even when there was no old cache.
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
    protected qu1 parseData(Object rawObject) {
        qu1 labelCache = null;
        // Anything that is not a qu1 comes back as null.
        if (rawObject != null && rawObject instanceof qu1) {
            labelCache = (qu1) rawObject;
        }
        return labelCache;
    }

    @Override
    protected qu1 fetchFromNetwork() {
        qu1 localCache = getRaw();
        String cacheVer = localCache == null ? null : localCache.c();
        RestorableRsp rsp = jk2.get().c0(cacheVer);
        if (rsp == null) {
            Logger2.error(TAG, "PopularLabelRsp is null");
            return null;
        }
        int rspCode = rsp.getCode();
        if (rspCode != 0) {
            Logger2.error(TAG, "get PopularLabelRsp fail:" + rspCode);
            return null;
        }

        qu1 serverCache = rsp.getData();
        if (serverCache == null) {
            Logger2.error(TAG, "PopularLabelCacheData from server is null");
            return null;
        }

        String hver = serverCache.c();
        Logger2.debug(TAG, "cacheHVer:" + cacheVer + "hver:" + hver);
        // When the versions match, the local copy is kept.
        if (StringUtils3.equalsNullSafe(cacheVer, hver)) {
            return localCache;
        } else {
            return serverCache;
        }
    }

    @Override
    protected qu1 createData() {
        return new qu1();
    }

    /**
     * 保存国家标签的搜索信息
     *
     * @param data 需要存储的{@link qu1}缓存
     * @return 是否成功
     */
    @Override
    public boolean save(qu1 data) {
        return super.save(data);
    }

    private static final PopularLabelCache INSTANCE = new PopularLabelCache();
}
