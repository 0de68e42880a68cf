/*
 * Declares a coverage service contract. Callers get an implementation through get() and ask it for
 * the coverage state, the coverage array, per-country info by country code, the current coverage
 * or a per-continent list. fetchCoverage returns an asynchronous task, while bindCoverage takes a
 * callback and also returns a CoverageBundle directly.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

public interface CoverageManager {
    /**
     * Each call goes through ServiceLocator.lookup, and this method keeps no copy of its own.
     */
    public static CoverageManager get() {
        return ServiceLocator.lookup(CoverageManager.class);
    }

    public com.huawei.hiskytone.base.service.serverinterface.been.Coverage.CoverageState getCoverageState();

    public com.huawei.hiskytone.base.service.serverinterface.been.Coverage[] getCoverages();

    public com.huawei.hiskytone.base.service.serverinterface.been.Coverage.CoverageState getCoverageStateByCode(String countryCode);

    public Coverage.CountryInfo getCoverageByCode(String countryCode);

    public Coverage.CountryInfo getCurrentCoverage();

    public CoverageBundle bindCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback);

    public List<Coverage.CountryInfo> getCoverageList(String continentCode);

    public AsyncTasks<CommonResult<CoverageBundle>> fetchCoverage();

}
