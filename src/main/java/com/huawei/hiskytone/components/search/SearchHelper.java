/*
 * Searches coverage countries and stored cities by keyword, and loads coverage for the search
 * screen. search builds an mcc-to-name map from the locale's coverage and multi-country arrays
 * while collecting name or pinyin matches, then uses that map to filter city rows from the
 * database, keeping at most three of each kind. queryCoverage loads coverage from CoverageCache,
 * forces one refresh when the data lacks pinyin or multi-country entries, then loads the search
 * country cache before handing coverage to the callback. The static cacheInitialized flag is
 * shared by all queryCoverage calls.
 */
package com.huawei.hiskytone.components.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.SearchCountryCacheData;
import com.huawei.android.vsim.event.CoverageCache;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.SearchCountry;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.base.service.serverinterface.been.MultiCountry;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家搜索辅助类
 *
 */
public class SearchHelper {
    private static final String TAG = "SearchHelper";

    /**
     * 在coverage及数据库中按关键字搜索国家
     *
     * @param keyword 关键字
     * @param coverData coverage
     * @return 搜索结果
     */
    public static SearchResultData search(@NonNull final String keyword, CoverageData coverData) {
        List<SearchCountryItem> items = new ArrayList<>();
        // mcc与国家名称的映射
        Map<String, String> countryMap = new HashMap<>(0);

        List<SearchCountryItem> foreignItems = matchCoverageCountries(coverData, countryMap, keyword);
        // An empty map means no coverage entry had both a name and an mcc; the database step needs
        // the map, so an empty item list is returned with the keyword.
        if (countryMap.isEmpty()) {
            Logger.info(TAG, "countryMap is null");
            return new SearchResultData(keyword, items);
        }
        // Coverage matches are capped at three and placed first; database city matches follow,
        // also capped at three, e.g. 5 and 4 matches give 3 + 3 = 6 items.
        if (foreignItems.size() > 3) {
            items.addAll(foreignItems.subList(0, 3));
        } else {
            items.addAll(foreignItems);
        }
        // 查询数据库中匹配的城市
        List<SearchCountryItem> dbitems = queryDatabaseMatches(countryMap, keyword);
        if (dbitems.size() > 3) {
            items.addAll(dbitems.subList(0, 3));
        } else {
            items.addAll(dbitems);
        }
        return new SearchResultData(keyword, items);
    }

