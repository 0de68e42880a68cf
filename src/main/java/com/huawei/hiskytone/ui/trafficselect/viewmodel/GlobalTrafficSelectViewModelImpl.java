/*
 * Drives the destination selection screen: a row of tabs loaded from ServiceDataCache or the
 * network, a page per tab, and a country search list. Construction wires the binders and click
 * handlers, registers for event 3 and starts the first load on GlobalExecutor. loadTabData prefers
 * cached tabs, reports offline states without a request and otherwise loads asynchronously.
 * onCountryListLoaded and updateTabData then turn the result into error flags or a tab list whose
 * selection survives reloads. A query goes through searchCountries to onSearchResult, while an
 * empty query switches back to the tabs.
 */
package com.huawei.hiskytone.ui.trafficselect.viewmodel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.action.ClickItemAction;
import com.huawei.hicloud.databinding.action.ClickItemActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.PendingItem;
import com.huawei.hicloud.databinding.item.RecyclerItem;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.destselect.DestSelectHelper;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.viewmodel.GlobalTrafficSelectViewModel;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TrafficSearchItemDecoration;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TrafficSelectClickEvent;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.hms.network.networkkit.api.ChinaUiBindingIds;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.ServiceDataCache;
import com.huawei.hms.network.networkkit.api.SettingsIntents;

