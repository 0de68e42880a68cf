/*
 * Implements the country and city repository for the default region without any data. Every lookup
 * logs a warning and returns null, and clearData only logs. The country list comes back as an
 * already completed task that holds null. The methods share no state and need no call order, so
 * callers must treat null as "nothing available".
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 目的地选择服务的空实现
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = CountryCityRepository.class)
public class CountryCityDestSelectEmptyService implements CountryCityRepository {
    private static final String TAG = "CountryCityDestSelectServiceEmptyImpl";

    @Override
    public List<DestSelectSearchItem> getCitiesByCountry(String queryText) {
        Logger2.warn(TAG, "getSearchItems is no implement");
        return null;
    }

    @Override
    public List<DestSelectContentItem> getAllCountries() {
        Logger2.warn(TAG, "getHomeAreaContentItems is no implement");
        return null;
    }

    @Override
    public CodeInfo getCountryDetail(DestSelectSearchItem destSelectSearchItem) {
        Logger2.warn(TAG,"toLauncherRsp is no implement");
        return null;
    }

    @Override
    public void clearData() {
        // Nothing is cached in this class, so the call only logs.
        Logger2.warn(TAG,"clearData is no implement");
    }

    @Override
    public List<DestSelectTabItem> getAllTags() {
        Logger2.warn(TAG, "getSelectTabItems is no implement");
        return null;
    }

    @Override
    public List<DestSelectContentItem> getTagsByCountry(String code) {
        Logger2.warn(TAG, "getNoHomeAreaContentItems is no implement");
        return null;
    }

    @Override
    public CodeInfo getCityInfo(DestSelectContentCityItem item) {
        Logger2.warn(TAG, "toLauncherRsp is no implement");
        return null;
    }

    @Override
    public String getCurrentCountry() {
        Logger2.warn(TAG, "getLocationMcc is no implement");
        return null;
    }

    @Override
    public AsyncTasks<List<DestSelectContentItem>> getCountryListLiveData() {
        // This method logs nothing, and it returns a completed task instead of null, so the task
        // itself is non-null while its value is null.
        return AsyncTasks.completed(null);
    }

    @Override
    public List<DestSelectTabItem> getAllTagsList() {
        Logger2.warn(TAG, "getSelectContinentTabItems is no implement");
        return null;
    }

    @Override
    public List<DestSelectContentItem> getAllCities() {
        Logger2.warn(TAG, "getHotAreaContentItems is no implement");
        return null;
    }

    @Override
    public DestTabInfo getDestTabInfo(String searchKey, String countryCode) {
        // Both searchKey and countryCode are ignored, and the result is always null.
        Logger2.warn(TAG, "getDestTabInfoByCacheData is no implement");
        return null;
    }
}