    private static List<SearchCountryItem> matchCoverageCountries(CoverageData coverData,
        Map<String, String> countryMap, @NonNull final String keyword) {

        boolean isZh = FrameworkUtils.isChinese();
        // A Chinese locale reads the Cn arrays, any other the En arrays; queryDatabaseMatches,
        // isCoverageEmpty and hasNoMultiCountries make the same choice.
        Coverage[] coverages = isZh ? coverData.getCnCoverages() : coverData.getEnCoverages();
        MultiCountry[] multiCountries = isZh ? coverData.getCnMultiCountries() : coverData.getEnMultiCountries();
        List<SearchCountryItem> items = new ArrayList<>();
        // Must run before the loop below: it sets the matched flag on each multi-country entry
        // that shares an mcc with a coverage country.
        addCoverageMatches(countryMap, keyword, coverages, multiCountries, items);
        if (!ArrayUtils.isEmpty(multiCountries)) {
            for (MultiCountry multiCountry : multiCountries) {
                // Only entries flagged by markMatchingCountries are used, so a multi-country entry
                // with no coverage country of the same mcc is never listed; the flag is set on
                // coverData's own objects.
                if (multiCountry == null || !multiCountry.isMatched()) {
                    continue;
                }
                String multiCountryOlrName = multiCountry.getOlrName();
                String mcc = multiCountry.getMcc();
                String name = multiCountry.getName();
                String pinyinStr = multiCountry.getPinyin();
                String arthorStr = multiCountry.getArthorStr();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(multiCountryOlrName)) {
                    Logger.info(TAG, "name is null");
                } else {
                    // The multi-country name takes this mcc's place in countryMap, which database
                    // rows later read.
                    countryMap.put(mcc, name);
                    if (matchesCountry(keyword, name, pinyinStr, arthorStr)) {
                        items.add(new SearchCountryItem(name, mcc, "", arthorStr));
                    }
                }
            }
        }
        return items;
    }

    private static void addCoverageMatches(Map<String, String> countryMap, @NonNull String keyword,
        Coverage[] coverages, MultiCountry[] multiCountries, List<SearchCountryItem> items) {
        for (Coverage coverage : coverages) {
            if (coverage == null) {
                continue;
            }
            List<Coverage.CountryInfo> countryInfo = coverage.getCountryInfos();
            for (int index = 0; index < countryInfo.size(); index++) {
                Coverage.CountryInfo info = countryInfo.get(index);
                String name = info.getName();
                String mcc = info.getMcc();
                String pinyinStr = info.getPinyin();
                String arthorStr = info.getArthorStr();
                // A coverage country whose mcc belongs to a multi-country entry is skipped here;
                // the multi-country entry stands in for it in matchCoverageCountries.
                if (markMatchingCountries(mcc, multiCountries)) {
                    continue;
                }
                // Entries lacking a name or mcc are left out of both the map and the results.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mcc)) {
                    Logger.info(TAG, "name is null");
                } else {
                    countryMap.put(mcc, name);
                    if (matchesCountry(keyword, name, pinyinStr, arthorStr)) {
                        items.add(new SearchCountryItem(name, mcc, "", arthorStr));
                    }
                }
            }
        }
    }

    private static List<SearchCountryItem> queryDatabaseMatches(Map<String, String> countryMap,
        @NonNull final String keyword) {
        List<SearchCountryItem> dbitems = new ArrayList<>();
        String language = FrameworkUtils.isChinese() ? "zh_CN" : "en_US";
        // The keyword is wrapped in '%' on both sides, e.g. 'par' becomes '%par%', and passed with
        // the locale's language code to the Room DAO.
        String query = '%' + keyword + '%';
        List<SearchCountry> beanList = SkytoneRoomFacade.getInstance().getSearchCountryDao()
            .queryCountries(query, language);
        if (ArrayUtils.isEmpty(beanList)) {
            Logger.error(TAG, "beanList is null");
            return dbitems;
        }
        for (SearchCountry searchCountryBean : beanList) {
            String code = searchCountryBean.getCode();
            String city = searchCountryBean.getCity();
            String enCountry = searchCountryBean.getEnCountry();
            // A city row is kept only when its code is an mcc in countryMap and the city differs
            // from that country name; e.g. with {208: France}, row 208/Paris gives item France,
            // 208, Paris, while row 208/France is dropped as a repeat of the country.
            if (countryMap.containsKey(code) && !city.equals(countryMap.get(code))) {
                String country = countryMap.get(code);
                dbitems.add(new SearchCountryItem(country, code, city, enCountry));
            }
        }
        return dbitems;
    }

    private static boolean matchesCountry(@NonNull final String keyword, String name, String pinyinStr, String arthorStr) {
        // Matches when StringUtils.matchesKeyword accepts the keyword against the name, arthorStr
        // or either half of the pair that StringUtils.toPinyinPair derives from the pinyin string.
        Pair<String, String> pinyinPair = StringUtils.toPinyinPair(pinyinStr);
        return StringUtils.matchesKeyword(name, keyword)
            || StringUtils.matchesKeyword(arthorStr, keyword)
            || StringUtils.matchesKeyword(pinyinPair.second, keyword)
            || StringUtils.matchesKeyword(pinyinPair.first, keyword);
    }

    private static boolean markMatchingCountries(String mcc, MultiCountry[] multiCountries) {
        if (ArrayUtils.isEmpty(multiCountries) || TextUtils.isEmpty(mcc)) {
            return false;
        }
        // Every entry with an equal mcc is flagged, not just the first; the result is true if any
        // was, and false on an empty array or empty mcc.
        boolean marked = false;
        for (MultiCountry multiCountry : multiCountries) {
            if (multiCountry == null) {
                continue;
            }
            if (StringUtils.isEqual(mcc, multiCountry.getMcc())) {
                multiCountry.setMatched(true);
                marked = true;
            }
        }
        return marked;
    }

    // 是否已因数据不完整而强制刷新过一次coverage
    private static boolean cacheInitialized = false;
    /**
     * 查询coverage数据
     * 
     * @param callback 回调
     */
    public static void queryCoverage(final QueryCovCallback callback) {
        // Reset per call so each query may force one refresh of incomplete coverage.
        cacheInitialized = false;
        CoverageCache.getInstance().loadCoverage(createCoverageListener(callback));
    }
    
    @NonNull
    private static ResultListener<CommonResult<CoverageData>> createCoverageListener(final QueryCovCallback callback) {
        return new ResultListener<CommonResult<CoverageData>>() {
            @Override
            public void onSuccess(CommonResult<CoverageData> result) {
                Logger.info(TAG, "getCoverageListener result.");
                CoverageData coverageData = null;
                boolean isSuccess = false;
                // Data counts only with result code 0 and non-empty coverage; anything else
                // reports null.
                if (null != result && 0 == result.getCode()) {
                    coverageData = result.getData();
                    isSuccess = coverageData != null && !coverageData.isEmpty();
                }
                Logger.debug(TAG, "isSuccess: " + isSuccess);
                if (!isSuccess) {
                    callback.onCoverageQueried(null);
                    Logger.info(TAG, "ArrayUtils.isEmpty(coverages)");
                    return;
                }
                // Coverage whose pinyin is all empty or that has no multi-country entries is
                // refreshed once through a new listener; if the refreshed data is still
                // incomplete, the flag already set makes the callback get null instead of
                // refreshing again.
                if (isCoverageEmpty(coverageData) || hasNoMultiCountries(coverageData)) {
                    Logger.error(TAG, "No pinyin or multiCountries, don't use cache!");
                    if(cacheInitialized) {
                        callback.onCoverageQueried(null);
                        return;
                    }
                    CoverageCache.getInstance().refreshCoverage(createCoverageListener(callback));
                    cacheInitialized = true;
                    return;
                }

                // 请求城市相关数据成功回调
                VSim.init();
                // The callback gets the coverage only after the search country cache load
                // finishes.
                VSim.getService().getSearchCountryCache().loadData(createCacheConsumer(callback, coverageData));
            }

            @Override
            public void onFailure() {
                callback.onCoverageQueried(null);
            }
        };
    }

    @NonNull
    private static ConsumerEx<SearchCountryCacheData> createCacheConsumer(final QueryCovCallback callback,
        final CoverageData coverageData) {
        return new ConsumerEx<SearchCountryCacheData>() {
            @Override
            public void onResult2(Promise.Result<SearchCountryCacheData> result) {
                Logger.info(TAG, "city data, result.");
                // 通知城市搜索刷新数据
                callback.onCoverageQueried(coverageData);
            }
        };
    }

    private static boolean isCoverageEmpty(@NonNull CoverageData coverData) {
        Coverage[] coverages = FrameworkUtils.isChinese() ? coverData.getCnCoverages() : coverData.getEnCoverages();
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.error(TAG, "coverages is null.");
            return true;
        }

        // Returns false at the first country info with non-empty pinyin; true when the array is
        // empty or every entry's pinyin is empty, e.g. two coverages whose countries all lack
        // pinyin.
        for (Coverage coverage : coverages) {
            if (coverage == null) {
                continue;
            }
            List<Coverage.CountryInfo> countryInfo = coverage.getCountryInfos();
            for (Coverage.CountryInfo countryInfoItem : countryInfo) {
                if (countryInfoItem == null) {
                    continue;
                }
                // 项目拼音全为空, 判定为错误数据
                if (!TextUtils.isEmpty(countryInfoItem.getPinyin())) {
                    return false;
                }
            }
        }

        return true;
    }

    private static boolean hasNoMultiCountries(@NonNull CoverageData coverData) {

        MultiCountry[] multiCountries = FrameworkUtils.isChinese()
            ? coverData.getCnMultiCountries() : coverData.getEnMultiCountries();
        if (ArrayUtils.isEmpty(multiCountries)) {
            return true;
        }
        return false;
    }
}
