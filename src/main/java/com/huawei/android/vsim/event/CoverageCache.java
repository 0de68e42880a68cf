/*
 * Caches network coverage data in one shared instance and derives from it a map from each sub MCC
 * to its country's MCC. loadCoverage returns the cached data when it is non-empty. Otherwise it
 * goes through requestCoverage, which starts at most one query at a time and attaches each
 * caller's listener to the shared promise of that query. A successful query has its callback parse
 * the result, replace coverageData and merge new MCC pairs into mccMap; event 56 replaces the data
 * from a Bundle the same way and then raises event 97. parseCoverage is a separate static helper
 * that turns a server JSON object into a result holding both language variants.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.base.service.serverinterface.been.MultiCountry;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 类名称: CoverageCache.java <br>
 * 类描述: 网络覆盖信息的缓存类 <br>
 */
public class CoverageCache extends Flow {
    /**
     * Built eagerly; the state in the fields below is shared by every caller of getInstance.
     */
    private static CoverageCache instance = new CoverageCache();
    /**
     * Keys are sub MCCs and values are the MCC of the country that lists them. Entries are only
     * ever added or overwritten, never removed, so pairs from older data stay after an update.
     */
    private Map<String, String> mccMap = new ConcurrentHashMap<String, String>(0){
    };
    private CoverageData coverageData = null;
    /**
     * True from the start of a query until its success or failure callback runs; read and written
     * under the instance lock.
     */
    private boolean loading = false;
    /**
     * Promise of the most recent query; it is kept after completion and replaced when the next
     * query starts.
     */
    private Promise<CommonResult<CoverageData>> pendingPromise = null;

    public static CoverageCache getInstance() {
        return instance;
    }

    /**
     * 获取网络覆盖信息
     * @return 网络覆盖信息
     */
    public Coverage[] getCoverages() {
        CoverageData coverage = loadCoverage(null);
        // Picks the Chinese or English coverage array from the current language; loadCoverage
        // never returns null, so no null check is needed.
        if (FrameworkUtils.isChinese()) {
            return coverage.getCoveragesZh();
        }
        return coverage.getCoveragesEn();
    }

    public CoverageData loadCoverage(final ResultListener<CommonResult<CoverageData>> listener) {
        // return if coverage is already cached
        if (coverageData != null && !coverageData.isEmpty()) {
            // A cache hit answers the listener synchronously with code 0, without touching the
            // promise.
            if (listener != null) {
                listener.onSuccess(new CommonResult<>(0, coverageData));
            }
            return coverageData;
        }

        Logger.i("CoverageCache", (Object) "not cached yet");
        coverageData = requestCoverage(listener, false);

        if (coverageData != null) {
            return coverageData;
        }

        // An empty value is returned instead of null, so callers may read the arrays directly.
        return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
    }

    public CoverageData refreshCoverage(ResultListener<CommonResult<CoverageData>> listener) {
        // Skips the cache check and passes true for isCloud, so a query is issued even when data
        // is held. If a query is already loading, that one is reused whatever its isCloud value.
        coverageData = requestCoverage(listener, true);

        if (coverageData != null) {
            return coverageData;
        }

        return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
    }

    private synchronized CoverageData requestCoverage(final ResultListener<CommonResult<CoverageData>> listener,
        boolean isCloud) {
        // A new query starts only when none is loading; otherwise the caller joins the pending
        // one, so two quick calls produce one query and both listeners hear its result.
        if (!loading || pendingPromise == null) {
            loading = true;
            final Promise<CommonResult<CoverageData>> promise = new Promise<>();
            // Whatever queryCoverage returns right away becomes coverageData and is what this call
            // returns; the asynchronous result replaces it later in the callback.
            coverageData = VSim.getServiceManager().queryCoverage(new ResultListener<CommonResult<CoverageData>>() {
                @Override
                public void onSuccess(final CommonResult<CoverageData> result) {
                    Logger.i("CoverageCache", (Object) "here comes the cache result");
                    // The promise is completed outside the instance lock; only the field updates
                    // below run under it.
                    promise.complete(0, result);

                    // Locks on CoverageCache, the same lock as requestCoverage.
                    synchronized (CoverageCache.this) {
                        loading = false;
                        coverageData = parseResult(result);
                        // 处理mcc与国家之间的关系
                        Map<String, String> newMccMap;
                        if (FrameworkUtils.isChinese()) {
                            newMccMap = buildMccMap(coverageData.getCoveragesZh());
                        } else {
                            newMccMap = buildMccMap(coverageData.getCoveragesEn());
                        }
                        // An empty map merges nothing, so a failed parse never erases known pairs.
                        if (!newMccMap.isEmpty()) {
                            mccMap.putAll(newMccMap);
                        }
                    }

                }

                @Override
                public void onFailure() {
                    Logger.i("CoverageCache", (Object) "time out");
                    // Completes with code 2 and no value, and clears loading so the next request
                    // starts a fresh query, while coverageData stays as it was.
                    promise.complete(2, null);
                    synchronized (CoverageCache.this) {
                        loading = false;
                    }
                }
            }, isCloud);
            pendingPromise = promise;
        }

        // The listener is attached in both branches, either to the new promise or to the one
        // already pending.
        pendingPromise.addListener(toConsumer(listener));
        return coverageData;
    }

