/*
 * Implements CoverageManager for the Region.DEFAULT flavor without doing any coverage work. Each
 * method only logs a warning and returns a fixed value: null, an empty array, or an already
 * finished task that carries an error code. Callers of this variant must handle null results and
 * must not wait for callbacks.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 覆盖能力服务EmptyImp
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = CoverageManager.class)
public class EmptyCoverageService implements CoverageManager
{
    private static final String TAG = "CoverageServiceEmptyImp";

    @Override
    public CoverageBundle bindCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback)
    {
        Logger.warn(TAG, "getCoverage is no implement");
        // The callback is never invoked, so a caller waiting on it gets no answer; the direct
        // return value is null.
        return null;
    }

    @Override
    public Coverage[] getCoverages()
    {
        Logger.warn(TAG, "getCoverage is no implement");
        // Returns a zero-length array rather than null, so callers can iterate it without a null
        // check.
        return new Coverage[0];
    }

    @Override
    public Coverage.CountryInfo getCurrentCoverage()
    {
        Logger.warn(TAG, "getCountryInfoByMccSoftFirst is no implement");
        // Like the lookups by code and the list lookup below, this gives null, not an empty or
        // default value.
        return null;
    }

    @Override
    public Coverage.CoverageState getCoverageState()
    {
        Logger.warn(TAG, "getCoverageStateByMccSoftFirst is no implement");
        return null;
    }

    @Override
    public Coverage.CountryInfo getCoverageByCode(String mcc)
    {
        Logger.warn(TAG, "getCountryInfoByMcc is no implement");
        return null;
    }

    @Override
    public Coverage.CoverageState getCoverageStateByCode(String code)
    {
        Logger.warn(TAG, "getCoverageStateByMcc is no implement");
        return null;
    }

    @Override
    public List<Coverage.CountryInfo> getCoverageList(String s)
    {
        Logger.warn(TAG, "getCountryInfoByContinent is no implement");
        // Null rather than an empty list, so iterating the result without a check throws.
        return null;
    }

    @Override
    public AsyncTasks<CommonResult<CoverageBundle>> fetchCoverage()
    {
        CommonResult<CoverageBundle> apiResult = new CommonResult<>();
        // Code -1 marks the result as failed and no data is set. The task is already completed, so
        // attached listeners can run at once.
        apiResult.setCode(-1);
        Logger.warn(TAG, "getCoverageFromServer is no implement");
        return AsyncTasks.completed(apiResult);

    }
}
