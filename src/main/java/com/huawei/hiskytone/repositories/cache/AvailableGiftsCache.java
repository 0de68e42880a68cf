/*
 * Caches the user's available present-card records through AbstractCache under the name
 * "available_gifts", as one shared instance. On construction it drops stored data whose version
 * does not match AvailableGiftsCacheData.VERSION. fetchFromNetwork fills the cache from the
 * GetOrderRecordsRsp returned by the request service, and updateGifts replaces the content
 * directly. A registered cleaner empties it on demand.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

/**
 * 可用权益卡缓存
 */
public final class AvailableGiftsCache
        extends AbstractCache<AvailableGiftsCacheData> {
    private static final String TAG = "AvailableGiftsCache";
    private static final int PAGE_SIZE = 100;
    private static final int FIRST_PAGE = 1;
    private static final int START_PAGE = 1;

    private static final AvailableGiftsCache INSTANCE = new AvailableGiftsCache();

    private AvailableGiftsCache() {
        // The second argument is 86,400,000 ms, which is one day.
        super("available_gifts", 24 * 60 * 60 * 1000, true);
        clearOldVerData();
    }

    private void clearOldVerData() {
        Logger.error(TAG, "clearOldVerData.");
        AvailableGiftsCacheData cacheData = getRaw();
        if (cacheData == null) {
            Logger.error(TAG, "AvailableGiftsCacheData does not exits.");
            return;
        }

        // Restored data without a "ver" key reads as version 0, so with VERSION at 1 it is
        // discarded here. Data written by store always carries 1 and is kept.
        if (cacheData.getVersion() != AvailableGiftsCacheData.VERSION) {
            Logger.error(TAG, "clear old cache.");
            invalidate();
        }
    }

    public static AvailableGiftsCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected AvailableGiftsCacheData parseData(Object res) {
        if (res != null && res instanceof AvailableGiftsCacheData) {
            return (AvailableGiftsCacheData) res;
        }
        return null;
    }

    @Override
    protected AvailableGiftsCacheData fetchFromNetwork() {
        // The third argument differs by isChina (13 or 5); the other numeric arguments are the
        // fixed constants above.
        GetOrderRecordsRsp rsp = SkytoneRequestService.get().D(null, START_PAGE, VSimContext.getInstance().isChina() ? 13 : 5, FIRST_PAGE, PAGE_SIZE, null, null);
        // A missing response and a non-zero code both return null instead of data; the base class
        // decides what happens with that null.
        if (rsp == null) {
            Logger.error(TAG, "available order record res is empty");
            return null;
        }

        if (rsp.getCode() != 0) {
            Logger.info(TAG, "available order record req failed,code= " + rsp.getCode());
            return null;
        }

        List<PresentCardRecord> presentCardRecordList = rsp.getPresentCardRecords();

        // A null record list from the response becomes an empty list in the data constructor.
        return new AvailableGiftsCacheData(presentCardRecordList);
    }

    @Override
    protected AvailableGiftsCacheData createData() {
        return new AvailableGiftsCacheData(null);
    }

    /**
     * 更新权益卡缓存
     */
    public void updateGifts(List<PresentCardRecord> presentCardRecordList) {
        // The data constructor keeps the given list reference, and a null list becomes empty.
        updateCache(new AvailableGiftsCacheData(presentCardRecordList));
    }

    @Override
    protected boolean updateCache(AvailableGiftsCacheData dastaData) {
        boolean ret = super.updateCache(dastaData);
        Logger.debug(TAG, "updateCache finished.");
        return ret;
    }

    @HubService(group = Cleaner.class)
    public static class AvailableGiftsCacheCleaner implements Cleaner {

        @Override
        public boolean clean() {
            // Always reports success once the shared instance is invalidated.
            AvailableGiftsCache.getInstance().invalidate();
            return true;
        }

        @Override
        @NonNull
        public String getName() {
            return "AvailableGiftsCacheCleaner";
        }
    }
}
