/*
 * Caches the history of gift (present card) orders as one HistoryGiftsCacheData that carries the
 * page it was saved from. Building the shared instance invalidates a stored entry of another
 * version. fetchFromNetwork loads page 1 of up to PAGE_SIZE records through SkytoneFacade.
 * saveNewRecords optionally skips the write when every card id is already cached. Otherwise it
 * stores the records, putting the cached records in front when the records belong to a later page
 * than the cached one.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 历史礼品卡订单的缓存
 */
public final class HistoryGiftsCache extends AbstractCache<HistoryGiftsCacheData> {
    private static final int VERSION = 1;
    /**
     * Only page 1 is fetched here, so a network load holds at most 100 records.
     */
    private static final int PAGE_SIZE = 100;
    private static final String TAG = "HistoryGiftsCache";
    private static final HistoryGiftsCache INSTANCE = new HistoryGiftsCache();

    private HistoryGiftsCache() {
        // Passes a key name, a duration of one day (86,400,000 ms) and a flag to AbstractCache.
        super("history_gifts", TimeUnit.DAYS.toMillis(1), true);

        // Clears an entry of another version before getInstance can return the instance.
        clearOldVerData();
    }

    // 清理旧版本的缓存
    private void clearOldVerData() {
        Logger.error(TAG, "clearOldVerData.");
        HistoryGiftsCacheData data = getRaw();
        if (data == null) {
            Logger.error(TAG, "HistoryGiftsCacheData does not exits.");
            return;
        }

        // An entry restored without "ver" reports 0, so it is invalidated as well.
        if (data.getVersion() != VERSION) {
            Logger.error(TAG, "clear old cache.");
            invalidate();
        }
    }

    public static HistoryGiftsCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false for a null or empty input, and true when nothing or an empty list is cached.
     * Otherwise it is true only if some given cardId has no equal cardId in the cache. Example:
     * cached ids X and Y with given Y and Z gives true, because Z is missing.
     */
    private boolean isUpdateNeeded(List<PresentCardRecord> presentCardRecords) {
        if (CollectionUtils.isCollectionEmpty(presentCardRecords)) {
            return false;
        }
        HistoryGiftsCacheData data = getRaw();
        if (data == null) {
            return true;
        }
        List<PresentCardRecord> recordsCache = data.getPresentCardRecords();
        if (CollectionUtils.isCollectionEmpty(recordsCache)) {
            return true;
        }
        for (final PresentCardRecord record : presentCardRecords) {
            boolean needUpdate = recordsCache.stream()
                .noneMatch(recordCache -> StringUtils3.equalsNullSafe(record.getCardId(),
                    recordCache.getCardId()));
            if (needUpdate) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected HistoryGiftsCacheData parseData(Object object) {
        // Returns the object only when it is a HistoryGiftsCacheData; anything else becomes null.
        return object != null && object instanceof HistoryGiftsCacheData
            ? (HistoryGiftsCacheData) object : null;
    }

    @Override
    protected HistoryGiftsCacheData fetchFromNetwork() {
        // Chooses 14 or 6 for the third argument from VSimContext.isChina(), and always asks for
        // page 1 with PAGE_SIZE records.
        GetOrderRecordsRsp response = SkytoneFacade.get().createOrder(null,
            1,
            VSimContext.getInstance().isChina() ? 14 : 6,
            1, PAGE_SIZE, null, null);
        // A missing response or a non-zero code yields null. A successful reply is stored even
        // when it has no records.
        if (response == null) {
            Logger.error(TAG, "history order record res is empty");
            return null;
        }
        if (response.getCode() != 0) {
            Logger.info(TAG, "history order record req failed,code= " + response.getCode());
            return null;
        }
        List<PresentCardRecord> presentCardRecords = response.getPresentCardRecords();
        // Saved page is 1 because only the first page was requested; a null record list becomes
        // empty in the constructor.
        return new HistoryGiftsCacheData(1, presentCardRecords);
    }

    @Override
    protected HistoryGiftsCacheData createData() {
        // Page 0 and an empty list form the default entry.
        return new HistoryGiftsCacheData(0, null);
    }

    /**
     * 存储新的礼品卡订单记录
     *
     * @param checkValid            是否需要检测新的礼品卡订单是否在缓存中,
     *                              如果需要检测，则每个新的礼品卡订单都要在缓存中，否则要更新
     * @param currentPage           当前记录对应的页码，非第一页且与缓存页码不同时，缓存的旧记录会放在新记录之前
     * @param presentCardRecordList 等待存储的礼品卡订单记录
     */
    public void saveNewRecords(boolean checkValid, int currentPage,
        List<PresentCardRecord> presentCardRecordList) {
        Logger.info(TAG, "saveNewOrder checkValid: " + checkValid);
        // With checkValid false, the write always happens, even for an empty list.
        if (checkValid) {
            // 两个list如果能判断出都是子集就不用更新
            boolean neeUpdate = isUpdateNeeded(presentCardRecordList);
            Logger.info(TAG, "saveNewOrder neeUpdate: " + neeUpdate);
            if (!neeUpdate) {
                return;
            }
        }

        HistoryGiftsCacheData historyCache = getRaw();
        // Merging happens only for a page other than 1 that differs from the cached page. Page 1,
        // or a repeat of the cached page, replaces the cache. Example: cached page 1 holds 100
        // records and page 2 brings 100, so 200 are stored with savedPage 2, cached records first.
        if (currentPage != 1 && historyCache != null && historyCache.getSavedPage() != currentPage) {
            List<PresentCardRecord> ordersCache = historyCache.getPresentCardRecords();
            // If either side is empty there is no merge, so an empty later page replaces the
            // cached records with an empty list.
            if (!CollectionUtils.isCollectionEmpty(ordersCache) && !CollectionUtils.isCollectionEmpty(presentCardRecordList)) {
                // Inserts into the caller's own list, so the caller sees the cached records at its
                // front afterwards.
                presentCardRecordList.addAll(0, ordersCache);
            }
        }
        // Stores the page number given, so a later call for the same page replaces the merged list
        // rather than merging again.
        HistoryGiftsCacheData historyGiftsCacheData = new HistoryGiftsCacheData(currentPage,
            presentCardRecordList);
        updateCache(historyGiftsCacheData);
    }

    @Override
    protected boolean updateCache(final HistoryGiftsCacheData historyGiftsCacheData) {
        boolean isUpdateSuccess = super.updateCache(historyGiftsCacheData);
        // The parent's result is returned unchanged.
        Logger.debug(TAG, "updateCache finished.");
        return isUpdateSuccess;
    }

    /**
     * 历史礼品卡订单记录数据清理服务
     */
    @HubService(group = Cleaner.class)
    public static class HistoryGiftsCacheCleaner implements Cleaner {
        @Override
        public boolean clean() {
            // Always reports success, whatever invalidate did.
            HistoryGiftsCache.getInstance().invalidate();
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "HistoryGiftsCacheCleaner";
        }
    }
}
