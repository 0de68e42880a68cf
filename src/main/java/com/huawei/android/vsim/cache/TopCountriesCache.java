/*
 * Keeps the recommended country list in a single cache instance and refreshes it from the server
 * using the cached version number. On a refresh, fetchFromServer sends the current version and
 * reads the reply by its code. Code 14401 keeps the stored list and only calls refreshTime. Any
 * other non-zero code, or an empty list, invalidates the cache. Code 0 with countries produces new
 * data. saveFromResponse applies the same rules to a reply obtained elsewhere, storing through
 * updateCache2 instead of returning the data, and readers use getCountries, which turns a stored
 * entry without countries into an invalidation.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetTopListRsp;
import com.huawei.android.vsim.interfaces.message.TopCountry;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;

import java.util.Arrays;
import java.util.List;

/**
 * Cache for the top country list.
 */
public final class TopCountriesCache extends Cache {
    /**
     * Created eagerly; restoreFromPreference only hands out this one object, so all callers share
     * its state.
     */
    private static final TopCountriesCache instance = new TopCountriesCache();

    private TopCountriesCache() {
        super("top_countries", -1, false);
    }

    /*
     * 方法名: restoreFromPreference <br>
     * 功能描述: 获取单例 <br>
     */
    public static TopCountriesCache restoreFromPreference() {
        return instance;
    }

    @Override
    public Storable createStorable() {
        // The default entry has no countries and version 0, so getCountries on it returns null and
        // invalidates, and getVersion reports 0 to the server.
        return buildDefault();
    }

    @Override
    public Storable fetchData() {
        return fetchFromServer();
    }

    /**
     * 功能描述 返回推荐国家列表
     * @return 国家列表
     */
    public List<TopCountry> getCountries() {
        TopCountryCacheData topCountryCacheData = (TopCountryCacheData) getCacheData();
        if (topCountryCacheData == null) {
            Logger.i("TopCountriesCache", (Object) "getCountries break: getCacheData fail");
            return null;
        }
        TopCountry[] countryArray = topCountryCacheData.getCountries();
        if (countryArray == null) {
            Logger.i("TopCountriesCache", (Object) "getCountries break: getCountryArray fail");
            // A stored entry without countries, such as the default one, is treated as unusable
            // and invalidated so a later access can refill it.
            invalidate2();
            return null;
        }

        Logger.d("TopCountriesCache", "getCountries " + countryArray.length);
        // The array is already a copy from TopCountryCacheData.getCountries, so the returned
        // fixed-size list does not alias the cached data.
        return Arrays.asList(countryArray);
    }

    public long getVersion() {
        // Returns 0 when nothing is loaded, and fetchFromServer then sends that 0 as the version
        // of the list held.
        TopCountryCacheData data = (TopCountryCacheData) loadCacheData();
        if (data == null) {
            Logger.e("TopCountriesCache", "getVer is null, cachedata is null");
            return 0;
        }

        Logger.d("TopCountriesCache", "getVer load data " + data.toString());
        return data.getVersion();

    }

    /**
     * 功能描述 从网络更新缓存, 通知缓存刷新
     * @param topListRsp 服务端响应
     */
    public void saveFromResponse(GetTopListRsp topListRsp) {
        if (topListRsp == null) {
            Logger.e("TopCountriesCache", "getDataFromServer res null ");
            return;
        }

        int code = topListRsp.getCode();
        if (code == 14401) {
            Logger.i("TopCountriesCache", (Object) "getDataFromServer, no change in top country list");
            refreshTime();
            return;
        }

        if (code != 0) {
            Logger.e("TopCountriesCache", "res fail ");
            invalidate2();
            return;
        }

        // The version is taken from the reply, so the next fetchFromServer asks relative to it.
        if (topListRsp.getCountries() != null && topListRsp.getCountries().length > 0) {
            updateCache2(new TopCountryCacheData(topListRsp.getCountries(), topListRsp.getVersion()));
            return;
        }

        Logger.e("TopCountriesCache", "country list is empty, do NOT save");
        invalidate2();
    }

    protected TopCountryCacheData buildDefault() {
        return new TopCountryCacheData(null, 0);
    }

    protected TopCountryCacheData fetchFromServer() {
        long versionLong = getVersion();
        GetTopListRsp topListRsp = ServerInterface.getInstance().getTopList(versionLong);
        if (topListRsp == null) {
            Logger.e("TopCountriesCache", "res null ");
            return null;
        }

        int code = topListRsp.getCode();
        if (code == 14401) {
            Logger.i("TopCountriesCache", (Object) "no change in top country list");
            refreshTime();
            return null;
        }

        if (code != 0) {
            Logger.e("TopCountriesCache", "res fail ");
            invalidate2();
            return null;
        }

        if (topListRsp.getCountries() != null && topListRsp.getCountries().length > 0) {
            return new TopCountryCacheData(topListRsp.getCountries(), topListRsp.getVersion());
        }

        Logger.e("TopCountriesCache", "country list is empty, do NOT save");
        invalidate2();
        return null;
    }
}
