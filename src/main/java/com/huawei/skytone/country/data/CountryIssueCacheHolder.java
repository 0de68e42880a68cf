package com.huawei.skytone.country.data;

import com.huawei.hms.network.networkkit.api.CountryIssueDataCache;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * 按当前包名提供地区覆盖数据缓存实例
 *
 */
public class CountryIssueCacheHolder {

    private static final Lazy<CountryIssueMirrorCache> cacheFactory = new Lazy<CountryIssueMirrorCache>() {
        @Override
        protected CountryIssueMirrorCache create() {
            // The main package gets the CountryIssueDataCache variant, and every other process gets the plain mirror
            // cache. The choice is made once, on first get.
            return ApplicationContextHolder.getContext().getPackageName().equals("com.huawei.skytone")
                    ? new CountryIssueDataCache() : new CountryIssueMirrorCache();
        }
    };

    public static CountryIssueMirrorCache getCache() {
        return cacheFactory.get();
    }
}
