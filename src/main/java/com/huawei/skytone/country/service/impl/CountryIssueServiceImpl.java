/*
 * Singleton front for the data. It initializes itself lazily on first use, reads region and
 * environment from the app's manifest meta-data, and hands data work to a
 * CountryIssueServiceWrapper that picks a local, provider or no-op source. It answers service-area
 * questions from the region, a fixed service-country list and the cached data. It serves CACHE_GET
 * requests arriving through callByProvider by storing the data as a string in a Bundle. When a
 * CACHE_CHANGE event is posted on EventBus, it notifies content observers of the event Uri so that
 * registered CountryIssueObserver instances reload.
 */
package com.huawei.skytone.country.service.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SafePackageManager;
import com.huawei.skytone.country.CountryIssueDataEvent;
import com.huawei.skytone.country.CountryIssueUris;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.model.constant.ServiceCountryConstants;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * CountryIssueService serviceHub实现类
 *
 */
@HubService(group = CountryIssueService.class, isSingleton = true)
public class CountryIssueServiceImpl implements CountryIssueService {
    /**
     * Meta-data key whose value decides, in getIssueCountryCode2, whether the issue country code
     * comes from GrsApp.
     */
    public static final String ENV_VERSION_KEY = "SKYTONE_ENV_VERSION";
    /**
     * Meta-data key whose value is compared against Region.CHINA's name in the service-area
     * checks.
     */
    public static final String REGION_KEY = "SKYTONE_REGION";
    private static final Object LOCK = new Object();
    private static final String LOG_TAG = "CountryIssueDataServiceImpl";
    private static final String ENV_ONLINE = "ONLINE";
    /**
     * Set only after the wrapper is initialized inside the lock. The lazily initializing entry
     * points read it without the lock to decide whether to call init.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Null until the first init; later init calls reuse the existing wrapper.
     */
    private CountryIssueService cacheService;
    /**
     * Refreshed from meta-data on every init call, even after initialization; null if the key is
     * absent.
     */
    private String region;
    private String envVersion;

    @Nullable
    public static String getMetaData(@NonNull String key) {
        // Any step may yield null (no package info, no application info, no meta-data bundle,
        // missing key), and a null at any step ends the chain with null instead of throwing.
        return Optional.ofNullable(SafePackageManager.create(ApplicationContextHolder.getContext())
                        .getCurrentPackageInfo(PackageManager.GET_META_DATA))
                .map(CountryIssueServiceImpl::toApplicationInfo)
                .map(CountryIssueServiceImpl::toMetaData)
                .map(b -> getMetaString(key, b))
                .orElse(null);
    }

    private static ApplicationInfo toApplicationInfo(PackageInfo packageInfo) {
        return packageInfo.applicationInfo;
    }

    private static Bundle toMetaData(ApplicationInfo appInfo) {
        return appInfo.metaData;
    }

    private static String getMetaString(String key, Bundle b) {
        return b.getString(key, null);
    }

    private void notifyUri(final Uri uri) {
        Context c = ApplicationContextHolder.getContext();
        if (c == null) {
            Logger2.error(LOG_TAG, "notifyChangedByUri() Context null");
            return;
        }

        ContentResolver cr = c.getContentResolver();
        if (cr == null) {
            Logger2.error(LOG_TAG, "notifyChangedByUri() ContentResolver null");
            return;
        }
        Logger2.debug(LOG_TAG, "notifyChangedByUri:" + uri);
        // The null argument marks no observer as the originator. Observers registered on
        // CONTENT_URI with descendants, such as CountryIssueObserver, receive this Uri.
        cr.notifyChange(uri, null);
    }

    @Override
    public QueryHomeCountryInfoCacheData getCountryIssueData2() {
        // Lazy init passes vsimSupport true, so a first read outside the main package takes the
        // provider path.
        if (!initialized.get()) {
            init(true);
        }
        if (cacheService == null) {
            Logger2.error(LOG_TAG, "service is null.");
            return null;
        }
        Logger2.debug(LOG_TAG, "getCountryIssueData");
        return cacheService.getCountryIssueData2();
    }

    @Override
    public boolean isInServiceArea(@Nullable String country) {
        if (!initialized.get()) {
            Logger2.info(LOG_TAG, "not init yet.");
            init(true);
        }
        // A null or empty country falls back to the code from getIssueCountryCode2.
        if (StringUtils3.isEmpty(country)) {
            country = getIssueCountryCode2();
        }
        // Region is checked before the country list, so a CHINA region returns true for any
        // country, even one not in the list.
        if (Region.CHINA.name().equals(region)) {
            Logger2.info(LOG_TAG, "version in-china, return true;");
            return true;
        }
        // Example: with a non-CHINA region, a code missing from SERVICE_COUNTRIES returns false
        // without loading data, while a listed code goes on to the cached data check.
        if (!ServiceCountryConstants.SERVICE_COUNTRIES.contains(country)) {
            Logger2.info(LOG_TAG, "not in ServiceCountry list, not in service area");
            return false;
        }
        // On the provider path this may wait for a provider call when the local cache is empty.
        QueryHomeCountryInfoCacheData data = getCountryIssueData2();
        if (data == null) {
            Logger2.info(LOG_TAG, "QueryHomeCountryInfoCacheData is null, not in service area");
            return false;
        }
        boolean isInServiceArea = data.isContainsCountryCode(country);
        Logger2.info(LOG_TAG, "isInServiceArea result = " + isInServiceArea);
        return isInServiceArea;
    }

