/*
 * Stores, clears and lists search history for the China and Southeast Asia flavors as a singleton
 * in the LogService group. All three methods work on the shared HistorySearchCache instance.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.bo.cache.HistorySearchCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 历史搜索功能接口实现.
 * 只有国内、东南亚需要
 *
 */
@Flavors(value = {
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = LogService.class, isSingleton = true)
public class HistorySearchControllerImpl implements LogService {
    private static final String TAG = "HistorySearchControllerImpl";

    @Override
    public void log(int type, String txt, Object data) {
        // Empty text is rejected before anything is cached, so no record without a title is
        // stored.
        if (StringUtils3.isEmpty(txt)) {
            Logger2.warn(TAG, "insertSearch: title is null!");
            return;
        }
        HistorySearchRecord searchRecord = new HistorySearchRecord();
        searchRecord.setType(type);
        searchRecord.setTitle(txt);
        // 写入序列化数据: 2 为目的地，3 为酒店
        if (type != 2) {
            if (type == 3) {
                searchRecord.setHotelBehaviors(BundleParser.convert(data, ComponentBehaviorList.class));
            }
        } else {
            searchRecord.setDestinationInfo(BundleParser.convert(data, SearchCountryItem.class));
        }

        Logger2.debug(TAG, "insertSearch: insert data!");
        HistorySearchCache.getInstance().insertSearchCache(searchRecord);
    }

    @Override
    public void clear() {
        Logger2.debug(TAG, "clearHistorySearch: clear history search");
        HistorySearchCache.getInstance().clearData();
    }

    @Override
    public List<HistorySearchRecord> getEntries() {
        // Returns null, not an empty list, when the cache has no valid data, so callers must check
        // for null.
        HistorySearchCacheData data = HistorySearchCache.getInstance().getIfValid();
        if (data == null) {
            Logger2.warn(TAG, "getHistorySearchData: cache is null!");
            return null;
        }
        return data.getSearchList();
    }
}
