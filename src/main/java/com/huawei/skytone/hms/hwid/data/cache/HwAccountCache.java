package com.huawei.skytone.hms.hwid.data.cache;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Account cache wrapper. It ensures that getInstance() will always return a cache group
 * which corresponds to this apk (either Skytone, or others).
 */
public class HwAccountCache {

    /**
     * Built on first use, so the package name and VSim support are read once; later config changes
     * do not swap the cache type.
     */
    private static final Lazy<AccountInfoCache> accountCacheProvider = new Lazy<AccountInfoCache>() {
        @Override
        protected AccountInfoCache create() {
            // The Skytone package always gets the source cache; other packages get the mirror
            // cache only when VSim is supported, otherwise the source cache.
            if ("com.huawei.skytone".equals(ServiceConfig.getInstance().getConfiguredPackage())) {
                return new SourceAccountCache();
            } else if (ServiceConfig.getInstance().isSupportVSim()) {
                return new MirrorAccountCache();
            } else {
                return new SourceAccountCache();
            }
        }
    };

    /**
     * Get instance of account info cache.
     * @return AccountInfoCache.
     */
    public static AccountInfoCache getInstance() {
        return accountCacheProvider.get();
    }

    @Keep
    @HubService(group = Cleaner.class)
    public static class HwAccountCleaner implements Cleaner {

        @NonNull
        @Override
        public String getName() {
            return "HwAccountCleaner";
        }

        @Override
        public boolean clean() {
            // Goes through getInstance(), so cleaning can build the cache if it does not exist
            // yet.
            getInstance().invalidate();
            return true;
        }
    }

}
