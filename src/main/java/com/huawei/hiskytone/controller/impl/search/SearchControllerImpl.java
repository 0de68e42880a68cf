/*
 * Searches countries and cities in coverage data for a keyword and reports search clicks to
 * analytics. notifyListener loads coverage from CoverageCache. If the bundle has no pinyin names
 * or no packages, it refreshes the coverage once; otherwise it waits for SearchCountryCache and
 * then hands the bundle to a ServiceEvent. sendRequest stores the newest keyword, drops queued
 * filter runs and submits runFilter to a shared pool. runFilter checks the stored keyword before
 * and after it builds results, so a run that has been overtaken reports code 2 instead of results.
 * buildSearchResult matches coverage countries and selected multi-country packages, then
 * optionally adds city matches from the Room database.
 */
package com.huawei.hiskytone.controller.impl.search;

import android.app.Activity;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.repositories.cache.SearchCountryCache;
import com.huawei.hiskytone.repositories.cache.SearchCountryCacheData;
import com.huawei.hiskytone.repositories.room.skytone.SkytoneRoomFacade;
import com.huawei.hiskytone.repositories.room.skytone.po.SearchCountryEntity;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.ServiceEvent;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.SearchActionEvent;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RunnableFuture;
import com.huawei.hms.network.networkkit.api.MultiCountryInfo;

@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = SkytoneService.class, isSingleton = true)
public class SearchControllerImpl implements SkytoneService {
    private static final String TAG = "SearchControllerImpl";
    private static final String TOP_SEARCH_FROM = "topSearch";
    private static final String COMPONENT_FROM = "component";
    // Applies only when enableDb is set: at most 3 country matches plus at most 3 city matches, so
    // 6 items at most. Without enableDb every country match is kept and no cities are added.
    private static final int MAX_RESULTS_PER_SOURCE = 3;
    // Static, so every instance shares it. sendRequest submits filter runs here, and
    // cancelPendingFilters pulls not-yet-started runs out of its queue.
    private static final AbstractThreadPool filterExecutor =
        new AbstractThreadPool(1, 1, "SearchFilterTask");
    // The keyword from the latest sendRequest. runFilter compares its own captured keyword to this
    // field to tell whether a newer search has replaced it.
    private String keyword;
    // Set once a coverage refresh has been requested in the current notifyListener round, so a
    // second incomplete bundle reports null instead of refreshing again. notifyListener resets it
    // each time.
    private boolean memoryLoaded = false;

    @Override
    public void subscribe(EventDispatcher.EventListener listener) {
        EventDispatcher.getInstance().unregisterHandler(0, listener);
    }

    @Override
    public void unsubscribe(EventDispatcher.EventListener listener) {
        EventDispatcher.getInstance().registerHandler(0, listener);
    }

    @Override
    public void launchActivity(Class<? extends Activity> cls, String from, String fromPage, SearchCountryItem item,
        String extra, String fromWhere) {
        // Builds a tag-click event that carries the chosen item's MCC, so item must not be null.
        SearchActionEvent activityEvent = new SearchActionEvent();
        activityEvent.setEventName("hiskytone_action_search_clicktag");
        activityEvent.setPage(cls);
        activityEvent.setMcc(item.getMcc());
        activityEvent.setExtra(extra);
        // "topSearch" maps to 1, "component" to 2, and any other value, including null, to 0.
        activityEvent.setSource(reportSourceCode(fromWhere));
        activityEvent.setFrom(from);
        activityEvent.setFromPage(fromPage);
        HiAnalyticsReporter.getInstance().setCommonParams(activityEvent);
    }

    @Override
    public void sendRequest(
        String keyword, CoverageBundle coverageData, MainThreadCallback2 listener, boolean enableDb) {
        if (coverageData == null || coverageData.hasAnyCoverage()) {
            Logger2.error(TAG, "coverageData null, do nothing!");
            listener.dispatch(new SearchResultData(3));
            return;
        }
        // The field is set before queueing, so any run still waiting or in progress for an older
        // keyword finds a mismatch and reports code 2.
        this.keyword = keyword;
        // Runs already executing are not interrupted. They finish and rely on the keyword checks
        // in runFilter.
        cancelPendingFilters();
        Runnable filterRunnable = createFilterTask(keyword, coverageData, listener, enableDb);
        filterExecutor.submit(filterRunnable);
    }

