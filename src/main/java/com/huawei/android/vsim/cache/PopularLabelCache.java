/*
 * Caches popular-label data as a singleton and, when constructed, can first fill itself from label
 * data held by SearchCountryCache. The migration runs inside the private constructor when
 * SkytoneSpManager asks for it, and the flag is cleared afterwards. fetchPopularLabel follows the
 * same version exchange as the other caches here. It returns null on a null response, a non-zero
 * code or a null payload, the cached object when the versions match, and the server object
 * otherwise.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.PopularLabelRsp;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;
import com.huawei.skytone.framework.utils.StringUtils;

public class PopularLabelCache extends Cache {

    private static final String TAG = "PopularLabelCache";

    /**
     * Built during class initialization, so the migration check in the constructor runs the first
     * time this class is used.
     */
    private static final PopularLabelCache instance = new PopularLabelCache();

    private PopularLabelCache() {
        super("popular_label", 86400000L, false);
        // 需要时进行热门标签数据迁移
        if (SkytoneSpManager.isMigrateLabelData()) {
            // Runs before getInstance can return the instance, so callers see the cache after any
            // migration that was due.
            migrateLabelData();
        }
    }

    public static PopularLabelCache getInstance() {
        return instance;
    }

    // 热门标签数据迁移
    private void migrateLabelData() {
        // Reads the older cache through restoreFromPreference and takes its stale data; if there
        // is none, nothing is copied.
        SearchCountryCache searchCountryCache = SearchCountryCache.restoreFromPreference();
        SearchCountryCacheData searchCountryData = (SearchCountryCacheData) searchCountryCache.getStale();
        if (searchCountryData != null) {
            Logger.info(TAG, (Object) "migrateLabelData");
            updateCache2(searchCountryData.getLabelData());
        }
        // The flag is cleared even when no old data was found, so later constructions skip the
        // migration.
        SkytoneSpManager.setMigrateLabelData(false);
    }

    @Override
    public Storable createStorable() {
        return createData();
    }

    @Override
    public Storable fetchData() {
        return fetchPopularLabel();
    }

    protected PopularLabelCacheData createData() {
        return new PopularLabelCacheData();
    }

    protected PopularLabelCacheData fetchPopularLabel() {
        PopularLabelCacheData cacheData = (PopularLabelCacheData) getStale();
        String cacheHVer = (cacheData != null) ? cacheData.getVer() : null;
        PopularLabelRsp popularLabelRsp = ServerInterface.getInstance().getPopularLabel(cacheHVer);
        if (popularLabelRsp == null) {
            Logger.error(TAG, "PopularLabelRsp is null");
            return null;
        }
        final int resultCode = popularLabelRsp.getCode();
        if (resultCode != 0) {
            Logger.error(TAG, "get PopularLabelRsp fail:" + resultCode);
            return null;
        }
        PopularLabelCacheData newPopularData = popularLabelRsp.getPopularLabelCache();

        if (newPopularData == null) {
            Logger.error(TAG, "PopularLabelCacheData from server is null");
            return null;
        }
        // 若服务器版本等于本地缓存版本，则保持本地缓存
        // 若服务器版本不等于本地缓存版本，则返回新数据
        String serverHVer = newPopularData.getVer();
        Logger.debug(TAG, "cacheHVer:" + cacheHVer + "hver:" + serverHVer);
        if (StringUtils.isEqual(cacheHVer, serverHVer)) {
            return cacheData;
        } else {
            return newPopularData;
        }
    }

    /**
     * Narrows the superclass method to PopularLabelCacheData and makes it public, so
     * migrateLabelData and outside callers can push data in directly.
     */
    public boolean updateCache2(PopularLabelCacheData data) {
        return super.updateCache2(data);
    }
}
