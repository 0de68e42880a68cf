/*
 * Do-nothing HotelQueryService registered for the default region, in which every method only logs
 * a warning. No listener is ever called and the query Future is null, so callers get neither a
 * result nor a failure.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Empty hotel query service in default region
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = HotelQueryService.class)
public class QueryHotelControllerEmptyImpl implements HotelQueryService {
    private static final String TAG = "QueryHotelControllerEmptyImpl";

    @Override
    public Future<SearchResultRsp> query(int type, String countryCode, int acsPlmnCount, String countryName,
        List<SearchCondition> searchConditionsList, int supportMultipleCountry, ResultListener<SearchResultRsp> resultListener) {
        Logger.warn(TAG, "query is no implement");
        // Returns null rather than a Future, so callers must check it before waiting on it.
        return null;
    }

    @Override
    public void b(int type, String countryCode, int isSupportThirdService, String countryName,
        ArrayList<SearchCondition> searchConditionList, ResultListener<SearchResultRsp> resultListener) {
        // Logs the same text as query, so a log line alone does not tell which of the two was
        // called.
        Logger.warn(TAG, "query is no implement");
    }

    @Override
    public void queryByKeyword(String countryName, ResultListener<SearchResultRsp> resultListener) {
        Logger.warn(TAG, "queryByKeyword is no implement");
    }

    @Override
    public void quit() {
        // Nothing is running that needs stopping, so quit only logs.
        Logger.warn(TAG, "quit is no implement");
    }
}