    @Override
    public void queryOrder(String keyword, CoverageBundle coverageData, MainThreadCallback2 listener) {
        // Always enables the database lookup, so city matches are added and each source is capped
        // at three.
        sendRequest(keyword, coverageData, listener, true);
    }

    private void cancelPendingFilters() {
        Collection<Runnable> tasks = filterExecutor.getQueue();
        for (Runnable task : tasks) {
            // Each waiting task is removed from the queue and, if it is a RunnableFuture,
            // cancelled with cancel(false).
            filterExecutor.remove(task);
            if (task instanceof RunnableFuture) {
                Logger2.debug(TAG, "cancel runnable");
                ((RunnableFuture<?>) task).cancel(false);
            }
        }
    }

    @NonNull
    private Runnable createFilterTask(
        String keyword, CoverageBundle coverageData, MainThreadCallback2 listener, boolean enableDb) {
        // The lambda captures this call's keyword, so a queued run later compares its own keyword
        // with the current field.
        return () -> runFilter(keyword, listener, coverageData, enableDb);
    }

    @Override
    public void notifyListener(ServiceEvent listener) {
        // Resetting the flag allows this round to refresh the coverage once.
        memoryLoaded = false;
        CoverageCache.getInstance().getCoverageInfo(createCoverageListener(listener));
    }

    @Override
    public void startPage(Class<? extends Activity> cls, String from, String fromPage, String extra, String fromWhere) {
        SearchActionEvent activityEvent = new SearchActionEvent();
        activityEvent.setEventName("hiskytone_action_search_search");
        // Search-page event: type 0 and no MCC, unlike the click event.
        activityEvent.setType(0);
        activityEvent.setPage(cls);
        activityEvent.setExtra(extra);
        activityEvent.setSource(reportSourceCode(fromWhere));
        activityEvent.setFrom(from);
        activityEvent.setFromPage(fromPage);
        HiAnalyticsReporter.getInstance().setCommonParams(activityEvent);
    }

    @NonNull
    private ResultCallback8<CommonResult<CoverageBundle>> createCoverageListener(ServiceEvent listener) {
        return new ResultCallback8<CommonResult<CoverageBundle>>() {
            @Override
            public void onResult(CommonResult<CoverageBundle> result) {
                Logger2.info(TAG, "getCoverageListener result.");
                // A null result or a nonzero code counts as failure.
                boolean isSuccess =
                    result != null && result.getCode() == 0;
                CoverageBundle coverageBundle = null;
                // 没有错误码，且覆盖数据不为空
                if (isSuccess) {
                    coverageBundle = result.getData();
                    if (coverageBundle != null && !coverageBundle.hasAnyCoverage()) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                }
                Logger2.debug(TAG, "isSuccess: " + isSuccess);
                if (!isSuccess) {
                    // Failures and timeouts give the ServiceEvent a null bundle.
                    listener.a(null);
                    Logger2.info(TAG, "ArrayUtils.isEmpty(coverages)");
                    return;
                }
                // A bundle with no pinyin name in any country, or with no packages, triggers one
                // refresh through a new listener built by this method. If the refreshed bundle is
                // still incomplete, memoryLoaded is then true and null is reported.
                if (hasNoCoverages(coverageBundle) || hasNoCountries(coverageBundle)) {
                    Logger2.error(TAG, "No pinyin or multiCountries, don't use cache!");
                    // 只重新获取一次覆盖数据
                    if (memoryLoaded) {
                        listener.a(null);
                        return;
                    }
                    CoverageCache.getInstance()
                        .refreshCoverage(createCoverageListener(listener));
                    memoryLoaded = true;
                } else {
                    // A complete bundle is delivered only after the city cache has loaded.
                    SearchCountryCache.getInstance().getAsync()
                        .thenAccept(createCityDataCallback(listener, coverageBundle));
                }
            }

            @Override
            public void onTimeout() {
                listener.a(null);
            }
        };
    }

