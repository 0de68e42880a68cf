/*
 * Serves the data inside the main package by reading and writing the mirror cache directly. init
 * fetches the unchecked home country info on the calling thread and stores it. It also starts a
 * task on the global executor that fetches the checked value and stores that too.
 */
package com.huawei.skytone.country.service.impl;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.country.data.CountryIssueCacheHolder;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.service.homecountryinfo.HomeCountryInfoService;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

class CountryIssueLocalImpl implements CountryIssueService {

    private static final String LOG_TAG = "CountryIssueLocalImpl";

    @Override
    public QueryHomeCountryInfoCacheData getCountryIssueData2() {
        Logger2.debug(LOG_TAG, "getCountryIssueData local");
        return CountryIssueCacheHolder.getCache().getCached();
    }

    @Override
    public void init(boolean vsimSupport) {
        Logger2.debug(LOG_TAG, "CountryIssueLocalImpl init");
        QueryHomeCountryInfoCacheData data = Hive.INST.route(HomeCountryInfoService.class).getWithoutCheck();
        AsyncTasks.execute(() -> loadCountryIssueData(), GlobalExecutor.getInstance());
        updateCountryIssue(data);
    }

    /**
     * Declared to return Void and throw Exception so the lambda in init can return its result; an
     * exception from get ends that task without storing anything.
     */
    private Void loadCountryIssueData() throws Exception {
        updateCountryIssue(Hive.INST.route(HomeCountryInfoService.class).get());
        return null;
    }

    @Override
    public void updateCountryIssue(QueryHomeCountryInfoCacheData data) {
        Logger2.debug(LOG_TAG, "updateCountryIssue local");
        // Writes through whichever cache CountryIssueCacheHolder created for this package.
        CountryIssueCacheHolder.getCache().storeData(data);
    }

}