    private static Consumer<Promise.Result<CommonResult<CoverageData>>> toConsumer(
            final ResultListener<CommonResult<CoverageData>> listener) {
        return new Consumer<Promise.Result<CommonResult<CoverageData>>>() {
            @Override
            public void accept2(Promise.Result<CommonResult<CoverageData>> result) {
                // Every completion goes to listener.onSuccess, including the one from onFailure,
                // so a listener must cope with a null value rather than rely on the callback name.
                notifyListener(result);
            }

            private void notifyListener(Promise.Result<CommonResult<CoverageData>> result) {
                if (listener != null) {
                    listener.onSuccess(result.getResult());
                }
            }
        };
    }

    /**
     * Returns an empty CoverageData for a null result, a non-zero code or missing data, so the
     * callback always has arrays to build the MCC map from.
     */
    private CoverageData parseResult(CommonResult<CoverageData> result) {
        if (result == null) {
            Logger.e("CoverageCache", "null result");
            return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
        }

        if (result.getCode() != 0) {
            Logger.e("CoverageCache", "failed result: " + result.getCode());
            return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
        }

        CoverageData data = result.getData();
        if (data == null) {
            Logger.e("CoverageCache", "null result value");
            return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
        }
        return data;
    }

    private void updateFromBundle(Bundle bundle) {
        Logger.i("CoverageCache", (Object) "update");
        // Replaces the data outright from the Bundle, then merges MCC pairs and raises event 97 so
        // handlers learn the coverage changed.
        coverageData = new CoverageData(bundle);
        Map<String, String> newMccMap;
        if (FrameworkUtils.isChinese()) {
            newMccMap = buildMccMap(coverageData.getCoveragesZh());
        } else {
            newMccMap = buildMccMap(coverageData.getCoveragesEn());
        }
        if (!newMccMap.isEmpty()) {
            mccMap.putAll(newMccMap);
        }
        Dispatcher.getInstance().notifyEvent(97, null);
        Logger.i("CoverageCache", (Object) "update end");
    }

    @Override
    public void onAttached(Dispatcher dsp) {
        Logger.i("CoverageCache", (Object) "register dispatcher");
        dsp.registerHandler(56, new Dispatcher.Handler() {

            @Override
            public void onEvent2(int event, Bundle bundle) {
                updateFromBundle(bundle);
            }
        });
    }

    /**
     * get Mcc Map
     */
    public Map<String, String> getMccMap() {
        // Filled lazily: only an empty map triggers loadCoverage, which may start a query whose
        // asynchronous result is merged later by the callback.
        if (mccMap.isEmpty()) {
            Logger.i("CoverageCache", (Object) "getMccMap start");
            CoverageData coverage = loadCoverage(null);
            Map<String, String> newMccMap;
            if (FrameworkUtils.isChinese()) {
                newMccMap = buildMccMap(coverage.getCoveragesZh());
            } else {
                newMccMap = buildMccMap(coverage.getCoveragesEn());
            }
            if (!newMccMap.isEmpty()) {
                mccMap.putAll(newMccMap);
            }
        }
        Logger.d("CoverageCache", "getMccMap" + " mMccMap:" + mccMap);
        // Returns the live shared map, not a copy, so callers see later merges.
        return mccMap;
    }