    @Override
    public String getIssueCountryCode2() {
        // Any envVersion other than ONLINE, including null before init has run, uses the system
        // region; only ONLINE asks GrsApp for the issue country code.
        if (!ENV_ONLINE.equals(envVersion)) {
            return SysUtils.getRegion();
        }
        return GrsApp.getInstance().getIssueCountryCode(ApplicationContextHolder.getContext());
    }

    @Override
    public Bundle callByProvider(String arg, Bundle extras) {
        Logger2.debug(LOG_TAG, "call() arg:" + arg + ",extras:" + extras);
        if (!initialized.get()) {
            init(true);
        }
        // The caller must put the event Uri into extras with putUriToBundle; without it the call
        // returns null.
        Uri uri = CountryIssueUris.getUriFromBundle(extras);
        if (uri == null) {
            Logger2.error(LOG_TAG, "call() fail, Uri is null");
            return null;
        }

        // Throws NumberFormatException if the Uri does not end in a numeric segment.
        long eventId = CountryIssueUris.parseEventId(uri);
        Logger2.debug(LOG_TAG, "call() eventId:" + eventId);
        // Only CACHE_GET gets a reply; a CACHE_CHANGE id or any unknown id returns null.
        if (CountryIssueDataEvent.CACHE_GET.getEventId() == eventId) {
            Bundle result = new Bundle();
            // Null data becomes an empty object, so store() always runs on a non-null value and
            // the reply always holds a CACHE_KEY entry.
            QueryHomeCountryInfoCacheData data = Optional.ofNullable(cacheService.getCountryIssueData2())
                    .orElseGet(QueryHomeCountryInfoCacheData::new);
            result.putString(CACHE_KEY, data.store());
            return result;
        }
        return null;
    }

    /**
     * Same region and country-list checks as isInServiceArea, but a listed country returns true
     * without consulting the cached data.
     */
    @Override
    public boolean isInHKServiceArea(@Nullable String country) {
        if (!initialized.get()) {
            Logger2.info(LOG_TAG, "not init yet.");
            init(true);
        }
        if (StringUtils3.isEmpty(country)) {
            country = getIssueCountryCode2();
        }
        if (Region.CHINA.name().equals(region)) {
            Logger2.info(LOG_TAG, "version in-china, return true;");
            return true;
        }
        if (!ServiceCountryConstants.SERVICE_COUNTRIES.contains(country)) {
            Logger2.info(LOG_TAG, "not in ServiceCountry list, not in service area");
            return false;
        }
        return true;
    }

    @Override
    public void init(boolean vsimSupport) {
        // LOCK is static, so concurrent first calls are serialized here, and only the first one
        // creates and initializes the wrapper.
        synchronized (LOCK) {
            // These meta-data reads run before the initialized check, so repeated init calls still
            // refresh region and envVersion.
            region = CountryIssueServiceImpl.getMetaData(REGION_KEY);
            envVersion = CountryIssueServiceImpl.getMetaData(ENV_VERSION_KEY);
            Logger2.debug(LOG_TAG, "init. vsimSupport=" + vsimSupport);
            if (initialized.get()) {
                return;
            }
            Logger2.debug(LOG_TAG, "init CountryIssueDataServiceImpl, vsimSupport=" + vsimSupport);
            cacheService = Optional.ofNullable(this.cacheService)
                    .orElseGet(CountryIssueServiceWrapper::new);
            cacheService.init(vsimSupport);
            // Set only after the wrapper's init returns; if that init throws, the flag stays false
            // and the next entry point retries.
            initialized.set(true);
            // The isRegistered check avoids registering twice, which EventBus rejects with an
            // exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Subscribe
    public void onCountryDataEvent(CountryIssueDataEvent event) {
        Logger2.info(LOG_TAG, "onCoverageDataEvent =" + event);
        if (event == CountryIssueDataEvent.CACHE_CHANGE) {
            notifyUri(CountryIssueUris.buildUri(event.getEventId()));
        }
    }

    @Override
    public void updateCountryIssue(QueryHomeCountryInfoCacheData data) {
        if (!initialized.get()) {
            init(true);
        }
        // Reached only if init did not leave a wrapper in place, in which case the update is
        // dropped.
        if (cacheService == null) {
            Logger2.error(LOG_TAG, "service is null. do not update.");
            return;
        }
        Logger2.debug(LOG_TAG, "updateCountryIssue");
        cacheService.updateCountryIssue(data);
    }
}
