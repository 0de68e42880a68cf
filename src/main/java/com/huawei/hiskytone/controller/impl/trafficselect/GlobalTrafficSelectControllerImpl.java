/*
 * Supplies the destination-selection screen for the China flavor: tabs, per-tab country lists in
 * alphabetical index groups, a recommended country list and search results. loadAll requests
 * coverage and top-country data together and merges them into tabs; getCachedData builds the same
 * tabs from local caches. Both store the coverage bundle in coverageData, which loadItems passes
 * to the search query and clearData resets. Continent tabs follow the order of
 * CountryCityRepository's tag list.
 */
package com.huawei.hiskytone.controller.impl.trafficselect;

import android.text.TextUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.repositories.cache.TopCountriesCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.ServiceDataCache;

/**
 * 提供目的地选择页面Tab、子项数据及搜索列表的controller实现
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = ServiceDataCache.class, isSingleton = true)
public class GlobalTrafficSelectControllerImpl implements ServiceDataCache {

    private static final String TAG = "GlobalTrafficSelectControllerImpl";

    /**
     * Caps the recommended list at the first 16 top countries; entries without a coverage name are
     * dropped after the cap, so fewer may appear.
     */
    private static final int RECOMMEND_LIMIT = 16;
    /**
     * Shared by the tab builders and loadItems; set by mergeSelectTabResults or getCachedData, and
     * it must be set before composeDestSelectTabItems runs.
     */
    private CoverageBundle coverageData;

    /**
     * 组装目的地选择页面标签tab
     *
     * @param topCountries 置顶国家列表
     */
    private List<DestSelectTabItem> composeDestSelectTabItems(List<TopCountry> topCountries) {
        List<DestSelectTabItem> destSelectTabItems = new ArrayList<>();
        // The recommend tab comes first and only when there are top countries; continent tabs
        // follow it.
        if (!CollectionUtils.isCollectionEmpty(topCountries)) {
            destSelectTabItems.add(0, new DestSelectTabItem()
                    .setNameCode("tab_recommend")
                    .setName(ResourceUtils.getString(R.string.dest_select_recommend)));
        }
        Coverage[] coverages;
        // A Chinese locale uses the extra coverages and any other locale the main coverages, both
        // reordered by getCompareResultCoverages.
        if (FrameworkUtils.isChineseLocale()) {
            coverages = getCompareResultCoverages(coverageData.getExtraCoverages());
        } else {
            coverages = getCompareResultCoverages(coverageData.getCoverages());
        }
        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countryInfos = coverage.getCountries();
            // Continents with no countries get no tab. Every continent tab shares the name code
            // tab_home, so only the name tells them apart.
            if (CollectionUtils.isCollectionEmpty(countryInfos)) {
                Logger2.warn(TAG, "getContinentCountryItems countryInfos is null.");
                continue;
            }
            destSelectTabItems.add(new DestSelectTabItem()
                    .setName(coverage.getContinent())
                    .setNameCode("tab_home"));
        }
        Logger2.debug(TAG, "composeDestSelectTabItems end. size = "
                + CollectionUtils.sizeOfCollection(destSelectTabItems));
        return destSelectTabItems;
    }

    /**
     * 按照参考大洲Tab的顺序，对Coverage数据排序
     *
     * @param currCoverageArray 覆盖列表
     */
    private Coverage[] getCompareResultCoverages(Coverage[] currCoverageArray) {
        // Each reference tab takes the first remaining coverage whose continent equals its name;
        // unmatched coverages are appended in their original order. For example, tabs [Asia,
        // Europe] with coverages [Europe, Africa, Asia] give [Asia, Europe, Africa].
        List<Coverage> sortCoverageList = new ArrayList<>();
        List<Coverage> currCoverageList = new ArrayList<>(Arrays.asList(currCoverageArray));
        List<DestSelectTabItem> referContinentTabItems = CountryCityRepository.get()
                .getAllTagsList();
        // With no reference tabs the input array comes back as it is, unsorted.
        if (CollectionUtils.isCollectionEmpty(referContinentTabItems)) {
            Logger2.warn(TAG, "getCompareResultCoverages getReferenceContinentTabItems is null.");
            return currCoverageArray;
        }

        for (DestSelectTabItem referContinentTabItem : referContinentTabItems) {
            for (Iterator<Coverage> iterator = currCoverageList.iterator(); iterator.hasNext(); ) {
                Coverage coverage = iterator.next();
                if (TextUtils.equals(coverage.getContinent(), referContinentTabItem.getName())) {
                    sortCoverageList.add(coverage);
                    // Removing the match stops a second tab with the same name from taking the
                    // same coverage again.
                    iterator.remove();
                    break;
                }
            }
        }
        sortCoverageList.addAll(currCoverageList);
        // The result holds the matched coverages followed by the leftovers; toArray returns a new
        // array of the full length whenever the one passed in is shorter.
        return sortCoverageList.toArray(new Coverage[currCoverageList.size()]);
    }

    /**
     * 判断mcc国家的首字母是否和tagLabel字母相同
     *
     * @param pinyinName   拼音名
     * @param name         国家名
     * @param initialLabel 首字母
     */
    private boolean matchesInitial(String pinyinName, String name, String initialLabel) {
        String upperCaseInitial;
        // Only the upper-cased first character is compared: the pinyin name under a Chinese
        // locale, the display name otherwise. For example pinyin "riben" matches label "R"; an
        // empty name never matches.
        if (FrameworkUtils.isChineseLocale()) {
            if (TextUtils.isEmpty(pinyinName)) {
                return false;
            }
            upperCaseInitial = String.valueOf(Character.toUpperCase(pinyinName.charAt(0)));
            return TextUtils.equals(initialLabel, upperCaseInitial);
        } else {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            upperCaseInitial = String.valueOf(Character.toUpperCase(name.charAt(0)));
            return TextUtils.equals(initialLabel, upperCaseInitial);
        }
    }

    /**
     * 将置顶国家数据添加到推荐数据列表中
     *
     * @param recommendCountryItems 推荐列表
     * @param topCountry            置顶国家数据
     */
    private static void addRecommendCountryItem(List<RecommendQuery> recommendCountryItems,
                                                TopCountry topCountry) {
        // Null entries, and countries whose mcc has no coverage entry or an empty name, are
        // skipped, so the list can end up shorter than the input.
        if (topCountry == null) {
            Logger2.warn(TAG, "getRecommendCountryItems topCountry is null.");
            return;
        }

        String mcc = topCountry.getMcc();
        Coverage.CountryInfo countryInfo = CoverageManager.get().getCoverageByCode(mcc);
        if (countryInfo == null || TextUtils.isEmpty(countryInfo.getName())) {
            Logger2.warn(TAG, "getRecommendCountryItems countryInfo is null.");
            return;
        }

        RecommendQuery recommendQuery = new RecommendQuery();
        // The mcc is the keyword, the coverage name the category, and the continent field carries
        // the top country's list picture URL.
        recommendQuery.setKeyword(mcc)
                .setCategory(countryInfo.getName())
                .setContinent(topCountry.getRecommendCountryListPicUrl())
                .setRecommend("recommend");
        recommendCountryItems.add(recommendQuery);
    }

    /**
     * 合并覆盖数据与置顶国家数据两个请求的结果
     */
    private AsyncTasks.TaskResult mergeSelectTabResults(AsyncTasks.TaskResult taskResultV1,
                                                        AsyncTasks.TaskResult taskResultV2) {
        // Both results are read as CommonResult; a missing one makes the merged task carry null
        // data rather than an error code.
        CommonResult commonResultV1 = (CommonResult) CallResults.getResult(taskResultV1, null);
        CommonResult commonResultV2 = (CommonResult) CallResults.getResult(taskResultV2, null);

        if (commonResultV1 == null || commonResultV2 == null) {
            Logger2.debug(TAG, "getSelectTabItemsFromServe commonResultV1 is null.");
            return new AsyncTasks.TaskResult(0, null);
        }

        int codeV1 = commonResultV1.getCode();
        int codeV2 = commonResultV2.getCode();
        Logger2.debug(TAG, "getSelectTabItemsFromServe codeV1: " + codeV1 + " ,codeV2: " + codeV2);

        CommonResult commonResult = new CommonResult();
        // If either request fails, the coverage request's code is reported when it failed;
        // otherwise the top-country request's code is reported.
        if (codeV1 != 0 || codeV2 != 0) {
            commonResult.setCode(codeV1 != 0 ? codeV1 : codeV2);
            return new AsyncTasks.TaskResult(0, commonResult);
        }
        // coverageData is replaced only when both codes are 0, so a failed load keeps the earlier
        // bundle.
        coverageData = (CoverageBundle) commonResultV1.getData();
        commonResult.setCode(0);
        if (coverageData == null) {
            commonResult.setData(null);
            return new AsyncTasks.TaskResult(0, commonResult);
        }

        // Tabs are built from the bundle just stored; an empty top-country list only omits the
        // recommend tab.
        List<TopCountry> topCountries = (List) commonResultV2.getData();
        composeDestSelectTabItems(topCountries);
        commonResult.setData(composeDestSelectTabItems(topCountries));
        return new AsyncTasks.TaskResult(0, commonResult);
    }

    @Override
    public AsyncTasks<List<TrafficSelectSearchItem>> loadItems(String query) {
        // Uses the bundle stored last, which is null if neither loadAll nor getCachedData has
        // stored one or clearData has run since.
        return CountryItemQuery.queryCountryItems(query, coverageData);
    }

    @Override
    public List<RecommendQuery> getItemsByKey(String key) {
        Logger2.debug(TAG, "getContinentCountryItems start." + key);
        // Null when the key has no countries; otherwise a flat list with an INDEX entry for each
        // letter that has matches, followed by that letter's countries.
        List<Coverage.CountryInfo> countryInfos =
                CoverageManager.get().getCoverageList(key);
        if (CollectionUtils.isCollectionEmpty(countryInfos)) {
            Logger2.warn(TAG, "getContinentCountryItems countryInfos is null.");
            return null;
        }

        // Letters are scanned from A to Z, so groups come out alphabetical; a country whose
        // initial is not one of these letters, such as a digit, appears in no group.
        final String[] TAG_LABELS = new String[]{"A", "B", "C", "D", "E", "F", "G",
                "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "Y", "Z"};
        List<RecommendQuery> recommendQueries = new ArrayList<>();
        List<RecommendQuery> currentDataSource;
        // Every letter rescans all countries, so the list is walked 26 times; within a group,
        // countries keep their coverage order.
        for (String TAG_LABEL : TAG_LABELS) {
            currentDataSource = new ArrayList<>();
            for (Coverage.CountryInfo countryInfo : countryInfos) {
                if (countryInfo == null) {
                    Logger2.warn(TAG, "getContinentCountryItems countryInfo is null.");
                    continue;
                }
                if (matchesInitial(countryInfo.getPinyinName(), countryInfo.getName(), TAG_LABEL)) {
                    currentDataSource.add(new RecommendQuery()
                            .setKeyword(countryInfo.getMcc())
                            .setCategory(countryInfo.getName())
                            .setRecommend("continent"));
                }
            }

            if (!CollectionUtils.isCollectionEmpty(currentDataSource)) {
                recommendQueries.add(new RecommendQuery()
                        .setRecommend("INDEX")
                        .setIndex(TAG_LABEL));
                recommendQueries.addAll(currentDataSource);
            }
        }
        return recommendQueries;
    }

    @Override
    public AsyncTasks<CommonResult<List<DestSelectTabItem>>> loadAll() {
        Logger2.debug(TAG, "getSelectTabItemsFromServe start.");
        AsyncTasks<CommonResult<CoverageBundle>> asyncTasksV1 = CoverageManager.get().fetchCoverage();
        AsyncTasks<CommonResult<List<TopCountry>>> asyncTasksV2 = SkytoneDataService.get().queryPlans(true);
        // combine hands both task results to mergeSelectTabResults, whose TaskResult becomes the
        // result of the returned task.
        return asyncTasksV1.combine(asyncTasksV2, this::mergeSelectTabResults);
    }

    @Override
    public void clearData() {
        // Afterwards loadItems sends a null bundle until loadAll or getCachedData stores one
        // again.
        coverageData = null;
    }

    @Override
    public List<DestSelectTabItem> getCachedData() {
        // 读取缓存
        Logger2.debug(TAG, "getSelectTabItemsFromCache start.");
        // The cached bundle replaces coverageData even when it is null, so a cache miss also drops
        // the earlier bundle.
        coverageData = CoverageManager.get().bindCoverage(null);
        if (coverageData == null) {
            Logger2.debug(TAG, "getSelectTabItemsFromCache mCoverageData is null.");
            return null;
        }

        // 判断是否有置顶国家数据
        List<TopCountry> topCountryList = TopCountriesCache.getInstance().getCountries();
        // Unlike loadAll, which still builds continent tabs without top countries, the cache path
        // returns null when there are none.
        if (CollectionUtils.isCollectionEmpty(topCountryList)) {
            Logger2.debug(TAG, "getSelectTabItemsFromCache topCountryList is null.");
            return null;
        }

        return composeDestSelectTabItems(topCountryList);
    }

    @Override
    public List<RecommendQuery> getCachedItems() {
        Logger2.info(TAG, "getRecommendCountryItems start.");
        // Reads the top-country cache directly and leaves coverageData untouched; names come from
        // CoverageManager for each mcc.
        List<TopCountry> topCountries = TopCountriesCache.getInstance().getCountries();
        if (CollectionUtils.isCollectionEmpty(topCountries)) {
            Logger2.warn(TAG, "getRecommendCountryItems topCountries is null.");
            return null;
        }

        List<TopCountry> topCountryDatas = CollectionUtils.limit(topCountries, RECOMMEND_LIMIT);
        List<RecommendQuery> recommendCountryItems = new ArrayList<>();
        topCountryDatas.forEach(topCountry -> addRecommendCountryItem(recommendCountryItems,
                topCountry));
        Logger2.debug(TAG, "getRecommendCountryItems size = "
                + CollectionUtils.sizeOfCollection(recommendCountryItems));

        return recommendCountryItems;
    }
}
