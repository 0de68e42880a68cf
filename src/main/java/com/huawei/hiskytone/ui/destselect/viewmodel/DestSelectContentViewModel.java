/*
 * Backs one destination tab's list: bind2 fills the items for a tab, and a multi-type binder
 * chooses a layout and column value per item. City items go to one of three layouts depending on
 * their icon and location-error flags; any other item uses the title layout. Clicking a city opens
 * it through the launcher unless DestSelectHelper intercepts. Clicking the location-error entry
 * requests location permission and then reloads the hot-city list. On resume the recommend tab
 * reloads that list too. Results replace the items only when they are non-empty.
 */
package com.huawei.hiskytone.ui.destselect.viewmodel;

import android.content.Context;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.RecyclerItem;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.destselect.DestSelectHelper;
import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.ListViewModel;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ItemSpacingDecoration;
import com.huawei.skytone.ui.destselect.DestSelectContentItem;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResultCodes9;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

@Flavors({
        @HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
@ViewModel(api = ListViewModel.class)
public class DestSelectContentViewModel extends ListViewModel {
    private static final String TAG = "DestSelectContentListViewModelImpl";
    // Name code of the bound tab. It stays null until bind2 runs, so the resume refresh does
    // nothing before binding.
    private String tabName;

    public DestSelectContentViewModel() {
        recyclerLayout = new ItemSpacingDecoration();

        // The four select predicates split items without overlap. A city item with a location
        // error gets the failure layout, one with an icon and no error gets the hot layout, and
        // one with neither gets the plain city layout. Every other item gets the title layout.
        itemBinder = new RecyclerItemBinder<DestSelectContentItem>().addItem(RecyclerItem
            .of(R.layout.destselect_tabcontainter_location_falied_item_layout, DestSelectContentItem.class, ResultCodes9.CODE_48)
            .bind(this, ResultCodes9.CODE_123)
            .select(DestSelectContentViewModel::isLocationItem)
            .column(DestSelectContentViewModel::getLocationSpan))
            .addItem(RecyclerItem.of(R.layout.destselect_tabcontainter_title_item_activity_layout, DestSelectContentItem.class,
                    ResultCodes9.CODE_48)
                .bind(this, ResultCodes9.CODE_123)
                .select(DestSelectContentViewModel::isNotCityItem)
                .column(DestSelectContentViewModel::getTitleSpan))
            .addItem(RecyclerItem.of(R.layout.destselect_tabcontainter_city_item_activity_layout, DestSelectContentItem.class,
                    ResultCodes9.CODE_48)
                .bind(this, ResultCodes9.CODE_123)
                .select(DestSelectContentViewModel::isUnlocatedCityItem)
                .column(DestSelectContentViewModel::getCityColumnCount))
            .addItem(RecyclerItem.of(R.layout.destselect_tabcontainter_hot_item_activity_layout, DestSelectContentItem.class,
                    ResultCodes9.CODE_48)
                .bind(this, ResultCodes9.CODE_123)
                .select(DestSelectContentViewModel::isLocatedCityItem)
                .column(DestSelectContentViewModel::getHotColumnCount));

        // 点击事件
        firstClick = this::onCityClick;
        // Both click handlers receive the clicked city item. The permission handler ignores it and
        // only starts the location permission flow.
        secondClick = this::requestLocationPermission;

        // resume Action
        onResume(this::refreshHotAreaOnResume);

        // The list is hidden when the font scale counts as huge or when WCDMA support is reported
        // absent. It is shown only if neither holds.
        boolean isHugeFont = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        visible.setValue(!isHugeFont && FrameworkUtils.isSupportWCdma());
    }

    // True only for city items whose location-error flag is set. Null items yield false.
    private static boolean isLocationItem(DestSelectContentItem item) {
        return Optional.ofNullable(item)
            .map(it -> BundleParser.cast(it, DestSelectContentCityItem.class))
            .map(DestSelectContentCityItem::isShowLocalError)
            .orElse(false);
    }

    private static boolean isLocatedCityItem(DestSelectContentItem item) {
        return Optional.ofNullable(item)
            .map(it -> BundleParser.cast(it, DestSelectContentCityItem.class))
            .map(DestSelectContentViewModel::isLocatedCity)
            .orElse(false);
    }

    // Icon shown and no location error. The error check keeps failure entries out of the hot
    // layout even when they also show an icon.
    private static Boolean isLocatedCity(DestSelectContentCityItem contentCityItem) {
        return contentCityItem.isShowIcon() && !contentCityItem.isShowLocalError();
    }

    private static boolean isUnlocatedCityItem(DestSelectContentItem item) {
        return Optional.ofNullable(item)
            .map(it -> BundleParser.cast(it, DestSelectContentCityItem.class))
            .map(DestSelectContentViewModel::isUnlocatedCity)
            .orElse(false);
    }

    private static Boolean isUnlocatedCity(DestSelectContentCityItem contentCityItem) {
        final boolean isShowIcon = contentCityItem.isShowIcon();
        final boolean isShowLocalError = contentCityItem.isShowLocalError();
        final boolean isUnlocatedCity = !isShowIcon && !isShowLocalError;
        return isUnlocatedCity;
    }

    // Also true for null, since instanceof is false for null. Null items therefore fall to the
    // title layout.
    private static boolean isNotCityItem(DestSelectContentItem item) {
        return !(item instanceof DestSelectContentCityItem);
    }

    // checkAndShow returning true means the helper has handled the tap, and no city is opened.
    private void onCityClick(DestSelectContentCityItem contentCityItem) {
        final DestSelectHelper destSelectHelper = new DestSelectHelper();
        if (destSelectHelper.checkAndShow(this)) {
            Logger2.info(TAG, "interceptor");
            return;
        }
        launcher().with(CountryCityRepository.get().getCityInfo(contentCityItem)).back();
    }

    /** 检测权限结果后的操作 */
    private void onLocationPermissionResult(AsyncTasks.TaskResult result) {
        // The permission outcome is only logged. The hot-city reload runs whether or not
        // permission was granted.
        Logger2.info(TAG, "updateHotAreaByLocation by Permission result: " + CallResults.getBooleanResult(result, false));
        requestHotAreaUpdate();
    }

    /** 申请位置权限 */
    private void requestLocationPermission(DestSelectContentCityItem destData) {
        // 申请热点城市位置权限
        Logger2.info(TAG, "open location permission");
        // The trailing true is passed through to the permission service's module request. The
        // result arrives asynchronously in onLocationPermissionResult.
        PermissionService.get()
            .requestModuleGranted(getPermissionGranter(), PermissionModule.LOCATION, true)
            .whenComplete(this::onLocationPermissionResult);
    }

    // Only the recommend tab reloads on resume, because only that tab lists location-based hot
    // cities.
    private void refreshHotAreaOnResume() {
        if ("tab_recommend".equals(tabName)) {
            Logger2.info(TAG, "onResume updateHotAreaByLocation");
            // 更新热门城市
            requestHotAreaUpdate();
        }
    }

    /** 按位置查询结果更新热门城市列表 */
    private void onHotAreaResult(AsyncTasks.TaskResult<List<DestSelectContentItem>> result) {
        // A failed task yields null. Both null and an empty list return early, so the items
        // currently shown are kept rather than cleared.
        List<DestSelectContentItem> list = CallResults.getResult(result, null);
        Logger2.debug(TAG, "updateHotAreaByLocation, size= " + CollectionUtils.sizeOfCollection(list));
        if (CollectionUtils.isCollectionEmpty(list)) {
            return;
        }
        getItems().set(list);
    }

    // Asks the repository for the country list. The asynchronous result goes to onHotAreaResult,
    // which may replace the items.
    private void requestHotAreaUpdate() {
        CountryCityRepository.get().getCountryListLiveData().whenComplete(this::onHotAreaResult);
    }

    // Column value for hot-city items: 4 on a nearly square screen, 6 when half-folded, otherwise
    // 2. The square check is tested first.
    private static int getHotColumnCount() {
        if (ScreenUtils.isNearlySquare()) { // 准方屏
            return 4;
        }
        if (ScreenUtils.isHalfFolded()) { // 半折叠
            return 6;
        }
        return 2;
    }

    // Same order as the hot-city count, with one extra step: a tablet-sized real screen gets 2,
    // and any other screen gets 3.
    private static int getCityColumnCount() {
        if (ScreenUtils.isNearlySquare()) { // 准方屏
            return 4;
        }
        if (ScreenUtils.isHalfFolded()) { // 半折叠
            return 6;
        }
        Context context = ApplicationContextHolder.getContext();
        if (BigScreenUtils.isTabletRealScreen(context)) { // 大屏
            return 2;
        }
        return 3; // 小屏
    }

    private static int getTitleSpan() {
        return 1;
    }

    private static int getLocationSpan() {
        return 1;
    }

    public String getTabName() {
        return tabName;
    }

    @Override
    public void bind2(DestSelectTabItem destSelectTabItem) {
        tabName = destSelectTabItem.getNameCode();
        // Picks the data source by tab. tab_home lists every country, tab_recommend every city,
        // and any other tab name lists the tags for that country. Java evaluates the getOrDefault
        // fallback before the lookup, so all three repository calls run on every bind.
        final List<DestSelectContentItem> itemList = new HashMap<String, List<DestSelectContentItem>>() {
            {
                put("tab_home", CountryCityRepository.get().getAllCountries());
                put("tab_recommend", CountryCityRepository.get().getAllCities());
            }
        }.getOrDefault(tabName, CountryCityRepository.get().getTagsByCountry(tabName));

        getItems().set(itemList);
    }
}
