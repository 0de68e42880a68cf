package com.huawei.skytone.hms.hwid.data.cache;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 帐号信息的缓存组，将帐号信息缓存到内存/文件
 */
public abstract class AccountInfoCache extends SharedPreferenceCache<HwAccount> {

    private static final String TAG = "CacheService";

    /**
     * 缓存版本
     */
    private static final long VERSION = 1L;

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    AccountInfoCache() {
        // The cache is kept under "account_info_cache" with VERSION 1; getLastUpdate() is compared
        // against VERSION, so a value below 1 is treated as data written before this cache format.
        super(GlobalExecutor.getInstance(), "account_info_cache", VERSION, -1L, -1L, true);
        // On first use with this format, the older HMS account records are dropped so they do not
        // live alongside the new cache.
        if (getLastUpdate() < VERSION) {
            AccountCacheUtil.clearLegacyCache();
        }
    }

    @Override
    public void invalidate() {
        // The superclass cache is cleared before the legacy stores, so both are empty once this
        // returns.
        super.invalidate();
        AccountCacheUtil.clearLegacyCache();
        Logger2.debug(TAG, "invalidate");
    }

    /**
     * Public service hub cleaner.
     */
    @HubService(group = Cleaner.class)
    public static class AccountCacheCleaner implements Cleaner {
        @NonNull
        @Override
        public String getName() {
            return "AccountCacheCleaner";
        }

        @Override
        public boolean clean() {
            // Clears only the legacy stores; the current account cache is left as it is.
            AccountCacheUtil.clearLegacyCache();
            return true;
        }
    }

    @Override
    protected HwAccount fetchData() {
        // Both the fetch and create paths return an empty HwAccount rather than null.
        return new HwAccount();
    }

    @Override
    protected HwAccount createData() {
        return new HwAccount();
    }

    /**
     * Puts the given account into the cache.
     * @param data prepared hw account to be put in cache.
     * @param isInit flag of if HW account is initialized.
     * @param lastCode code stored as the account's last code.
     */
    public abstract void updateDirect2(HwAccount data, boolean isInit, int lastCode);
}
