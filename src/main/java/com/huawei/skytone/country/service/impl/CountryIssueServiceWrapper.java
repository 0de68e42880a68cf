/*
 * Chooses the data source when init runs. The main package uses CountryIssueLocalImpl; other
 * packages use CountryIssueProviderImpl when vsimSupport is true and CountryIssueNoopImpl
 * otherwise. Reads and updates are forwarded to the chosen delegate.
 */
package com.huawei.skytone.country.service.impl;

import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

import java.util.Optional;

/**
 * 按运行环境选择地区覆盖数据实现的包装类
 *
 */
class CountryIssueServiceWrapper implements CountryIssueService {
    private static final String LOG_TAG = "CountryIssueDataServiceWrapper";

    /**
     * Only getCountryIssueData2 and updateCountryIssue reach the delegate. Other
     * CountryIssueService methods keep the interface defaults, so, for example, isInServiceArea
     * returns false here.
     */
    private CountryIssueService delegate;

    private CountryIssueService getDelegate() {
        // Before init, each call uses a fresh no-op instance instead of storing one.
        return Optional.ofNullable(delegate).orElse(new CountryIssueNoopImpl());
    }

    @Override
    public QueryHomeCountryInfoCacheData getCountryIssueData2() {
        return getDelegate().getCountryIssueData2();
    }

    @Override
    public void init(boolean vsimSupport) {
        Logger2.debug(LOG_TAG, "init() ");
        // The package check comes first, so the main package gets the local source even when
        // vsimSupport is false.
        if (PACKAGE_NAME.equals(ApplicationContextHolder.getContext().getPackageName())) {
            delegate = new CountryIssueLocalImpl();
        } else if (vsimSupport) {
            delegate = new CountryIssueProviderImpl();
        } else {
            delegate = new CountryIssueNoopImpl();
        }
        // Each init call replaces the delegate with a new instance and initializes it, so a second
        // init drops the earlier source.
        delegate.init(vsimSupport);
    }

    @Override
    public void updateCountryIssue(QueryHomeCountryInfoCacheData data) {
        getDelegate().updateCountryIssue(data);
    }
}
