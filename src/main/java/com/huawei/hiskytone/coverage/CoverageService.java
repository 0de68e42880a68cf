/*
 * Answers coverage queries from the Coverage array held by the CoverageCache singleton: country
 * info by code, coverage state by code, and the countries of a continent. It also exposes the
 * cache's asynchronous load, either by handing over a caller's callback or by wrapping it in an
 * AsyncTasks. getCurrentCoverage and getCoverageState do not look up the data themselves. They
 * route back through CoverageManager.get(), so whichever implementation the hub returns does the
 * actual lookup.
 */
package com.huawei.hiskytone.coverage;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家信息覆盖的服务的接口
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = CoverageManager.class)
public class CoverageService implements CoverageManager {

    private static final String TAG = "CoverageService";

    /**
     * Linear search over each coverage's country list that returns the first CountryInfo whose mcc
     * equals the given one exactly (String.equals, case-sensitive), skipping coverages with empty
     * lists. Returns null for an empty mcc, an empty array, or no match. For example, with mcc
     * "123" listed in both the first and second coverage, the entry from the first coverage in
     * array order wins.
     */
    private static Coverage.CountryInfo findCoverageByCountry(String mcc, Coverage[] coverages) {
        if (TextUtils.isEmpty(mcc)) {
            Logger.info(TAG, "");
            return null;
        }

        if (CollectionUtils.isEmptyArray(coverages)) {
            Logger.info(TAG, "coverages is null");
            return null;
        }

        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countryInfos = coverage.getCountries();
            if (CollectionUtils.isCollectionEmpty(countryInfos)) {
                continue;
            }

            for (Coverage.CountryInfo countryInfo : countryInfos) {
                if (mcc.equals(countryInfo.getMcc())) {
                    Logger.debug(TAG, "getCountryInfo country IconName:" + countryInfo.getIconName());
                    return countryInfo;
                }
            }
        }

        return null;
    }

    /**
     * A miss, an empty mcc or an empty cache returns a fresh default CountryInfo instead of null,
     * so callers must inspect its fields rather than test for null to detect that a country is not
     * covered.
     */
    @Override
    public Coverage.CountryInfo getCoverageByCode(String mcc) {
        final Coverage[] coverages = CoverageCache.getInstance().getCoverages();
        final Coverage.CountryInfo country = findCoverageByCountry(mcc, coverages);
        if (null == country) {
            return new Coverage.CountryInfo();
        }
        return country;
    }

    /**
     * Delegates entirely to CoverageCache.getCoverageInfo: the callback is forwarded unchanged and
     * that call's direct return value is passed back to the caller.
     */
    @Override
    public CoverageBundle bindCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback) {
        Logger.debug(TAG, "get Coverage and multiCountries runTask prepare ");
        return CoverageCache.getInstance().getCoverageInfo(callback);
    }

    /**
     * Uses the value returned by ClientInfoProvider's getAppVersion as the code and resolves it
     * through CoverageManager.get().getCoverageByCode, so the default-object behaviour on a miss
     * applies here too.
     */
    @Override
    public Coverage.CountryInfo getCurrentCoverage() {
        String mcc = ClientInfoProvider.get().getAppVersion();
        return CoverageManager.get().getCoverageByCode(mcc);
    }

    /**
     * Same code source as getCurrentCoverage, but the state calculation goes through
     * getCoverageStateByCode on the hub-provided manager.
     */
    @Override
    public Coverage.CoverageState getCoverageState() {
        String mcc = ClientInfoProvider.get().getAppVersion();
        Logger.debug(TAG, "" + mcc);
        return CoverageManager.get().getCoverageStateByCode(mcc);
    }

    /**
     * Concatenates, in array order, the countries of every coverage whose continent matches by
     * null-safe comparison. It returns null when the continent is empty or no coverages are
     * cached, but an empty list when nothing matches.
     */
    @Override
    public List<Coverage.CountryInfo> getCoverageList(String continent) {
        if (StringUtils3.isEmpty(continent)) {
            Logger.info(TAG, "getCountryInfoByContinent continent is null");
            return null;
        }

        final Coverage[] coverages = getCoverages();
        if (CollectionUtils.isEmptyArray(coverages)) {
            Logger.info(TAG, "getCountryInfoByContinent coverages is null");
            return null;
        }

        List<Coverage.CountryInfo> countries = new ArrayList<>();
        for (Coverage coverage : coverages) {
            if (StringUtils3.equalsNullSafe(continent, coverage.getContinent())) {
                countries.addAll(coverage.getCountries());
            }
        }

        return countries;
    }

    /**
     * Adapts the callback-based cache load to an AsyncTasks: onResult completes it with code 0 and
     * the result, onTimeout with code 2 and a null payload. The tasks object is returned to the
     * caller whether or not either callback has fired yet.
     */
    @Override
    public AsyncTasks<CommonResult<CoverageBundle>> fetchCoverage() {
        final AsyncTasks<CommonResult<CoverageBundle>> tasks = new AsyncTasks<>();
        CoverageCache.getInstance().getCoverageInfo(new ResultCallback8<CommonResult<CoverageBundle>>() {
            @Override
            public void onResult(CommonResult<CoverageBundle> result) {
                tasks.complete(0, result);
            }

            @Override
            public void onTimeout() {
                tasks.complete(2, null);
            }
        });
        return tasks;
    }

    /**
     * Delegates to Coverage.getVSimCoverageState with whatever array the cache currently holds.
     */
    @Override
    public Coverage.CoverageState getCoverageStateByCode(String mcc) {
        return Coverage.getVSimCoverageState(mcc, getCoverages());
    }

    @Override
    public Coverage[] getCoverages() {
        Logger.debug(TAG, "get Coverage runTask prepare ");
        return CoverageCache.getInstance().getCoverages();
    }
}
