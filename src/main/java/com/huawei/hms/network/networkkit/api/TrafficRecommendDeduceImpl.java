/*
 * Deduces the MCC to recommend for the user's current country or region, and looks up country
 * names from the current coverages. deduceMccAsync runs deduceMcc on the global executor.
 * deduceMcc gathers up to five candidate MCCs from separate sources into an insertion-ordered map
 * and keeps only those whose vSIM coverage state is IN_SERVICE. It then ranks them against the
 * available services, taken from the memory cache or the server. getFirstMcc, isInService and
 * buildCoverageArray are helpers for this ranking.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.facade.message.GetMccCityRsp;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCacheData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前所在国家或地区推导 服务接口实现
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = TrafficRecommendDeduceController.class, isSingleton = true)
public class TrafficRecommendDeduceImpl implements TrafficRecommendDeduceController {

    /** 日志tag */
    private static final String TAG = "TrafficRecommendDeduceControllerImpl";

    /**
     * Returns the first key in iteration order. For the LinkedHashMap built in deduceMcc that is
     * the earliest-added candidate, and an empty map gives null.
     */
    private String getFirstMcc(Map<String, Boolean> mccMap) {
        for (String mcc : mccMap.keySet()) {
            Logger2.debug(TAG, "getFirstMcc mcc: " + mcc);
            return mcc;
        }
        return null;
    }

    /**
     * Empty MCCs are rejected before the coverage lookup. Only IN_SERVICE counts, so any other
     * state drops the candidate.
     */
    private boolean isInService(String mcc) {
        if (StringUtils3.isEmpty(mcc)) {
            return false;
        }
        Coverage.CoverageState coverageState = Coverage.getVSimCoverageState(mcc,
                CoverageManager.get().getCoverages());
        Logger2.debug(TAG, "mcc: " + mcc + ", coverageState: " + coverageState);
        return coverageState == Coverage.CoverageState.IN_SERVICE;
    }

    private String deduceMcc() throws Exception {
        // Insertion order is the priority order. A later source that yields an MCC already present
        // leaves it at its earlier position, because putting an existing LinkedHashMap key does
        // not reorder it.
        Map<String, Boolean> mccMap = new LinkedHashMap<>();
        // The first source is the StringProvider name. When that is empty, the repository's
        // current country is used in its place as the candidate.
        String mcc1 = StringProvider.get().getName();
        Logger2.info(TAG, "deduceMcc: " + mcc1);
        if (StringUtils3.isEmpty(mcc1)) {
            String countryCell = CountryCityRepository.get().getCurrentCountry();
            mcc1 = countryCell;
        }
        Logger2.debug(TAG, "deduceMcc mcc1: " + mcc1);
        if(isInService(mcc1)) {
            mccMap.put(mcc1, Boolean.FALSE);
        }

        GetMccCityRsp homeConfig = SkytoneFacade.get().getMccCity();
        if(null != homeConfig) {
            String mcc2 = homeConfig.getMcc();
            Logger2.debug(TAG, "deduceMcc mcc2: " + mcc2);
            if(isInService(mcc2)) {
                mccMap.put(mcc2, Boolean.FALSE);
            }
        }

        UserChoiceCityCacheData choice = UserChoiceCityCache.getInstance().getChoice();
        if(null != choice) {
            String mcc3 = choice.getMcc();
            Logger2.debug(TAG, "deduceMcc mcc3: " + mcc3);
            if(isInService(mcc3)) {
                mccMap.put(mcc3, Boolean.FALSE);
            }
        }

        String mcc4 = VSimProperties.getInstance().getDestinationSearchMcc();
        Logger2.debug(TAG, "deduceMcc mcc4: " + mcc4);
        if(isInService(mcc4)) {
            mccMap.put(mcc4, Boolean.FALSE);
        }

        String mcc5 = VSimProperties.getInstance().getProductListMcc();
        Logger2.debug(TAG, "deduceMcc mcc5: " + mcc5);
        if(isInService(mcc5)) {
            mccMap.put(mcc5, Boolean.FALSE);
        }

        // With no in-service candidate, nothing is fetched and the result is null.
        if (mccMap.size() == 0) {
            return null;
        }

        // The memory cache's core task is preferred, and the server is asked only when that
        // returns null.
        AsyncTasks<CommonResult<AvailableServices>> availableService = AvailableServiceMemoryCache.
                getInstance().fetchCoreCache();
        if (availableService == null) {
            availableService = AvailableServiceMemoryCache.getInstance().fetchFromServer(
                    GetAvailableServiceFromType.FROM_TYPE_DEFAULT.getValue());
        }
        // A missing task, result or data each falls back to the earliest candidate without any
        // coverage ranking.
        if(availableService == null) {
            return getFirstMcc(mccMap);
        }
        CommonResult<AvailableServices> commonResult = availableService.get();
        if(commonResult == null) {
            return getFirstMcc(mccMap);
        }
        AvailableServices availableServices = commonResult.getData();
        if(availableServices == null) {
            return getFirstMcc(mccMap);
        }
        // 依次用每个服务的覆盖区域检查候选mcc
        for (AvailableServiceData availableService1 : availableServices.getServices()) {
            Coverage[] coverages = buildCoverageArray(availableService1.getCoverages());
            Logger2.debug(TAG, "mccMap.size: " + mccMap.size());
            // Within one service, the first candidate that service does not cover is returned at
            // once, and covered ones are marked TRUE. Example: for candidates [A, B] and a service
            // covering A but not B, A is marked and B is returned.
            for (String key : mccMap.keySet()) {
                if (!Coverage.isMccInCoverage(key, coverages)) {
                    Logger2.debug(TAG, "deduceMcc return mcc");
                    return key;
                } else {
                    Logger2.debug(TAG, key + " hit order, set map value = true");
                    mccMap.put(key, Boolean.TRUE);
                }
            }
            // 返回第一个已命中的mcc
            for (Map.Entry<String, Boolean> entry: mccMap.entrySet()) {
                // Reaching this loop means every candidate was marked TRUE above, so it returns
                // the earliest candidate.
                if (entry.getValue()) {
                    Logger2.debug(TAG, entry.getKey() + " end, set not hitOrder, and return");
                    return entry.getKey();
                }
            }
        }
        // Reached only when the service list is empty, returning the earliest candidate.
        return getFirstMcc(mccMap);
    }

    /**
     * Copies the list into an array for Coverage.isMccInCoverage, and an empty list gives an empty
     * array.
     */
    private Coverage[] buildCoverageArray(List<Coverage> args) {
        int size = args.size();
        Logger2.info(TAG, "list size: " + size);
        Coverage[] coverageArray = new Coverage[size];
        for (int i = 0; i < size; i++) {
            coverageArray[i] = args.get(i);
        }
        return coverageArray;
    }

    @Override
    public String getCountryName(String mcc) {
        // Scans coverages and their countries in order and returns the first non-empty name whose
        // MCC equals the argument. It returns null when there are no coverages or no match.
        Coverage[] coverages = CoverageManager.get().getCoverages();
        if (coverages.length == 0) {
            return null;
        }
        for (Coverage cov : coverages) {
            List<Coverage.CountryInfo> countries = cov.getCountries();
            if (countries == null || countries.isEmpty()) {
                Logger2.error(TAG, "cov.getCountry mcc is null.");
                continue;
            }

            for (Coverage.CountryInfo item : countries) {
                // The country's MCC is the receiver of equals, so a null argument never matches.
                if (item.getMcc().equals(mcc) && !TextUtils.isEmpty(item.getName())) {
                    Logger2.info(TAG, "getCountryName mcc(): " + item.getMcc() + ", name(): " + item.getName());
                    return item.getName();
                }
            }
        }
        return null;
    }

    @Override
    public AsyncTasks<String> deduceMccAsync() {
        // deduceMcc runs on the global executor, so the source lookups and the service fetch stay
        // off the caller's thread.
        return AsyncTasks.submit(this::deduceMcc, GlobalExecutor.getInstance());
    }
}
