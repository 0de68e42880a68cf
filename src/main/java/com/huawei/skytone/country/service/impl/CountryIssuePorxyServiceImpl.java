/*
 * Forwards both calls to whatever CountryIssueService.get() returns at call time. When no service
 * is registered, the calls reach the anonymous default, which returns null from callByProvider and
 * ignores updates.
 */
package com.huawei.skytone.country.service.impl;

import android.os.Bundle;

import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.country.service.CountryIssuePorxyService;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

@HiveService(from = CountryIssuePorxyService.class, isAllowCreate = false, type = HiveService.Type.REMOTE,
        name = "CountryIssuePorxyService", authority = "com.huawei.skytone.main")
public class CountryIssuePorxyServiceImpl implements CountryIssuePorxyService {
    @Override
    public Bundle callByProvider(String arg, Bundle extras) {
        return CountryIssueService.get().callByProvider(arg, extras);
    }

    @Override
    public void updateCountryIssue(QueryHomeCountryInfoCacheData data) {
        CountryIssueService.get().updateCountryIssue(data);
    }
}
