/*
 * Stores home-country data in the mirror cache and announces real changes. storeData compares the
 * new value with the cached one using equals and returns early when they match. Otherwise it
 * stores the value through the parent and posts CountryIssueDataEvent.CACHE_CHANGE on the default
 * EventBus.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.country.CountryIssueDataEvent;
import com.huawei.skytone.country.data.CountryIssueMirrorCache;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

import org.greenrobot.eventbus.EventBus;

/**
 * 国家不下发缓存。
 *
 */
public class CountryIssueDataCache extends CountryIssueMirrorCache {
    private static final String TAG = "CountryIssueDataSourceCache";

    @Override
    public void storeData(QueryHomeCountryInfoCacheData data) {
        Logger2.info(TAG, "updateDirect source");
        final QueryHomeCountryInfoCacheData mirrorData = getCached();
        if (mirrorData != null && mirrorData.equals(data)) {
            Logger2.info(TAG, "CountryIssueDataCache not changed, return");
            return;
        }
        // Storing before posting means a subscriber that reads the cache on the event sees the new
        // value.
        super.storeData(data);
        EventBus.getDefault().post(CountryIssueDataEvent.CACHE_CHANGE);
    }
}
