/*
 * Caches the hot-country list in a SharedPreferenceCache run on GlobalExecutor under
 * "top_countries", with cache version 2 and a 7-day expiry value. Server results arrive either
 * through fetchData, the base-class hook, or through handleServerResponse with a response fetched
 * elsewhere. Both apply the same rules: a null response leaves the cache alone, 14401 re-stores
 * the current data, other non-zero codes or an empty list invalidate, and success stores the
 * countries with the server version. getVersion supplies the version sent with each request.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.facade.message.CountryListRsp;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 热门国家列表的Cache
 *
 */
public final class TopCountriesCache extends SharedPreferenceCache<TopCountryCacheData> {
    private static final String TAG = "TopCountriesCache";

    private static final int CACHE_VERSION = 2;
    private static final long EXPIRE_MILLIS = 604800000L; // 7天过期

    private static final TopCountriesCache INSTANCE = new TopCountriesCache();

    private TopCountriesCache() {
        super(GlobalExecutor.getInstance(), "top_countries", CACHE_VERSION, EXPIRE_MILLIS, -1, false);
        // An entry that is not valid when the singleton is built is invalidated straight away.
        boolean vaild = this.isValid();
        if (!vaild) {
            invalidate();
        }
    }

    /**
     * 获取TopCountriesCache的单例
     *
     * @return 单例
     */
    public static TopCountriesCache getInstance() {
        return INSTANCE;
    }

    /**
     * 获取国家列表, null表示缓存无效或没有数据
     *
     * @return 国家列表
     */
    public List<TopCountry> getCountries() {
        // Returns null both when no valid entry exists and when the entry's array is empty. In the
        // empty case the entry is also invalidated.
        TopCountryCacheData cacheData = getIfValid();
        if (null == cacheData) {
            Logger2.info(TAG, "getCountries break: getCacheData fail");
            return null;
        } else {
            TopCountry[] countries = cacheData.getCountries();
            if (CollectionUtils.isEmptyArray(countries)) {
                Logger2.info(TAG, "getCountries break: getCountryArray fail");
                invalidate();
                return null;
            } else {
                Logger2.debug(TAG, "getCountries " + countries.length);
                // Arrays.asList gives a fixed-size list backed by the cached array.
                return Arrays.asList(countries);
            }
        }
    }

    @Override
    protected TopCountryCacheData fetchData() {
        // 从服务端获取
        CountryListRsp result = SkytoneFacade.get().getOrderStatus(getVersion());
        if (result == null) {
            Logger2.error(TAG, "res null ");
            return null;
        } else if (result.getCode() == 14401) {
            // 无更新
            Logger2.info(TAG, "no change in top country list");
            // 更新过期时间
            this.storeData(getCached());
            // Returns null even though the cache still holds data, so the result is re-stored here
            // rather than through a return value.
            return null;
        } else if (result.getCode() != 0) {
            Logger2.error(TAG, "res fail ");
            // 更新缓存为空
            invalidate();
            return null;
        } else if (CollectionUtils.isEmptyArray(result.getCountries())) {
            Logger2.error(TAG, "country list is empty, do NOT save");
            // 更新缓存为空
            invalidate();
            return null;
        } else {
            // The server version is stored with the list, and getVersion reads it back for the
            // next request.
            return new TopCountryCacheData(result.getCountries(), result.getVersion());
        }
    }

    /**
     * 获取对于本缓存的版本值
     *
     * @return 版本值
     */
    public long getVersion() {
        TopCountryCacheData cacheData = this.getCached();
        if (null == cacheData) {
            Logger2.error(TAG, "getVer is null, cachedata is null");
            // 0 when nothing is cached.
            return 0;
        }
        Logger2.debug(TAG, "getVer load data " + cacheData);

        return cacheData.getVersion();
    }

    @Override
    protected TopCountryCacheData createData() {
        // Default entry: no countries and version 0.
        return new TopCountryCacheData(null, 0);
    }

    /**
     * 处理热门国家查询结果并更新缓存
     * @param response response
     */
    public void handleServerResponse(CountryListRsp response) {
        // Uses the same branch order as fetchData, but stores the new data itself instead of
        // returning it.
        CountryListRsp result = response;
        if (result == null) {
            Logger2.error(TAG, "getDataFromServer res null ");
            return;
        } else if (result.getCode() == 14401) {
            // 无更新
            Logger2.info(TAG, "getDataFromServer, no change in top country list");
            // 更新过期时间
            this.storeData(getCached());
            return;
        } else if (result.getCode() != 0) {
            Logger2.error(TAG, "res fail ");
            // 更新缓存为空
            invalidate();
            return;
        } else if (CollectionUtils.isEmptyArray(result.getCountries())) {
            Logger2.error(TAG, "country list is empty, do NOT save");
            // 更新缓存为空
            invalidate();
            return;
        } else {
            // 更新数据
            storeData(new TopCountryCacheData(result.getCountries(), result.getVersion()));
        }
    }
}
