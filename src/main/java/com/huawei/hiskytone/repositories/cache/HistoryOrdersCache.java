/*
 * Caches order history as one HistoryOrdersCacheData tied to the page it came from, through one
 * shared instance built on AbstractCache. Building the instance invalidates a stored entry of
 * another version. fetchFromNetwork loads page 1 of up to PAGE_SIZE records. saveNewOrders can
 * skip the write when every given order is already cached. For a later page than the one cached,
 * it appends the new records after the cached ones before storing.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 历史订单的缓存
 */
public final class HistoryOrdersCache extends AbstractCache<HistoryOrdersCacheData> {
    private static final int VERSION = 1;
    /**
     * A network load holds at most 10 orders, because only page 1 is requested.
     */
    private static final int PAGE_SIZE = 10;
    private static final String TAG = "HistoryOrdersCache";
    private static final HistoryOrdersCache INSTANCE = new HistoryOrdersCache();

    private HistoryOrdersCache() {
        // Passes a key name, a duration of one day (86,400,000 ms) and a flag to AbstractCache.
        super("history_orders", TimeUnit.DAYS.toMillis(1), true);

        clearOldVerData();
    }

    // 清理旧版本的缓存
    private void clearOldVerData() {
        Logger.error(TAG, "clearOldVerData.");
        HistoryOrdersCacheData data = getRaw();
        if (data == null) {
            Logger.error(TAG, "HistoryOrdersCacheData does not exits.");
            return;
        }

        // A stored entry without "ver" reads as 0 and is invalidated like any other mismatch.
        if (data.getVersion() != VERSION) {
            Logger.error(TAG, "clear old cache.");
            invalidate();
        }
    }

    public static HistoryOrdersCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false for a null or empty input, and true when nothing or an empty list is cached.
     * Otherwise it is true as soon as one given order lacks a cached record with both the same
     * orderId and the same payId.
     */
    private boolean isUpdateNeeded(List<OrderRecord> orderRecords) {
        if (CollectionUtils.isCollectionEmpty(orderRecords)) {
            return false;
        }
        HistoryOrdersCacheData data = getRaw();
        if (data == null) {
            return true;
        }
        List<OrderRecord> recordsCache = data.getOrderRecords();
        if (CollectionUtils.isCollectionEmpty(recordsCache)) {
            return true;
        }
        for (final OrderRecord orderRecord : orderRecords) {
            boolean needUpdate = recordsCache.stream()
                .noneMatch(recordCache -> StringUtils3.equalsNullSafe(orderRecord.getOrderId(),
                    recordCache.getOrderId()) && StringUtils3.equalsNullSafe(orderRecord.getPayId(),
                    recordCache.getPayId()));
            if (needUpdate) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected HistoryOrdersCacheData parseData(Object object) {
        // Returns the object only when it is a HistoryOrdersCacheData; anything else becomes null.
        return object != null && object instanceof HistoryOrdersCacheData
            ? (HistoryOrdersCacheData) object : null;
    }

    @Override
    protected HistoryOrdersCacheData fetchFromNetwork() {
        // Chooses 12 or 6 for the third argument from VSimContext.isChina(), and always requests
        // page 1 with PAGE_SIZE records.
        GetOrderRecordsRsp response = SkytoneFacade.get().createOrder(null,
            1,
            VSimContext.getInstance().isChina() ? 12 : 6,
            1, PAGE_SIZE, null, null);
        // A missing response or a non-zero code yields null. A successful reply is stored even
        // with no orders, as an empty list.
        if (response == null) {
            Logger.error(TAG, "history order record res is empty");
            return null;
        }
        if (response.getCode() != 0) {
            Logger.info(TAG, "history order record req failed,code = " + response.getCode());
            return null;
        }
        List<OrderRecord> orderRecords = response.getOrderRecords();
        return new HistoryOrdersCacheData(1, orderRecords);
    }

    @Override
    protected HistoryOrdersCacheData createData() {
        // Page 0 with an empty list is the default entry.
        return new HistoryOrdersCacheData(0, null);
    }

    /**
     * 存储新的订单
     *
     * @param checkValid      是否需要检测新的订单是否在缓存中,如果需要检测，则每个新的订单都要在缓存中，否则要更新
     * @param currentPage    当前记录对应的页码，非第一页且与缓存页码不同时，新记录会追加在缓存的旧记录之后
     * @param orderRecordList 等待存储的订单，减少解析
     */
    public void saveNewOrders(boolean checkValid, int currentPage, List<OrderRecord> orderRecordList) {
        Logger.debug(TAG, "saveNewOrder checkValid: " + checkValid);
        // With checkValid false, the given list is written without comparison.
        if (checkValid) {
            // 两个list如果能判断出都是子集就不用更新
            boolean neeUpdate = isUpdateNeeded(orderRecordList);
            Logger.debug(TAG, "saveNewOrder neeUpdate: " + neeUpdate);
            if (!neeUpdate) {
                return;
            }
        }

        HistoryOrdersCacheData historyCache = getRaw();
        // Merging applies only to a page other than 1 that differs from the cached page. Example:
        // cached page 1 with 10 orders and page 2 with 10 orders gives 20 stored orders, old
        // first, with savedPage 2.
        if (currentPage != 1 && historyCache != null && historyCache.getSavedPage() != currentPage) {
            List<OrderRecord> ordersCache = historyCache.getOrderRecords();
            // If either list is empty nothing is merged, so an empty later page replaces the
            // cached orders with an empty list.
            if (!CollectionUtils.isCollectionEmpty(ordersCache) && !CollectionUtils.isCollectionEmpty(orderRecordList)) {
                // Adds a copy of the new orders to the list taken from the cached data object.
                // That combined list then becomes the list stored.
                ordersCache.addAll(new ArrayList<>(orderRecordList));
                orderRecordList = ordersCache;
            }
        }
        // Records the given page, so repeating the same page later replaces instead of appending
        // again.
        HistoryOrdersCacheData historyOrdersCacheData = new HistoryOrdersCacheData(currentPage, orderRecordList);
        updateCache(historyOrdersCacheData);
    }

    @Override
    protected boolean updateCache(final HistoryOrdersCacheData historyOrdersCacheData) {
        boolean isUpdateSuccess = super.updateCache(historyOrdersCacheData);
        Logger.debug(TAG, "updateCache finished.");
        return isUpdateSuccess;
    }

    /**
     * 历史订单数据清理服务
     */
    @HubService(group = Cleaner.class)
    public static class HistoryOrdersCacheCleaner implements Cleaner {
        @Override
        public boolean clean() {
            // Always reports success, whatever invalidate did.
            HistoryOrdersCache.getInstance().invalidate();
            return true;
        }

        @NonNull
        @Override
        public String getName() {
            return "HistoryOrdersCacheCleaner";
        }
    }
}
