/*
 * Caches roaming coverage data along with a map from sub-MCC to country MCC. Callers read through
 * getCoverageInfo, getCoverages or getMccMap. When a fetch is needed, fetchCoverage starts a
 * single request through VSimManager2, and later callers attach to the same pending task until it
 * ends. A result from that request, or a Bundle arriving with event 56, replaces coverageInfo and
 * merges new entries into mccMap. The merge picks the extra coverages when
 * FrameworkUtils.isSupportWCdma() is true and the plain coverages otherwise. parseCoverage is a
 * separate static helper that turns a JSON response into a CommonResult.
 */
package com.huawei.hiskytone.com.memory;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MultiCountryInfo;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漫游信息的缓存
 *
 */
public class CoverageCache extends AbstractEventListener {
    private static final String TAG = "CoverageCache";
    private static final CoverageCache INSTANCE = new CoverageCache();
    /**
     * May be null before the first fetch or Bundle update. For that reason the public getters fall
     * back to an empty bundle.
     */
    private CoverageBundle coverageInfo = null;
    // 正在加载中
    private boolean loading = false;
    // 正在等待的结果
    private AsyncTasks<CommonResult<CoverageBundle>> pendingRequest = null;
    /**
     * The shown code only adds to this map. Entries from earlier results stay, and a later result
     * overwrites a key that already exists.
     */
    private final Map<String, String> mccMap = new ConcurrentHashMap<>(0);

    /**
     * Never returns null. A null result, a non-zero code or null data each yields a bundle of four
     * empty arrays; for example, code 3 is logged and gives the empty bundle.
     */
    private CoverageBundle toCoverageInfo(CommonResult<CoverageBundle> result) {
        CoverageBundle coverage;
        if (result == null) {
            Logger2.error(TAG, "null result");
            coverage = new CoverageBundle(new Coverage[0], new Coverage[0],
                new MultiCountryInfo[0], new MultiCountryInfo[0]);
            return coverage;
        }

        if (result.getCode() != 0) {
            Logger2.error(TAG, "failed result: " + result.getCode());
            coverage = new CoverageBundle(new Coverage[0], new Coverage[0],
                new MultiCountryInfo[0], new MultiCountryInfo[0]);
            return coverage;
        }

        coverage = result.getData();
        if (coverage == null) {
            Logger2.error(TAG, "null result value");
            coverage = new CoverageBundle(new Coverage[0], new Coverage[0],
                new MultiCountryInfo[0], new MultiCountryInfo[0]);
        }
        return coverage;
    }

