/*
 * Keeps one persisted pair of user id and openId in a shared-preference-backed cache that is
 * reached through a lazily built singleton. Writes go through save2, which rejects an empty uid or
 * openId and otherwise stores a fresh record. Reads go through currentCache, so getOpenId and
 * getUid read from an empty record instead of null when nothing is cached. isValid needs both
 * values to be non-empty, and the nested cleaner wipes the cache through clear3.
 */
package com.huawei.skytone.hms.hwid.data.openid;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.OpenIdData;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Optional;

/**
 * openId缓存
 */
public final class OpenIdCache extends SharedPreferenceCache<OpenIdData> {

    private static final String TAG = "OpenIdCache";

    private static final long VERSION = 1L;

    /**
     * Built on the first getInstance call; with the constructor private, this is the only
     * instance.
     */
    private static final Lazy<OpenIdCache> INSTANCE =
            new Lazy<OpenIdCache>() {

                @Override
                protected OpenIdCache create() {
                    return new OpenIdCache();
                }
            };

    private OpenIdCache() {
        super(GlobalExecutor.getInstance(), "openid_cache", VERSION, -1, -1, true);
    }

    /**
     * 当前缓存
     *
     * @return 不会为null
     */
    @NonNull
    private OpenIdData currentCache() {
        // Falls back to a new empty record, logging each time, so callers never see null; this
        // method does not store the fallback.
        return Optional.ofNullable(getCached())
                .orElseGet(this::getEmptyCache);
    }

    public static OpenIdCache getInstance() {
        return INSTANCE.get();
    }

    private OpenIdData getEmptyCache() {
        Logger2.info(TAG, "getFromCache() cache empty ");
        return createData();
    }

    @Override
    protected OpenIdData createData() {
        return new OpenIdData();
    }

    /**
     * 保存
     *
     * @param uid    用户
     * @param openId openId
     */
    public void save2(String uid, String openId) {
        // Both checks run before anything is written, so an empty uid or openId leaves the
        // previous pair in place.
        if (StringUtils3.isEmpty(uid)) {
            Logger2.warn(TAG, "save() fail.uid empty");
            return;
        }
        if (StringUtils3.isEmpty(openId)) {
            Logger2.warn(TAG, "save() fail.openId empty");
            return;
        }
        // A new record replaces the whole cached value rather than changing fields on the current
        // one.
        storeData(new OpenIdData().setOpenId(openId).setUid(uid));
    }

    @Override
    public boolean isValid() {
        // Both fields must be non-empty; a record that holds only one of them counts as invalid.
        return !StringUtils3.isEmpty(getOpenId()) && !StringUtils3.isEmpty(getUid());
    }

    /**
     * 清理
     */
    public void clear3() {
        invalidate();
    }

    @Override
    protected OpenIdData fetchData() {
        // Supplies an empty record rather than loading data from anywhere else.
        return createData();
    }

    public String getOpenId() {
        return currentCache().getOpenId();
    }

    public String getUid() {
        return currentCache().getUid();
    }

    /**
     * 缓存清理器
     */
    @HubService(group = Cleaner.class)
    public static class OpenIdCacheCleaner implements Cleaner {

        @Override
        public boolean clean() {
            // Always reports success, because clear3 gives no result to check.
            getInstance().clear3();
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "OpenIdCacheCleaner";
        }
    }
}
