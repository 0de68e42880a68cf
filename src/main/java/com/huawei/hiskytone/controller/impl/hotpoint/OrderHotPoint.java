/*
 * Supplies the ids and visibility for the "order" red dot. Ids come only from the cache path,
 * which merges the two id sets that HotPointHelper.getOrderIds returns for codes 2 and 4. Read ids
 * merge a legacy list in VSimProperties with the cache's read list. Visibility combines a
 * persistent new-order flag with the cache's show flag, and updateUnRead clears that flag after
 * the base class updates.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import com.huawei.hiskytone.base.common.util.JsonUtils;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.HotPointHelper;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 订单相关红点。
 *
 */
public class OrderHotPoint extends BaseHotPoint {

    private static final String TAG = "OrderHotPoint";

    /**
     * 构造方法。
     */
    public OrderHotPoint() {
        // The key "order" goes to the base class before the loader exists, so the loader is set
        // only after super returns.
        super("order");
        setLoader(createLoader());
    }

    private static Loader<Set<String>> createLoader() {
        return new Loader<Set<String>>() {
            @Override
            protected Set<String> loadFromServer() {
                // This path supplies no ids; only loadFromCache returns a set.
                return null;
            }

            @Override
            protected Set<String> loadFromCache() {
                Logger2.info(TAG, "getFromCache: ");
                return collectOrderIds();
            }
        };
    }

    /**
     * The result is never null. A null set from the helper is skipped, and ids found in both sets
     * appear once: {a,b} and {b,c} give {a,b,c}.
     */
    private static Set<String> collectOrderIds() {
        Set<String> result = new HashSet<>();
        Set<String> activatedOrderIds = HotPointHelper.getOrderIds(2);
        Set<String> availableOrderIds = HotPointHelper.getOrderIds(4);
        if (activatedOrderIds != null) {
            result.addAll(activatedOrderIds);
            // Each id is iterated and logged only when debug logging is on, so nothing is iterated
            // otherwise.
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "activatedOrderId:  size: " + activatedOrderIds.size());
                Iterator<String> iterator = activatedOrderIds.iterator();
                while (iterator.hasNext()) {
                    Logger2.debug(TAG, "activatedOrderId:  " + iterator.next());
                }
            }
        }
        if (availableOrderIds != null) {
            result.addAll(availableOrderIds);
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, "availableOrderId:  size: " + availableOrderIds.size());
                Iterator<String> iterator = availableOrderIds.iterator();
                while (iterator.hasNext()) {
                    Logger2.debug(TAG, "availableOrderId:  " + iterator.next());
                }
            }
        }
        return result;
    }

    public Loader.Strategy getStrategy() {
        // The strategy is fixed and does not depend on network state.
        return Loader.Strategy.ONLY_CACHE;
    }

    @Override
    protected String getReadIdsJson() {
        String oldReadIdsJson = VSimProperties.getInstance().getReadOrderIdList();
        String hotPointReadIds = this.cache.getReadList();
        // With no legacy list, the cache's read list is returned unchanged. Otherwise both strings
        // go through parseReadIds and are joined into one JSON array string.
        if (StringUtils3.isEmpty(oldReadIdsJson)) {
            return hotPointReadIds;
        }
        return JsonUtils.toJsonArray(parseReadIds(oldReadIdsJson), parseReadIds(hotPointReadIds)).toString();
    }

    @Override
    public boolean isShow() {
        boolean newOrderFlag = VSimProperties.getInstance().getNewOrderFlag();
        boolean showFlag = this.cache.getShowFlag();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "hasNewOrder:  " + newOrderFlag);
            Logger2.debug(TAG, "showFlag:  " + showFlag);
        }
        // Either flag alone shows the dot. A set new-order flag keeps it visible even when the
        // cache's show flag is false.
        return newOrderFlag || showFlag;
    }

    @Override
    public void updateUnRead(Set<String> cardIds) {
        super.updateUnRead(cardIds);
        // The flag is cleared only after the base update, so afterwards isShow depends on the
        // cache's show flag alone.
        VSimProperties.getInstance().setNewOrderFlag(false);
    }
}
