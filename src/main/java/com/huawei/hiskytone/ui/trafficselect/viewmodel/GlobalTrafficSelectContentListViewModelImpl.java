/*
 * Supplies the item list for one destination tab and handles taps on its entries. Each
 * RecommendQuery is routed to one of three layouts by its recommend value: INDEX rows become
 * titles, continent rows a country grid and recommend rows a hot grid, with column counts that
 * depend on screen shape. loadData picks the tab's data from ServiceDataCache by the tab's name
 * code. onCountryClicked reports the choice to analytics, then opens the main page for that
 * country in booking mode.
 */
package com.huawei.hiskytone.ui.trafficselect.viewmodel;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.RecyclerItem;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.destselect.DestSelectHelper;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.TrafficSelectSpacing;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TrafficSelectClickEvent;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import java.util.HashMap;
import java.util.List;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.RecommendQuery;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ServiceDataCache;

/**
 * ViewModel for the content list of a traffic select tab
 */
@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = AbstractRecyclerViewModel.class)
public class GlobalTrafficSelectContentListViewModelImpl extends AbstractRecyclerViewModel {
    private static final String TAG = "GlobalTrafficSelectContentListViewModelImpl";
    private static final String RECOMMEND = "recommend";
    private static final String INDEX = "INDEX";

    public GlobalTrafficSelectContentListViewModelImpl() {
        recyclerView = new TrafficSelectSpacing();
        // Each item type is bound with its RecommendQuery as data and this view model as
        // viewModel, so item layouts can reach the click action set below. select picks the type
        // from the item's recommend value.
        itemBinder = new RecyclerItemBinder<RecommendQuery>()
            .addItem(RecyclerItem.of(R.layout.traffic_select_tabcontainter_title_item_activity_layout,
                RecommendQuery.class, ChinaUiBindingIds.data)
                .bind(this, ChinaUiBindingIds.viewModel)
                .select(GlobalTrafficSelectContentListViewModelImpl::isIndexItem)
                .column(GlobalTrafficSelectContentListViewModelImpl::getTitleColumns))
            .addItem(RecyclerItem.of(R.layout.traffic_select_tabcontainter_country_item_activity_layout,
                RecommendQuery.class, ChinaUiBindingIds.data)
                .bind(this, ChinaUiBindingIds.viewModel)
                .select(GlobalTrafficSelectContentListViewModelImpl::isContinentItem)
                .column(GlobalTrafficSelectContentListViewModelImpl::getCountryColumns))
            .addItem(RecyclerItem.of(R.layout.traffic_select_tabcontainter_hot_item_activity_layout,
                RecommendQuery.class, ChinaUiBindingIds.data)
                .bind(this, ChinaUiBindingIds.viewModel)
                .select(GlobalTrafficSelectContentListViewModelImpl::isRecommendItem)
                .column(GlobalTrafficSelectContentListViewModelImpl::getHotColumns));
        clickAction = this::onCountryClicked;
    }


    /**
     * Title rows use one column regardless of screen shape.
     */
    private static int getTitleColumns() {
        return 1;
    }


    /**
     * The column count depends on the form factor that qb2 reports: 4 or 6, or else 2 or 3
     * depending on BigScreenUtils.isBigScreen.
     */
    private static int getCountryColumns() {
        if (ScreenUtils.isNearlySquare()) {
            return 4;
        } else if (ScreenUtils.isHalfFolded()) {
            return 6;
        } else {
            return BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext()) ? 2 : 3;
        }
    }

    /**
     * Hot items get 4 columns on a nearly square screen, 6 when half folded, otherwise 2. Unlike
     * the country grid, big screens get no separate count.
     */
    private static int getHotColumns() {
        if (ScreenUtils.isNearlySquare()) {
            return 4;
        }
        return ScreenUtils.isHalfFolded() ? 6 : 2;
    }

    /**
     * Matching is case-sensitive on the exact constant INDEX. A null recommend value matches none
     * of the three selectors.
     */
    private static boolean isIndexItem(RecommendQuery tabTitle) {
        return GlobalTrafficSelectContentListViewModelImpl.INDEX.equals(tabTitle.getRecommend());
    }

    private static boolean isContinentItem(RecommendQuery tabTitle) {
        return "continent".equals(tabTitle.getRecommend());
    }

    private static boolean isRecommendItem(RecommendQuery tabTitle) {
        return GlobalTrafficSelectContentListViewModelImpl.RECOMMEND.equals(tabTitle.getRecommend());
    }

    @Override
    public void loadData(DestSelectTabItem tab) {
        // The name code, not the display name, chooses the source. tab_home reads items stored
        // under the tab's display name, tab_recommend reads the cached recommendation list, and
        // any other code yields null.
        String tabName = tab.getNameCode();
        // Both cache reads run on every call, even though only the entry for tabName is used.
        HashMap<String, List<RecommendQuery>> cacheMap = new HashMap<String, List<RecommendQuery>>() {
            {
                put("tab_home",
                    ServiceDataCache.get().getItemsByKey(tab.getName()));
                put("tab_recommend",
                    ServiceDataCache.get().getCachedItems());
            }
        };
        List<RecommendQuery> recommendQueries = cacheMap.getOrDefault(tabName, null);
        // A null or empty list leaves the items already shown in place rather than clearing them.
        if (!CollectionUtils.isCollectionEmpty(recommendQueries)) {
            getItems().set(recommendQueries);
        }
    }

    private void onCountryClicked(RecommendQuery item) {
        // When DestSelectHelper intercepts the tap (checkAndShowPreload returns true), nothing is
        // reported or launched.
        boolean intercepted = new DestSelectHelper().checkAndShowPreload(this, true);
        if (intercepted) {
            Logger2.info(TAG, "interceptor");
            return;
        }
        final String mcc = item.getKeyword();
        // The analytics event carries the item's keyword as MCC, with type 1 for recommended items
        // or 2 for any other item.
        HiAnalyticsReporter.getInstance().
            setCommonParams(new TrafficSelectClickEvent().
                setMcc(mcc).
                setType(getRecommendType(item.getRecommend())));
        // Opens the main page for the chosen country as a booking, tagged with source
        // search_country and origin code 100. Search results in GlobalTrafficSelectViewModelImpl
        // use the same parameters.
        launcher().target(new MainPageParams()
            .setMcc(mcc)
            .setOrderType(OrderType.BOOK)
            .setFrom("search_country")
            .setImportMcc(mcc)
            .setFromWhere(100))
            .launch();
    }

    private int getRecommendType(String from) {
        // Null-safe: null or any value other than recommend maps to 2, so continent gives 2.
        return StringUtils3.equalsNullSafe(from, "recommend") ? 1 : 2;
    }

}