/**
 * ViewModel for modules GlobalTrafficSelect
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false) })
@ViewModel(api = GlobalTrafficSelectViewModel.class)
public class GlobalTrafficSelectViewModelImpl extends GlobalTrafficSelectViewModel {
    private static final String TAG = "GlobalTrafficSelectViewModel";

    public GlobalTrafficSelectViewModelImpl() {
        initClickActions();
        // Recycler view item装配

        destItemBinder.addItem(PendingItem.of(R.layout.destselect_tabtitle_item_activity_layout,
            DestSelectTabItem.class, ChinaUiBindingIds.item)).
            onItemClick(new ClickItemActionWrapper<>(new ClickItemAction<DestSelectTabItem>() {
                @Override
                public void action(int position, DestSelectTabItem item) {
                    // No selection yet is read as -1, so the first tap on any position, including
                    // 0, counts as a new selection.
                    int selectPos = BoxingUtils.
                        unboxIntOrDefault(selectedIndex.getValue(), -1);
                    if (position == selectPos) {
                        // 重复点击，不响应
                        return;
                    }
                    selectedIndex.setValue(position);
                    // Rebuilds the tab list with new colours and backgrounds and publishes it
                    // through destList, so the tab row shows the new selection.
                    destList.set(buildTabSelection(destList.get(), position));
                }

                @Override
                public boolean isEnable(int position, DestSelectTabItem item) {
                    if (item == null) {
                        return false;
                    }
                    // Disables the last position, which holds the empty placeholder tab appended
                    // by updateTabData. With four real tabs the size is 5, so position 4 cannot be
                    // tapped.
                    return !(position == (CollectionUtils.sizeOfCollection(destList.get()) - 1));
                }
            }));
        destPageBinder.addItem(PendingItem.of(R.layout.traffic_select_tabcontainter_activity_layout,
                DestSelectTabItem.class, ChinaUiBindingIds.item));
        recyclerView = new TrafficSearchItemDecoration();
        // Search result rows receive both the item and this view model, so their layout can reach
        // itemClickAction.
        serviceItemBinder.addItem(RecyclerItem.of(R.layout.traffic_select_search_item_activity_layout,
                TrafficSelectSearchItem.class, ChinaUiBindingIds.searchItem)
                .bind(this, ChinaUiBindingIds.viewModel));
        // Every change of the search text runs onQueryChanged, which either searches or returns to
        // the tabs.
        queryTextAction = this::onQueryChanged;
        registerEvents();
    }

    // The same item objects are modified in place and collected into a new list; only the list
    // instance is new.
    private List<DestSelectTabItem> buildTabSelection(List<DestSelectTabItem> list, int position) {
        List<DestSelectTabItem> selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DestSelectTabItem tabItem = list.get(i);
            // 设置选中
            if (i == position) {
                tabItem.setTxtColor(R.color.emui_color_theme);
                tabItem.setTxtBg(R.drawable.destselect_tab_select);
                tabItem.setTypeface(Typeface.create(ResourceUtils.
                    getString(R.string.h_textFontFamilyMedium), Typeface.NORMAL));
            } else {
                tabItem.setTxtColor(R.color.h_colorPrimary);
                tabItem.setTxtBg(R.drawable.destselect_tab_unselect);
                tabItem.setTypeface(Typeface.create(ResourceUtils.
                    getString(R.string.h_textFontFamilyRegular), Typeface.NORMAL));
            }
            // Neighbours of the selection get edge backgrounds that override the unselected one
            // set above. With position 2, index 1 gets select_up and index 3 gets select_down.
            // Position 0 gives only index 1 a down background.
            int seconedLastIndex = 1;
            if (i == (position + seconedLastIndex)) {
                tabItem.setTxtBg(R.drawable.destselect_tab_select_down);
            }
            if (i == (position - seconedLastIndex)) {
                tabItem.setTxtBg(R.drawable.destselect_tab_select_up);
            }
            selectList.add(tabItem);
        }
        return selectList;
    }

    private void initClickActions() {
        // retryClickAction runs onGuideClicked, openClickAction runs onRetryClicked and
        // backClickAction runs onOpenSettingsClicked; each is wrapped in ClickActionWrapper.
        retryClickAction = new ClickActionWrapper<>(this::onGuideClicked);
        openClickAction = new ClickActionWrapper<>(this::onRetryClicked);
        backClickAction = new ClickActionWrapper<>(this::onOpenSettingsClicked);
        itemClickAction = new ClickActionWrapper<>(this::onSearchItemClicked);
    }

    private void onGuideClicked(Void click) {
        Logger2.info(TAG, "onGuideToUseClicked");
        // Prepared on every click, whether or not the permission check below lets the home page
        // open.
        ClickBuyButtonTask.getInstance().prepareWithPage(null);
        // Only when PermissionService reports true does UIServiceBusMethod.isExpandVSimConnectPage run and HomeTarget(0) open with CLEAR_TOP.
        if (PermissionService.get().isPermissionAllowed()) {
            UIServiceBusMethod.isExpandVSimConnectPage();
            launcher().target(new HomeTarget(0)).
                flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
        }
    }

    private void onRetryClicked(Void click) {
        // Reloads through the same path as the first load, cache first.
        refreshData();
    }

    private void onOpenSettingsClicked(Void click) {
        launcher().with(SettingsIntents.wifiIntent(true)).launch();
    }

    private void onSearchItemClicked(TrafficSelectSearchItem item) {
        boolean intercepted = new DestSelectHelper().checkAndShowPreload(this, true);
        if (intercepted) {
            Logger2.info(TAG, "searchItemClick interceptor");
            return;
        }
        Logger2.debug(TAG, "searchItemClick searchItem =" + item);
        final String mcc = item.getMcc();
        // Search taps are reported with type 3, distinct from the 1 and 2 used for tapped list
        // entries, and then open the same booking main page.
        HiAnalyticsReporter.getInstance().
            setCommonParams(new TrafficSelectClickEvent().setMcc(mcc).setType(3));
        launcher().target(new MainPageParams()
            .setMcc(mcc)
            .setOrderType(OrderType.BOOK)
            .setFrom("search_country")
            .setImportMcc(mcc)
            .setFromWhere(100)).launch();
    }

    private boolean onQueryChanged(String newText) {
        Logger2.debug(TAG, "onQueryTextChange: newText =" + newText);
        searchCountries(newText);
        // Always returns true, so the text change is treated as handled whatever the query.
        return true;
    }

    private void onLanguageChanged(int eventId, Bundle bundle) {
        Logger2.debug(TAG, "updateData(), handleEvent: language changed");
        // Reloads after event 3 so the tab data is rebuilt. The previous selected index is kept if
        // it still fits.
        refreshData();
    }

    private static void unregisterEvent(EventDispatcher.EventListener eventListener) {
        Logger2.debug(TAG, "updateData(),  Clear");
        // Removes the listener from event 3, the same id it was registered for in registerEvents.
        EventDispatcher.getInstance().unregisterHandlers(eventListener, 3);
    }

    private static void clearCache() {
        Logger2.debug(TAG, "updateData(),  onDestroy");
        // Drops CountryCityRepository data when the view model is destroyed; registered through
        // onDestroy in registerEvents.
        CountryCityRepository.get().clearData();
    }

    // The checks run in order: no result first, then the out-of-service code checked by ErrorCodeUtils, then
    // any other non-zero code, then an empty list. Each of these shows its own error and stops.
    private void onCountryListLoaded(AsyncTasks.TaskResult<CommonResult<List<DestSelectTabItem>>> result) {
        // 处理获取到的国家数据
        CommonResult<List<DestSelectTabItem>> apiResult = CallResults.getResult2(result, null);
        // A missing result, such as a failed task, yields null from getResult2 and takes this
        // first branch.
        if (apiResult == null) {
            showCommonError.setTrue();
            return;
        }
        if (ErrorCodeUtils.isNetworkError(apiResult.getCode())) {
            showOutServiceServeError.setTrue();
            return;
        }
        if (apiResult.getCode() != 0) {
            showCommonError.setTrue();
            return;
        }
        List<DestSelectTabItem> list = apiResult.getData();
        if (CollectionUtils.isCollectionEmpty(list)) {
            showCommonError.setTrue();
            return;
        }
        updateTabData(list);
    }


    private void loadTabData() {
        // Runs on a GlobalExecutor thread. A non-empty cached list is used at once, skipping both
        // the network check and the request.
        List<DestSelectTabItem> tabItemList = ServiceDataCache.get().getCachedData();
        Logger2.debug(TAG, "tabItemList: " + tabItemList);
        if (!CollectionUtils.isCollectionEmpty(tabItemList)) {
            Logger2.warn(TAG, "tabItemList is null " );
            updateTabData(tabItemList);
            return;
        }

        // With NetworkUtils2.isNetworkConnected false, no request is made. The VSim view status decides which network error
        // layout is shown.
        if (!NetworkUtils2.isNetworkConnected()) {
            ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
            if (viewStatus == ViewStatus.CLOSED_IN_SERVICE
                || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
                // 停服网络异常的异常布局
                showInServiceNetError.setTrue();
            } else {
                showOutServiceNetError.setTrue();
            }
            return;
        }
        // The loading flag is raised before the asynchronous request. onCountryListLoaded later
        // raises a data or error flag.
        showLoading.setTrue();
        ServiceDataCache.get().loadAll().
            whenComplete(this::onCountryListLoaded);

    }

    private void highlightSearchItem(String query, TrafficSelectSearchItem searchItem) {
        int searchTextColor = ResourceUtils.getColor(
            com.huawei.hiskytone.ui.R.color.h_emuiColor2);
        // Chinese locales highlight both text fields and use a 64dp margin. Other locales
        // highlight only the first name, call setShowSecondText(false) and use 48dp.
        if (FrameworkUtils.isChineseLocale()) {
            searchItem.setFirstText(SpanUtils.
                highlightKeyword(searchItem.getFirstName(), query, searchTextColor));
            searchItem.setSecondText(SpanUtils.
                highlightKeyword(searchItem.getSecondName(), query, searchTextColor));
            serviceSelectedIndex.setValue(ResourceUtils.
                getDimensionPixelSize(R.dimen.h_margin_64_dp));
        } else {
            searchItem.setFirstText(SpanUtils.
                highlightKeyword(searchItem.getFirstName(), query, searchTextColor));
            searchItem.setShowSecondText(false);
            serviceSelectedIndex.setValue(ResourceUtils.
                getDimensionPixelSize(R.dimen.h_margin_48_dp));
        }
    }

    private void onSearchResult(String query, AsyncTasks.TaskResult result) {
        // 处理获取到的搜索结果数据
        if (result == null || result.getCode() != 0) {
            // 显示搜索失败页面
            showNoSearchData.setTrue();
            return;
        }
        // Unchecked cast: the task result is taken to be a list of TrafficSelectSearchItem.
        List<TrafficSelectSearchItem> searchItemList = (List<TrafficSelectSearchItem>) result.getResult();
        if (CollectionUtils.isCollectionEmpty(searchItemList)) {
            // 没搜到结果
            showNoSearchData.setTrue();
            return;
        }
        Logger2.debug(TAG, "updateSearchData : searchItemList="
            + CollectionUtils.sizeOfCollection(searchItemList));
        showSearchData.setTrue();
        // Calling setShowDivider(false) on the last item, and on no other, marks it as the end of
        // the list. An empty list is returned earlier, so the size minus one is at least 0 here.
        TrafficSelectSearchItem lastItem = CollectionUtils.
            getListItemOrDefault(searchItemList,
                CollectionUtils.sizeOfCollection(searchItemList) - 1, null);
        if (lastItem != null) {
            lastItem.setShowDivider(false);
        }
        // Highlighting runs before serviceList is set, so the list is published with its spans and
        // margin already applied. The margin goes into serviceSelectedIndex once per item, each
        // time with the same value.
        searchItemList.forEach(searchItem -> highlightSearchItem(query, searchItem));
        serviceList.set(searchItemList);
    }

    // First appends an empty placeholder tab to the caller's list. It becomes the last position,
    // which isEnable refuses to select.
    private void updateTabData(List<DestSelectTabItem> tabItemList) {
        // 处理获取到的Tab数据
        tabItemList.add(new DestSelectTabItem());
        int size = CollectionUtils.sizeOfCollection(tabItemList);
        int selectPos = BoxingUtils.unboxInt(selectedIndex.getValue());
        Logger2.debug(TAG, "updateDataImpl: size = " + size
            + ",selectPos =" + selectPos);
        // Keeps the earlier selection across reloads when it still fits. A saved index 5 with
        // three real tabs (size 4) falls back to 0, while a saved index 2 stays.
        if (selectPos >= size || selectPos < 0) {
            // 越界设置为首个的位置
            selectPos = 0;
        }
        destList.set(buildTabSelection(tabItemList, selectPos));
        showDestData.setTrue();

    }

    private void registerEvents() {
        // The listener is kept in a local so the same instance can be unregistered when the view
        // model is cleared.
        EventDispatcher.EventListener eventListener = (eventId, bundle) -> onLanguageChanged(eventId, bundle);
        EventDispatcher.getInstance().registerHandlers(eventListener, 3);
        onCleared(() -> unregisterEvent(eventListener));
        // After the cache-clearing hook, refreshData starts the first load, so creating the view
        // model already fetches tabs.
        onDestroy(GlobalTrafficSelectViewModelImpl::clearCache);

        // 完整加载一遍数据
        this.refreshData();
    }

    private void refreshData() {
        // loadTabData runs off the calling thread, so its cache read and network check do not
        // block the caller.
        GlobalExecutor.getInstance().submit(this::loadTabData);
    }

    private void searchCountries(String query) {

        // An empty query, such as after the field is cleared, shows the tabs again without a
        // request. The old results stay in serviceList.
        if (StringUtils3.isEmpty(query)) {
            // 显示原搜索的数据
            showDestData.setTrue();
            return;
        }
        // The query is captured so results are highlighted against the text that produced them,
        // even if the user has typed more since.
        ServiceDataCache.get().loadItems(query)
            .whenComplete(result -> this.onSearchResult(query, result));
    }
}