    private Map<String, String> buildMccMap(Coverage[] coverages) {
        Logger.i("CoverageCache", (Object) "getMccMapByCoverage");
        Map<String, String> newMccMap = new HashMap<>(0);
        // Returns an empty map when ArrayUtils.isEmpty reports no coverages.
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.i("CoverageCache", (Object) "coverage is null");
            return newMccMap;
        }
        for (Coverage coverageItem : coverages) {
            List<Coverage.CountryInfo> countryInfoList = coverageItem.getCountryInfoList();
            if (ArrayUtils.isEmpty(countryInfoList)) {
                Logger.i("CoverageCache", (Object) "countryInfoList is null");
                continue;
            }
            for (Coverage.CountryInfo countryInfo : countryInfoList) {
                if (countryInfo == null) {
                    Logger.i("CoverageCache", (Object) "countryInfo is null");
                    continue;
                }
                // An entry is skipped when its sub MCC list or its country MCC is empty, so a
                // country with an MCC but no sub list adds nothing.
                List<String> mccList = countryInfo.getSubMccList();
                if (ArrayUtils.isEmpty(mccList)) {
                    Logger.i("CoverageCache", (Object) "subMccList is null");
                    continue;
                }
                String mcc = countryInfo.getMcc();
                if (StringUtils.isEmpty(mcc)) {
                    Logger.i("CoverageCache", (Object) "mcc is null");
                    continue;
                }
                for (String subMcc : mccList) {
                    // Each sub MCC points at its country's MCC. For a country A with sub list [A1,
                    // A2] this adds A1 to A and A2 to A, and a later country listing A1 overwrites
                    // that pair.
                    newMccMap.put(subMcc, mcc);
                }
            }
        }
        return newMccMap;
    }

    /**
     * 解析Coverage 信息
     *
     * @param json 数据
     * @return CommonResult<CoverageData>
     */
    @NonNull
    public static CommonResult<CoverageData> parseCoverage(JSONObject json) {
        CommonResult<CoverageData> result = new CommonResult<>();
        Coverage[] coverages = new Coverage[0];
        Coverage[] coverages_zh = new Coverage[0];
        MultiCountry[] multiCountries = new MultiCountry[0];
        MultiCountry[] multiCountries_zh = new MultiCountry[0];

        // Even a null input returns a result with empty arrays, so callers get non-null data; the
        // code is left at CommonResult's default here.
        if (json == null) {
            CoverageData data = new CoverageData(coverages, coverages_zh, multiCountries, multiCountries_zh);
            result.setData(data);
            Logger.e("CoverageCache", "parseCoverage jobj is null");
            return result;
        }

        try {
            // A non-zero retcode returns empty data without setting the code. Code 0 is set only
            // when retcode is present and zero, and a missing retcode leaves the default code but
            // still parses the arrays.
            if (json.has("retcode")) {
                int retcode = json.optInt("retcode");
                Logger.d("CoverageCache", "parseCoverage listenerResult retcode: " + retcode);
                if (retcode != 0) {
                    CoverageData data = new CoverageData(coverages, coverages_zh, multiCountries, multiCountries_zh);
                    result.setData(data);
                    return result;
                }
                result.setCode(0);
            }

            JSONArray coverages_enArry = json.optJSONArray("coverage_en");
            JSONArray coverages_zhArry = json.optJSONArray("coverage_zh");

            if (coverages_zhArry != null) {
                coverages_zh = new Coverage[coverages_zhArry.length()];
                for (int i = 0; i < coverages_zh.length; i++) {
                    // Chinese entries are parsed with the English array passed as fallback; the
                    // English ones are parsed on their own.
                    coverages_zh[i] = Coverage.parseWithFallback(coverages_zhArry.getJSONObject(i), coverages_enArry);
                }
                Logger.d("CoverageCache", "parseCoverage coverages :" + coverages_zh.length);
            }

            if (coverages_enArry != null) {
                coverages = new Coverage[coverages_enArry.length()];
                for (int i = 0; i < coverages.length; i++) {
                    coverages[i] = Coverage.parse(coverages_enArry.getJSONObject(i));
                }
                Logger.d("CoverageCache", "parseCoverage coverages :" + coverages.length);
            }

            JSONArray coverages_MultiCountries_en = json.optJSONArray("multiCountries_en");
            JSONArray coverages_MultiCountries_zh = json.optJSONArray("multiCountries_zh");
            if (coverages_MultiCountries_zh != null) {
                multiCountries_zh = new MultiCountry[coverages_MultiCountries_zh.length()];
                for (int i = 0; i < multiCountries_zh.length; i++) {
                    MultiCountry multiCountry = new MultiCountry();
                    // Same pairing as the coverages: Chinese multi-country entries get the English
                    // array as fallback.
                    multiCountry.restoreWithFallback(coverages_MultiCountries_zh.getJSONObject(i).toString(),
                            coverages_MultiCountries_en);
                    multiCountries_zh[i] = multiCountry;
                }
                Logger.d("CoverageCache", "parseCoverage multiCountries:" + multiCountries_zh.length);
            }

            if (coverages_MultiCountries_en != null) {
                multiCountries = new MultiCountry[coverages_MultiCountries_en.length()];
                for (int i = 0; i < multiCountries.length; i++) {
                    MultiCountry multiCountry = new MultiCountry();
                    multiCountry.restore(coverages_MultiCountries_en.getJSONObject(i).toString());
                    multiCountries[i] = multiCountry;
                }
                Logger.d("CoverageCache", "parseCoverage multiCountries:" + multiCountries.length);
            }
        } catch (JSONException e) {
            // If an element fails part way, the array being filled keeps null slots from that
            // index on and the arrays not yet reached stay empty. A result is still returned.
            Logger.e("CoverageCache", "parseCoverage JSONException");
        }

        CoverageData coverageData = new CoverageData(coverages, coverages_zh, multiCountries, multiCountries_zh);
        result.setData(coverageData);
        return result;
    }
}
