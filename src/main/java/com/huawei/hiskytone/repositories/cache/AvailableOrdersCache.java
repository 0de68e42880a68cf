/*
 * Caches the user's available orders under "available_orders" as one shared instance. It holds
 * order records, activated orders and pay-after-use orders together in an AvailableOrdersCache2.
 * updateOrders and deleteInvalidOrder end in the overridden updateCache, which recounts
 * special-trade pay-after-use orders into VSimProperties and fires events 13 and 163. invalidate
 * resets that count to 0 and fires 163, so the stored count follows the cache content. On
 * construction, stored data whose version is not 1 is discarded.
 */
package com.huawei.hiskytone.repositories.cache;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Iterator;
import java.util.List;

/**
 * 可用订单缓存
 */
public final class AvailableOrdersCache
        extends AbstractCache<AvailableOrdersCache2> {
    private static final String TAG = "AvailableOrdersCache";
    private static final int PAGE_SIZE = 100;
    private static final int FIRST_PAGE = 1;
    private static final int START_PAGE = 1;

    private static final AvailableOrdersCache INSTANCE = new AvailableOrdersCache();

    private AvailableOrdersCache() {
        // The second argument is 86,400,000 ms, which is one day.
        super("available_orders", 24 * 60 * 60 * 1000, true);
        clearOldVerData();
    }

    private void clearOldVerData() {
        Logger.error(TAG, "clearOldVerData.");
        AvailableOrdersCache2 cacheData = getRaw();
        if (cacheData == null) {
            Logger.error(TAG, "AvailableOrdersCacheData does not exits.");
            return;
        }

        // A mismatch calls the overridden invalidate below, so during construction the pay-failed
        // count is also reset and event 163 is fired.
        if (cacheData.getVersion() != 1) {
            Logger.error(TAG, "clear old cache.");
            invalidate();
        }
    }

    public static AvailableOrdersCache getInstance() {
        return INSTANCE;
    }

    @Override
    public void invalidate() {
        Logger.error(TAG, "invalidate");
        super.invalidate();
        // Clearing the orders also zeroes the stored count of pay-after-use orders that
        // updateCache derives from them.
        VSimProperties.getInstance().setPayFailedOrdersCount(0);
        EventDispatcher.getInstance().notifyEvent(163, null);
    }

    /**
     * 不检查缓存，重新获取可用订单并更新缓存
     */
    public void refresh() {
        fetchAsync();
    }

    /**
     * 删除失效的响应订单记录
     */
    public void deleteInvalidOrder(String orderId) {
        Logger.error(TAG, "deleteInVailOrder.");
        // Works on the raw cached data. With no data or an empty orderId, nothing is removed and
        // the cache is not rewritten.
        AvailableOrdersCache2 cacheData = getRaw();
        if (cacheData == null) {
            Logger.error(TAG, "deleteInVailOrder cacheData is null.");
            return;
        }

        if (StringUtils3.isEmpty(orderId)) {
            Logger.error(TAG, "deleteInVailOrder orderId is empty.");
            return;
        }

        List<ActivatedOrder> activatedOrderList = cacheData.getActivatedOrders();
        // Each of the three lists is scanned the same way. Null entries are skipped, and an entry
        // matches via matchesOrderId, through its OrderTrade or, for OrderRecord, itself. Every
        // match is removed through the iterator, so all entries sharing the id go.
        if (!CollectionUtils.isCollectionEmpty(activatedOrderList)) {
            Iterator<ActivatedOrder> iterator = activatedOrderList.iterator();
            while (iterator.hasNext()) {
                ActivatedOrder activatedOrder = iterator.next();
                if (activatedOrder == null) {
                    continue;
                }
                OrderTrade orderTrade = activatedOrder.getOrderTrade();

                // An activated order with no OrderTrade can never match.
                if (orderTrade != null && orderTrade.matchesOrderId(orderId)) {
                    Logger.debug(TAG, "Find match activated record. remove it.");
                    iterator.remove();
                }
            }
        }

        List<OrderRecord> orderRecordList = cacheData.getOrderRecords();
        if (!CollectionUtils.isCollectionEmpty(orderRecordList)) {
            Iterator<OrderRecord> iterator = orderRecordList.iterator();
            while (iterator.hasNext()) {
                OrderRecord orderRecord = iterator.next();
                if (orderRecord == null) {
                    continue;
                }

                if (orderRecord.matchesOrderId(orderId)) {
                    Logger.debug(TAG, "Find match available record. remove it.");
                    iterator.remove();
                }
            }
        }

        List<PayAfterUseOrder> payAfterUseOrders = cacheData.getPayAfterUseOrders();
        if (!CollectionUtils.isCollectionEmpty(payAfterUseOrders)) {
            Iterator<PayAfterUseOrder> iterator = payAfterUseOrders.iterator();
            while (iterator.hasNext()) {
                PayAfterUseOrder payAfterUseOrder = iterator.next();
                if (payAfterUseOrder == null) {
                    continue;
                }
                OrderTrade orderTrade = payAfterUseOrder.getOrderTrade();

                if (orderTrade != null && orderTrade.matchesOrderId(orderId)) {
                    Logger.debug(TAG, "Find match activated record. remove it.");
                    iterator.remove();
                }
            }
        }

        // The cache is rewritten even when nothing matched. For example, an id found in one
        // activated order and one order record removes those two, leaves pay-after-use orders
        // untouched, and then updateCache recounts.
        updateCache(new AvailableOrdersCache2(orderRecordList, activatedOrderList, payAfterUseOrders));
    }

    @Override
    protected AvailableOrdersCache2 parseData(Object res) {
        if (res != null && res instanceof AvailableOrdersCache2) {
            return (AvailableOrdersCache2) res;
        }
        return null;
    }

    @Override
    protected AvailableOrdersCache2 fetchFromNetwork() {
        // The third argument differs by isChina (11 or 5); the other numeric arguments are the
        // fixed constants above.
        GetOrderRecordsRsp rsp = SkytoneRequestService.get().D(null, START_PAGE,
                VSimContext.getInstance().isChina() ? 11 : 5, FIRST_PAGE, PAGE_SIZE, null, null);
        // A missing response or a non-zero code returns null rather than data.
        if (rsp == null) {
            Logger.error(TAG, "available order record res is empty");
            return null;
        }

        if (rsp.getCode() != 0) {
            Logger.info(TAG, "available order record req failed,code = " + rsp.getCode());
            return null;
        }

        List<OrderRecord> orderList = rsp.getOrderRecords();
        List<ActivatedOrder> activatedOrderList = rsp.getActivatedOrders();
        List<PayAfterUseOrder> payAfterUserList = rsp.getPasswordFreePayOrders();

        // The three lists come straight from the response; the pay-after-use list is read from
        // getPasswordFreePayOrders.
        return new AvailableOrdersCache2(orderList, activatedOrderList, payAfterUserList);
    }

    @Override
    protected AvailableOrdersCache2 createData() {
        return new AvailableOrdersCache2(null, null, null);
    }

    public void updateOrders(List<OrderRecord> orderList, List<ActivatedOrder> activatedOrders, List<PayAfterUseOrder> payAfterUseOrderList) {
        // Builds one new data object from all three lists and hands it to updateCache, so the
        // pay-failed count and events follow.
        updateCache(new AvailableOrdersCache2(orderList, activatedOrders, payAfterUseOrderList));
    }

    @Override
    protected boolean updateCache(AvailableOrdersCache2 dastaData) {
        boolean ret = super.updateCache(dastaData);
        Logger.debug(TAG, "updateCache");
        // Event 13 fires after every update, including a null one, because it comes before the
        // null check below.
        EventDispatcher.getInstance().notifyEvent(13, null);

        if (dastaData == null) {
            Logger.debug(TAG, "data is null, updateCache finished.");
            return ret;
        }

        List<PayAfterUseOrder> payAfterUseOrders = dastaData.getPayAfterUseOrders();

        // The count is the number of pay-after-use orders whose isSpecialTrade is true. Three
        // orders with two special ones store 2; an empty or null list stores 0.
        if (CollectionUtils.isCollectionEmpty(payAfterUseOrders)) {
            VSimProperties.getInstance().setPayFailedOrdersCount(0);
        } else {
            int specialOrdersCount = 0;
            for (PayAfterUseOrder payAfterUseOrder : payAfterUseOrders) {
                if (payAfterUseOrder.isSpecialTrade()) {
                    specialOrdersCount++;
                }
            }
            VSimProperties.getInstance().setPayFailedOrdersCount(specialOrdersCount);
        }
        // Event 163 follows the count update, the same event invalidate sends after zeroing the
        // count.
        EventDispatcher.getInstance().notifyEvent(163, null);
        Logger.debug(TAG, "updateCache finished.");
        return ret;
    }

    @HubService(group = Cleaner.class)
    public static class AvailableOrdersCacheCleaner implements Cleaner {

        @Override
        public boolean clean() {
            // Uses the overridden invalidate, so cleaning also resets the pay-failed count.
            AvailableOrdersCache.getInstance().invalidate();
            return true;
        }

        @Override
        @NonNull
        public String getName() {
            return "AvailableOrdersCacheCleaner";
        }
    }
}
