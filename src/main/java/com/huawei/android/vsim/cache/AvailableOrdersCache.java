/*
 * Singleton cache of available order records and activated orders, stored under "available_orders"
 * with a one-day expiry and refresh enabled. The Cache base class calls fetchRemoteData for server
 * data and createStorable for an empty default. Every write through the typed updateCache also
 * dispatches event 13. Construction invalidates stale data whose stored version is not 1.
 * deleteInvalidOrder removes matching entries from the stale copy and writes the result back.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.interfaces.message.OrderRecord;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class AvailableOrdersCache extends Cache
{
    private static final String TAG = "AvailableOrdersCache";

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms, which is one day.
     */
    private static final long EXPIRE_TIME = 24 * 60 * 60 * 1000L;

    /**
     * Created eagerly, so the version check in the constructor runs once, when the class is first
     * used.
     */
    private static final AvailableOrdersCache instance = new AvailableOrdersCache();

    public static AvailableOrdersCache getInstance()
    {
        return instance;
    }

    private AvailableOrdersCache()
    {
        // 需要刷新，设置1天过期
        super("available_orders", EXPIRE_TIME, true);
        // Runs during construction so data stored in an older format is dropped before the first
        // read.
        clearOldVerData();
    }

    @Override
    public Storable createStorable()
    {
        return createDefaultData();
    }

    /**
     * Sends base-class writes through the typed overload so that the change event fires for them
     * too.
     */
    @Override
    public boolean updateCache(Storable storable)
    {
        return updateCache((AvailableOrdersCacheData) storable);
    }

    @Override
    public Storable fetchRemoteData()
    {
        return requestAvailableOrders();
    }

    protected AvailableOrdersCacheData createDefaultData()
    {
        // The data constructor turns both null arguments into empty containers.
        return new AvailableOrdersCacheData(null, null);
    }

    /**
     * Queries the server with fixed parameters. A missing response or a non-zero code returns null
     * instead of data.
     */
    protected AvailableOrdersCacheData requestAvailableOrders()
    {
        GetOrderRecordsRsp rsp = ServerInterface.getInstance().getOrderRecords(null,
                1, 11,
                1, 100, null, null);
        if (rsp == null)
        {
            Logger.error(TAG, "available order record res is empty");
            return null;
        }

        if (rsp.getCode() != 0)
        {
            Logger.info(TAG, (Object) ("available order record req failed,code = " + rsp.getCode()));
            return null;
        }

        OrderRecord[] records = rsp.getOrderRecords();
        List<ActivatedOrder> list = rsp.getActivatedOrders();

        return new AvailableOrdersCacheData(records, list);
    }

    private void clearOldVerData()
    {
        Logger.error(TAG, "clearOldVerData.");
        // The version comes from the stored JSON. Data without a "ver" key restores as 0, which
        // also differs from 1 and is invalidated.
        AvailableOrdersCacheData cacheData = (AvailableOrdersCacheData) getStale();
        if (cacheData == null)
        {
            Logger.error(TAG, "AvailableOrdersCacheData does not exits.");
            return;
        }
        if (cacheData.getVersion() != 1)
        {
            Logger.error(TAG, "clear old cache.");
            invalidate();
        }
    }

    /**
     * 更新缓存数据
     *
     * @param records 可用套餐
     * @param list    已激活套餐
     */
    public void updateOrders(OrderRecord[] records, List<ActivatedOrder> list)
    {
        updateCache(new AvailableOrdersCacheData(records, list));
    }

    /**
     * 删除单个失效礼包
     *
     * @param orderId 套餐orderId
     */
    public void deleteInvalidOrder(String orderId)
    {
        Logger.error(TAG, "deleteInVailOrder.");
        AvailableOrdersCacheData cacheData = (AvailableOrdersCacheData) getStale();
        if (cacheData == null)
        {
            Logger.error(TAG, "deleteInVailOrder cacheData is null.");
            return;
        }

        if (StringUtils.isEmpty(orderId))
        {
            Logger.error(TAG, "deleteInVailOrder orderId is empty.");
            return;
        }

        // getActivatedOrders returns the list held by cacheData, so removals here change that list
        // directly.
        List<ActivatedOrder> activatedOrders = cacheData.getActivatedOrders();
        if (!ArrayUtils.isEmpty(activatedOrders))
        {
            Iterator<ActivatedOrder> subItr = activatedOrders.iterator();
            while (subItr.hasNext())
            {
                ActivatedOrder curOrder = subItr.next();
                if (curOrder == null)
                {
                    continue;
                }

                OrderTrade curTrade = curOrder.getOrderTrade();
                if (curTrade == null || !curTrade.matchesOrderId(orderId))
                {
                    continue;
                }

                Logger.debug(TAG, "Find match activated record. remove it.");
                subItr.remove();
            }
        }

        OrderRecord[] curRecords = cacheData.getRecords();
        if (!ArrayUtils.isEmpty(curRecords))
        {
            // getRecords returns a copy, and Arrays.asList is fixed-size, so the records are moved
            // into an ArrayList before entries are removed.
            List<OrderRecord> recordsList = new ArrayList<>(Arrays.asList(curRecords));
            Iterator<OrderRecord> itr = recordsList.iterator();
            while (itr.hasNext())
            {
                OrderRecord curRecord = itr.next();
                if (curRecord == null || !curRecord.matchesOrderId(orderId))
                {
                    continue;
                }

                Logger.debug(TAG, "Find match available record. remove it.");
                itr.remove();
            }

            curRecords = recordsList.toArray(new OrderRecord[recordsList.size()]);
        }

        // Written back through updateCache, which persists the edit and fires the change event
        // even when nothing matched.
        cacheData = new AvailableOrdersCacheData(curRecords, activatedOrders);
        updateCache(cacheData);
    }

    /**
     * 更新缓存数据
     *
     * @param cacheData 缓存数据
     */
    protected boolean updateCache(AvailableOrdersCacheData cacheData)
    {
        boolean result = super.updateCache(cacheData);
        Logger.debug(TAG, "updateCache finished.");
        // The event fires whether or not the base update succeeded.
        Dispatcher.getInstance().notifyEvent(13, null);
        return result;
    }
}
