/*
 * Used outside the main package when vsim is supported. It fetches the data from the provider at
 * CountryIssueUris.AUTHORITY through ContentResolver.call and mirrors it into the local cache.
 * init must run first, since it sets the resolver, registers the observer and seeds the cache.
 * After that, a CACHE_CHANGE notification makes onProviderChanged pull fresh data, and when the
 * provider returns nothing usable the preset asset is parsed instead.
 */
package com.huawei.skytone.country.service.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.network.networkkit.api.AssetFileUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.skytone.country.CountryIssueDataEvent;
import com.huawei.skytone.country.CountryIssueObserver;
import com.huawei.skytone.country.CountryIssueUris;
import com.huawei.skytone.country.data.CountryIssueCacheHolder;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

import java.util.Optional;

class CountryIssueProviderImpl implements CountryIssueService {
    private static final String LOG_TAG = "CountryIssueProviderImpl";
    /**
     * Created with the instance but registered only in init. Its callback, onProviderChanged, runs
     * on the observer's worker thread.
     */
    private final CountryIssueObserver countryIssueObserver = new CountryIssueObserver();
    /**
     * Set in init and read by callProvider for every provider request.
     */
    private ContentResolver resolver;

    private static Bundle emptyProviderBundle() {
        Logger2.warn(LOG_TAG, "getFromProvider has no impl");
        return new Bundle();
    }

    private void onProviderChanged(CountryIssueDataEvent event) {
        Logger2.info(LOG_TAG, "onProviderChanged() event:" + event);
        // CACHE_GET notifications are ignored here; only a data change triggers a reload that
        // overwrites the local cache.
        if (CountryIssueDataEvent.CACHE_CHANGE == event) {
            QueryHomeCountryInfoCacheData data = loadCacheFromProvider();
            CountryIssueCacheHolder.getCache().storeData(data);
        }
    }

    private void restorePresetData(QueryHomeCountryInfoCacheData data) {
        // Reads the bundled home_country_info.json asset as a string and restores it into the
        // given object in place.
        String presetData = FileUtils2.readStream(AssetFileUtils.openAsset("home_country_info.json"));
        data.restore(presetData);
    }

    private QueryHomeCountryInfoCacheData loadCacheFromProvider() {
        Logger2.debug(LOG_TAG, "getCacheFromVsim() ");
        Uri uri = CountryIssueUris.buildUri(CountryIssueDataEvent.CACHE_GET.getEventId());
        Bundle bundle = callProvider(uri, null);
        // A null reply from the provider becomes an empty Bundle, which leads to the preset path
        // below.
        bundle = Optional.ofNullable(bundle).orElseGet(CountryIssueProviderImpl::emptyProviderBundle);
        String data = bundle.getString(CACHE_KEY);
        QueryHomeCountryInfoCacheData queryHomeCountryInfoCacheData = new QueryHomeCountryInfoCacheData();
        // Also covers the failed-call case, where callProvider returns the request bundle holding
        // only the Uri and no CACHE_KEY entry.
        if (StringUtils3.isEmpty(data)) {
            Logger2.debug(LOG_TAG, "vsimCacheData is empty , use preset data");
            restorePresetData(queryHomeCountryInfoCacheData);
        } else {
            queryHomeCountryInfoCacheData.restore(data);
        }
        return queryHomeCountryInfoCacheData;

    }

    private Bundle callProvider(Uri uri, Bundle extras) {
        // When call throws, this same request bundle, now holding the Uri, is what callProvider
        // returns.
        Bundle result = extras != null ? extras : new Bundle();
        CountryIssueUris.putUriToBundle(result, uri);
        try {
            // The Uri goes both as the call target and inside the extras, where
            // CountryIssueServiceImpl.callByProvider reads it with getUriFromBundle to find the
            // event id.
            result = resolver.call(uri, CountryIssueUris.METHOD_NAME, null, result);
        } catch (Exception ex) {
            //resolver.call throws IllegalArgumentException if the provider is not found,
            //so suppress this exception for this normal case
            Logger2.debug(LOG_TAG, "catch IllegalArgumentException: " + ex.getMessage());
        }
        return result;
    }

    @Override
    public QueryHomeCountryInfoCacheData getCountryIssueData2() {
        Logger2.debug(LOG_TAG, "getCountryIssueData() ");
        QueryHomeCountryInfoCacheData cacheData = CountryIssueCacheHolder.getCache().getCached();
        // Only a null cache triggers a provider fetch; otherwise the cached value is written back
        // as is.
        if (cacheData == null) {
            cacheData = loadCacheFromProvider();
        }
        CountryIssueCacheHolder.getCache().storeData(cacheData);
        return cacheData;
    }

    @Override
    public void init(boolean vsimSupport) {
        Logger2.debug(LOG_TAG, "init() ");
        Context context = ApplicationContextHolder.getContext();
        resolver = context.getContentResolver();
        countryIssueObserver.init(context).setEventCallback(this::onProviderChanged);
        // Seeds the cache on the calling thread, so init waits for the provider call and, when
        // needed, for the asset read.
        CountryIssueCacheHolder.getCache().storeData(loadCacheFromProvider());
    }
}
