/*
 * Stand-in for the home-country service of the system app com.huawei.skytone. It is no part of this
 * app: only the system app's own process (package com.huawei.skytone) routes to it, so this app
 * holds the interface alone.
 */
package com.huawei.skytone.service.homecountryinfo;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

/**
 * The host's home-country data service.
 */
public interface HomeCountryInfoService extends IBaseHiveService {
    /**
     * Returns the checked home-country data.
     */
    QueryHomeCountryInfoCacheData get();

    /**
     * Returns the cached home-country data without checking it.
     */
    QueryHomeCountryInfoCacheData getWithoutCheck();
}
