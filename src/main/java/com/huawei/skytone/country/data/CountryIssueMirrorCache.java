/*
 * Keeps a QueryHomeCountryInfoCacheData in a SharedPreferenceCache named country_issue_info, at
 * version 1 and with no expiry. fetchData and createData both return a fresh empty instance, so
 * the base class always receives a non-null object. storeData adds only a debug log before
 * delegating.
 */
package com.huawei.skytone.country.data;

import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

/**
 * 地区覆盖数据镜像缓存
 *
 */
public class CountryIssueMirrorCache extends SharedPreferenceCache<QueryHomeCountryInfoCacheData> {

    private static final String LOG_TAG = "CountryIssueDataMirrorCache";
    private static final long DEFAULT_VERSION = 1;

    //永不过期
    private static final long NEVER_EXPIRE = -1;

    public CountryIssueMirrorCache() {
        // NEVER_EXPIRE is passed for both expiry arguments, and the shared global executor is
        // handed to the base class.
        super(GlobalExecutor.getInstance(), "country_issue_info", DEFAULT_VERSION, NEVER_EXPIRE, NEVER_EXPIRE);
    }

    /**
     * 提供默认缓存数据
     *
     * @return 缓存数据，不可为空
     */
    @Override
    protected QueryHomeCountryInfoCacheData fetchData() {
        return new QueryHomeCountryInfoCacheData();
    }

    /**
     * 反文本化创建对象
     *
     * @return 缓存对象，不可为空
     */
    @Override
    protected QueryHomeCountryInfoCacheData createData() {
        return new QueryHomeCountryInfoCacheData();
    }

    @Override
    public void storeData(QueryHomeCountryInfoCacheData data) {
        Logger2.debug(LOG_TAG, "updateDirect moirror");
        super.storeData(data);
    }
}