    @NonNull
    private MainThreadCallback<SearchCountryCacheData> createCityDataCallback(ServiceEvent listener,
        CoverageBundle coverageBundle) {
        return new MainThreadCallback<SearchCountryCacheData>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<SearchCountryCacheData> result) {
                Logger2.info(TAG, "city data, result.");
                // The cache result is not inspected; the coverage bundle is delivered whatever the
                // outcome.
                listener.a(coverageBundle);
            }
        };
    }

    private int reportSourceCode(String fromWhere) {
        Logger2.debug(TAG, "reportFromWhere :" + fromWhere);
        if (TOP_SEARCH_FROM.equals(fromWhere)) {
            return ReportSource.SOURCE_TOP_SEARCH;
        }

        if (COMPONENT_FROM.equals(fromWhere)) {
            return ReportSource.SOURCE_COMPONENT;
        }

        return ReportSource.SOURCE_NONE;
    }

    private void runFilter(
        String keyword, MainThreadCallback2 listener, CoverageBundle coverageData, boolean enableDb) {
        try {
            // The captured keyword no longer matches the latest one, so this run reports code 2
            // without filtering.
            if (StringUtils3.compareStrings(keyword, this.keyword, true) != 0) {
                Logger2.debug(TAG, "keywords expired, do nothing!");
                listener.dispatch(new SearchResultData(2));
                return;
            }
            // A current empty keyword reports code 1 without building any results.
            if (TextUtils.isEmpty(keyword)
                && StringUtils3.compareStrings(keyword, this.keyword, true) == 0) {
                listener.dispatch(new SearchResultData(1));
                return;
            }

            Logger2.debug(TAG, "query filter :" + keyword);
            // 对城市（国家）进行过滤，如果不存在，即无任何结果
            SearchResultData searchResultData =
                buildSearchResult(keyword, coverageData, enableDb);
            // 过滤期间关键词已改变时，不回传旧的过滤结果
            if (StringUtils3.compareStrings(this.keyword, searchResultData.getQuery(), true)
                == 0) {
                // The success code 0 is set only on this path.
                Logger2.debug(TAG, "query success.");
                searchResultData.setCode(0);
                listener.dispatch(searchResultData);
            } else {
                listener.dispatch(new SearchResultData(2));
                Logger2.debug(TAG, "keywords expired , do not feed back result!");
            }
        } catch (CancellationException e) {
            // A cancelled run is logged and dispatches nothing.
            Logger2.error(TAG, "catch CancellationException when query: " + keyword);
        }
    }

    // Example: with enableDb true, 5 matching countries and 4 matching cities give the first 3
    // countries followed by the first 3 cities. With enableDb false, all 5 countries are returned
    // and the database is not queried. If no valid country exists at all, the result has an empty
    // item list.
    public SearchResultData buildSearchResult(
        @NonNull String keyword, CoverageBundle coverageData, boolean enableDb) {
        List<SearchCountryItem> searchItems = new ArrayList<>();
        // Maps MCC to country name for every valid country and selected package, whether or not it
        // matches. searchDatabase uses it to attach city hits to their country names.
        Map<String, String> countryMap = new HashMap<>(0);
        List<SearchCountryItem> foundCountries =
            collectCountries(coverageData, countryMap, keyword);
        if (countryMap.isEmpty()) {
            Logger2.info(TAG, "countryMap is null");
            return new SearchResultData(keyword, searchItems);
        }

        if (foundCountries.size() > MAX_RESULTS_PER_SOURCE && enableDb) {
            searchItems.addAll(foundCountries.subList(0, MAX_RESULTS_PER_SOURCE));
        } else {
            searchItems.addAll(foundCountries);
        }

        if (enableDb) {
            List<SearchCountryItem> searchCountryItems = searchDatabase(countryMap, keyword);
            if (searchCountryItems.size() > MAX_RESULTS_PER_SOURCE) {
                searchItems.addAll(searchCountryItems.subList(0, MAX_RESULTS_PER_SOURCE));
            } else {
                searchItems.addAll(searchCountryItems);
            }
        }
        return new SearchResultData(keyword, searchItems);
    }

    private List<SearchCountryItem> collectCountries(
        CoverageBundle coverageData, Map<String, String> countryMap, @NonNull String keyword) {
        Coverage[] coverages = null;
        MultiCountryInfo[] packages = null;
        // The same flag chooses the extra or the regular arrays here, in hasNoCoverages and in
        // hasNoCountries. It also chooses the database language.
        if (FrameworkUtils.isSupportWCdma()) {
            coverages = coverageData.getExtraCoverages();
            packages = coverageData.getExtraPackages();
        } else {
            coverages = coverageData.getCoverages();
            packages = coverageData.getPackages();
        }

        List<SearchCountryItem> countries = new ArrayList<>();
        // Coverage countries are scanned first. Along the way, packages whose master MCC equals a
        // coverage country's MCC are marked selected, and that coverage country is skipped. The
        // loop below then adds only selected packages. Example: a coverage country "001" and a
        // package with master MCC "001" give one entry, taken from the package.
        addCoverageCountries(countryMap, keyword, coverages, packages, countries);
        if (!CollectionUtils.isEmptyArray(packages)) {
            for (MultiCountryInfo packageInfo : packages) {
                // setSelected changes the package objects inside the bundle, so a package marked
                // in an earlier search stays selected in later ones.
                if (packageInfo == null || !packageInfo.isSelected()) {
                    continue;
                }
                String oneMcc = packageInfo.getMcc();
                String masterMcc = packageInfo.getMasterMcc();
                String name = packageInfo.getName();
                String pinyinName = packageInfo.getCountryNamePy();
                String enName = packageInfo.getEnName();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(oneMcc)) {
                    Logger2.info(TAG, "name is null");
                    continue;
                }
                // The master MCC, not the package's own MCC, is both the map key and the item's
                // MCC; the own MCC only has to be non-empty.
                countryMap.put(masterMcc, name);
                if (matchesKeyword(keyword, name, pinyinName, enName)) {
                    countries.add(new SearchCountryItem(name, masterMcc, "", enName));
                }
            }
        }
        return countries;
    }

    private void addCoverageCountries(
        Map<String, String> countryMap, @NonNull String keyword, Coverage[] coverages,
        MultiCountryInfo[] packages, List<SearchCountryItem> countries) {
        for (Coverage coverage : coverages) {
            if (coverage == null) {
                continue;
            }
            List<Coverage.CountryInfo> countryInfoList = coverage.getCountries();
            for (int i = 0; i < countryInfoList.size(); i++) {
                Coverage.CountryInfo countryInfo = countryInfoList.get(i);
                String name = countryInfo.getName();
                String oneMcc = countryInfo.getMcc();
                String pinyinName = countryInfo.getPinyinName();
                String enName = countryInfo.getEnName();
                // This check runs before name validation, so a country that a package covers is
                // skipped even when its name is empty.
                if (markMatchedCountries(oneMcc, packages)) {
                    continue;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(oneMcc)) {
                    Logger2.info(TAG, "name is null");
                    continue;
                }
                countryMap.put(oneMcc, name);
                if (matchesKeyword(keyword, name, pinyinName, enName)) {
                    countries.add(new SearchCountryItem(name, oneMcc, "", enName));
                }
            }
        }
    }

    // Returns false for an empty MCC or no packages. It keeps scanning after a match, so every
    // package with this master MCC is marked.
    private boolean markMatchedCountries(String oneMcc, MultiCountryInfo[] packages) {
        if (CollectionUtils.isEmptyArray(packages) || TextUtils.isEmpty(oneMcc)) {
            return false;
        }
        boolean isSelected = false;
        for (MultiCountryInfo packagesInfo : packages) {
            if (packagesInfo == null) {
                continue;
            }
            if (StringUtils3.equalsNullSafe(oneMcc, packagesInfo.getMasterMcc())) {
                packagesInfo.setSelected(true);
                isSelected = true;
            }
        }
        return isSelected;
    }

    private boolean matchesKeyword(
        @NonNull String keyword, String name, String pinyinName, String enName) {
        // A country matches when the keyword is found in its name, its English name, or either
        // half of the pair derived from pinyinName.
        Pair<String, String> pair = StringUtils3.getNameAndInitials(pinyinName);
        return StringUtils3.containsIgnoreCase(name, keyword)
            || StringUtils3.containsIgnoreCase(enName, keyword)
            || StringUtils3.containsIgnoreCase(pair.second, keyword)
            || StringUtils3.containsIgnoreCase(pair.first, keyword);
    }

    private List<SearchCountryItem> searchDatabase(
        Map<String, String> countryMap, @NonNull String keyword) {
        List<SearchCountryItem> otherCities = new ArrayList<>();
        String lang = FrameworkUtils.isSupportWCdma() ? "zh_CN" : "en_US";
        // The keyword is wrapped in % on both sides, so "par" becomes "%par%".
        String cityName = '%' + keyword + '%';
        List<SearchCountryEntity> beanList =
            SkytoneRoomFacade.getInstance().getMessageDao().queryByCityAndLang(cityName, lang);
        if (CollectionUtils.isCollectionEmpty(beanList)) {
            Logger2.error(TAG, "beanList is null");
            return otherCities;
        }
        for (SearchCountryEntity city : beanList) {
            String oneMcc = city.getMcc();
            String cityInnerName = city.getCity();
            String enName = city.getEnName();
            // A city is kept only when its MCC is in countryMap and its name differs from that
            // country's name, so a city named like its country is not listed twice. The item pairs
            // the country name with the city name.
            if (countryMap.containsKey(oneMcc) && !cityInnerName.equals(countryMap.get(oneMcc))) {
                String countryName = countryMap.get(oneMcc);
                otherCities.add(new SearchCountryItem(countryName, oneMcc, cityInnerName, enName));
            }
        }
        return otherCities;
    }

    // 覆盖数据中没有任何拼音名时返回true
    private boolean hasNoCoverages(@NonNull CoverageBundle coverageBundle) {
        Coverage[] coverages = null;
        if (FrameworkUtils.isSupportWCdma()) {
            coverages = coverageBundle.getExtraCoverages();
        } else {
            coverages = coverageBundle.getCoverages();
        }
        // A null or empty coverage array counts as having no pinyin.
        if (CollectionUtils.isEmptyArray(coverages)) {
            Logger2.error(TAG, "coverages is null.");
            return true;
        }

        for (Coverage coverage : coverages) {
            if (coverage == null) {
                continue;
            }
            List<Coverage.CountryInfo> countryInfoList = coverage.getCountries();
            for (Coverage.CountryInfo countryInfo : countryInfoList) {
                if (countryInfo == null) {
                    continue;
                }
                // The first non-empty pinyin name found in any country is enough to return false.
                if (!TextUtils.isEmpty(countryInfo.getPinyinName())) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean hasNoCountries(@NonNull CoverageBundle coverageBundle) {
        MultiCountryInfo[] packages = null;
        if (FrameworkUtils.isSupportWCdma()) {
            packages = coverageBundle.getExtraPackages();
        } else {
            packages = coverageBundle.getPackages();
        }
        // True when the selected package array is null or empty.
        return CollectionUtils.isEmptyArray(packages);
    }

    // The values reportSourceCode returns for the analytics source field.
    private interface ReportSource {
        /**
         * 其它来源
         */
        int SOURCE_NONE = 0;
        /**
         * 来源为topSearch
         */
        int SOURCE_TOP_SEARCH = 1;
        /**
         * 来源为component
         */
        int SOURCE_COMPONENT = 2;
    }
}