    private static ValueConsumer<AsyncTasks.TaskResult<CommonResult<CoverageBundle>>> wrapCallback(
        final ResultCallback8<CommonResult<CoverageBundle>> callback) {
        return new ValueConsumer<AsyncTasks.TaskResult<CommonResult<CoverageBundle>>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<CommonResult<CoverageBundle>> result) {
                if (callback != null) {
                    callback.onResult(result.getResult());
                }
            }
        };
    }

    /**
     * Synchronized on the cache, so checking loading and pendingRequest and starting a request
     * happen as one step.
     */
    private synchronized CoverageBundle fetchCoverage(final ResultCallback8<CommonResult<CoverageBundle>> callback,
        boolean fromServer) {
        if(!loading || pendingRequest == null) {
            loading = true;
            final AsyncTasks<CommonResult<CoverageBundle>> task = new AsyncTasks<>();
            // coverageInfo takes whatever getCoverage returns right away. The finished result
            // arrives later through onResult and replaces it.
            coverageInfo =  VSimManager2.getApi().getCoverage(new ResultCallback8<CommonResult<CoverageBundle>>() {
                @Override
                public void onResult(CommonResult<CoverageBundle> result) {
                    Logger2.info(TAG, "here comes the cache result");
                    // The task is completed before coverageInfo and mccMap are updated below.
                    task.setResult(0, result);

                    synchronized(this) {
                        loading = false;
                        coverageInfo = toCoverageInfo(result);
                        Map<String,String> map = buildMccMap(
                            FrameworkUtils.isSupportWCdma()
                                ? coverageInfo.getExtraCoverages() : coverageInfo.getCoverages());
                        if (!map.isEmpty()) {
                            mccMap.putAll(map);
                        }
                    }
                }

                @Override
                public void onTimeout() {
                    Logger2.info(TAG, "time out");
                    // A timeout completes the task with a null result and clears loading. The next
                    // fetch then starts a new request, while this task remains in pendingRequest.
                    task.setResult(2, null);
                    synchronized(this) {
                        loading = false;
                    }
                }
            }, fromServer);
            pendingRequest = task;
        }

        // Every caller adds its own observer, including the caller that started the request.
        pendingRequest.observe(wrapCallback(callback));
        return coverageInfo;
    }

    /**
     * Each sub-MCC maps to its country's MCC. Coverages without countries, null countries,
     * countries without sub-MCCs and countries with an empty MCC are skipped. For example, a
     * country with MCC "A" and sub-MCCs ["B", "C"] gives {B=A, C=A}. A sub-MCC listed under two
     * countries keeps the later one.
     */
    private Map<String, String> buildMccMap(Coverage[] coverageArray) {
        Logger2.info(TAG, "getMccMapByCoverage");
        Map<String, String> tempMccMap = new HashMap<>(0);
        // 离线信息为空， 直接返回
        if (CollectionUtils.isEmptyArray(coverageArray)) {
            Logger2.info(TAG, "coverage is null");
            return tempMccMap;
        }

        // 国家（区域）信息
        List<Coverage.CountryInfo> countryInfoList;
        // 子mcc列表
        List<String> subMccList;
        String mcc;

        for (Coverage coverage : coverageArray) {
            countryInfoList = coverage.getCountries();
            if (CollectionUtils.isCollectionEmpty(countryInfoList)) {
                Logger2.info(TAG, "countryInfoList is null");
                continue;
            }

            for (Coverage.CountryInfo countryInfo : countryInfoList) {
                if (countryInfo == null) {
                    Logger2.info(TAG, "countryInfo is null");
                    continue;
                }

                subMccList = countryInfo.getSubMccs();
                if (CollectionUtils.isCollectionEmpty(subMccList)) {
                    Logger2.info(TAG, "subMccList is null");
                    continue;
                }

                mcc = countryInfo.getMcc();
                if (StringUtils3.isEmpty(mcc)) {
                    Logger2.info(TAG, "mcc is null");
                    continue;
                }

                for (String subMcc : subMccList) {
                    tempMccMap.put(subMcc, mcc);
                }
            }
        }

        return tempMccMap;
    }

    public static CoverageCache getInstance() {
        return INSTANCE;
    }

    /**
     * parse the coverage JSONObject.
     *
     * @param jobj response data
     * @return parse result, never null
     */
    @NonNull
    public static CommonResult<CoverageBundle> parseCoverage(JSONObject jobj) {
        CommonResult<CoverageBundle> result = new CommonResult<>();
        Coverage[] coverages = new Coverage[0];
        Coverage[] coveragesZh = new Coverage[0];
        MultiCountryInfo[] multiCountries = new MultiCountryInfo[0];
        MultiCountryInfo[] multiCountriesZh = new MultiCountryInfo[0];
        if (jobj == null) {
            result.setData(new CoverageBundle(coverages, coveragesZh, multiCountries, multiCountriesZh));
            Logger2.error(TAG, "parseCoverage jobj is null");
            return result;
        }

        try {
            if (jobj.has("retcode")) {
                int retcode = jobj.optInt("retcode");
                Logger2.debug(TAG, "parseCoverage listenerResult retcode: " + retcode);
                if (retcode != 0) {
                    result.setData(new CoverageBundle(coverages, coveragesZh, multiCountries, multiCountriesZh));
                    return result;
                }
                result.setCode(0);
            }
            // Entries under coverage_zh are built with the coverage_en array passed alongside,
            // while coverage_en entries are built from their own objects only. The multi-country
            // arrays below use the same pairing.
            JSONArray coverageArrayEn = jobj.optJSONArray("coverage_en");
            JSONArray coverageArrayZh = jobj.optJSONArray("coverage_zh");
            if (coverageArrayZh != null) {
                int len = coverageArrayZh.length();
                coveragesZh = new Coverage[len];
                for (int i = 0; i < len; i++) {
                    JSONObject obj = coverageArrayZh.getJSONObject(i);
                    coveragesZh[i] = Coverage.fromJsonWithCountries(obj, coverageArrayEn);
                }
                Logger2.debug(TAG, "parseCoverage coverages :" + len);
            }
            if (coverageArrayEn != null) {
                int len = coverageArrayEn.length();
                coverages = new Coverage[len];
                for (int i = 0; i < len; i++) {
                    JSONObject obj = coverageArrayEn.getJSONObject(i);
                    coverages[i] = Coverage.fromJson(obj);
                }
                Logger2.debug(TAG, "parseCoverage coverages :" + len);
            }
            JSONArray multiCountriesArrayEn = jobj.optJSONArray("multiCountries_en");
            JSONArray multiCountriesArrayZh = jobj.optJSONArray("multiCountries_zh");
            if (multiCountriesArrayZh != null) {
                int len = multiCountriesArrayZh.length();
                multiCountriesZh = new MultiCountryInfo[len];
                for (int i = 0; i < len; i++) {
                    JSONObject obj = multiCountriesArrayZh.getJSONObject(i);
                    MultiCountryInfo info = new MultiCountryInfo();
                    info.restoreWithEnNames(obj.toString(), multiCountriesArrayEn);
                    multiCountriesZh[i] = info;
                }
                Logger2.debug(TAG, "parseCoverage multiCountries:" + len);
            }

            if (multiCountriesArrayEn != null) {
                int len = multiCountriesArrayEn.length();
                multiCountries = new MultiCountryInfo[len];
                for (int i = 0; i < len; i++) {
                    JSONObject obj = multiCountriesArrayEn.getJSONObject(i);
                    MultiCountryInfo info = new MultiCountryInfo();
                    info.restore(obj.toString());
                    multiCountries[i] = info;
                }
                Logger2.debug(TAG, "parseCoverage multiCountries:" + len);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "parseCoverage JSONException");
        }
        result.setData(new CoverageBundle(coverages, coveragesZh, multiCountries, multiCountriesZh));
        return result;
    }

    /**
     * Rebuilds the cached bundle from the event's Bundle and merges its MCC entries. It then
     * notifies event 97 with no Bundle.
     */
    private void applyBundle(Bundle bundle) {
        Logger2.info(TAG, "update");
        coverageInfo = new CoverageBundle(bundle);
        Map<String,String> map = buildMccMap(
            FrameworkUtils.isSupportWCdma() ? coverageInfo.getExtraCoverages() : coverageInfo.getCoverages());
        if (!map.isEmpty()) {
            mccMap.putAll(map);
        }

        EventDispatcher.getInstance().notifyEvent(97, null);
        Logger2.info(TAG, "update end");
    }

    @Override
    public void register(EventDispatcher instance) {
        Logger2.info(TAG, "register dispatcher");
        // Each event 56 delivers a Bundle, which applyBundle turns into the new cached coverage.
        instance.registerHandler(56, new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int evendId, Bundle msg) {
                applyBundle(msg);
            }
        });
    }

    /**
     * Calls fetchCoverage when coverageInfo is null or hasAnyCoverage() returns true; in that case
     * the callback is answered later through the pending task. Otherwise a non-null callback is
     * answered at once with code 0 and the cached bundle. The return value is never null.
     */
    public CoverageBundle getCoverageInfo(ResultCallback8<CommonResult<CoverageBundle>> callback) {
        if (coverageInfo == null || coverageInfo.hasAnyCoverage()) {
            Logger2.info(TAG, "not cached yet");
            // 缓存未生效， 触发刷新，并等待刷新完成后产生的回调
            coverageInfo = fetchCoverage(callback, false);
        } else {
            if (callback != null) {
                callback.onResult(new CommonResult<>(0, coverageInfo));
            }
        }

        return (coverageInfo == null) ? new CoverageBundle(new Coverage[0], new Coverage[0],
            new MultiCountryInfo[0], new MultiCountryInfo[0]) : coverageInfo;
    }

    public Coverage[] getCoverages() {
        CoverageBundle coverage = getCoverageInfo(null);
        // Uses the same selection rule as the MCC map.
        return FrameworkUtils.isSupportWCdma() ? coverage.getExtraCoverages() : coverage.getCoverages();
    }

    /**
     * 获取 mccMap
     *
     * @return 返回mmcMap
     */
    public Map<String, String> getMccMap() {
        // The map is built here only while it is empty. If a fetch is still pending, this may read
        // an empty bundle, and the map is then filled when the result arrives. Only one branch of
        // the ternary runs, so getCoverageInfo is called once. The shared map itself is returned,
        // so callers see later merges.
        if (mccMap.isEmpty()) {
            Logger2.info(TAG, "getMccMap start");
            Map<String,String> map = buildMccMap(
                FrameworkUtils.isSupportWCdma()
                    ? getCoverageInfo(null).getExtraCoverages()
                    : getCoverageInfo(null).getCoverages());
            if (!map.isEmpty()) {
                mccMap.putAll(map);
            }
        }
        Logger2.debug(TAG, "getMccMap mMccMap:" + mccMap);
        return mccMap;
    }

    /**
     * Asks for server data, but if a request is already loading, the callback joins that request
     * instead of starting a new one.
     */
    public CoverageBundle refreshCoverage(ResultCallback8<CommonResult<CoverageBundle>> callback) {
        // 直接从服务器取数据
        coverageInfo = fetchCoverage(callback, true);
        return (coverageInfo == null) ? new CoverageBundle(new Coverage[0], new Coverage[0],
            new MultiCountryInfo[0], new MultiCountryInfo[0]) : coverageInfo;
    }
}
