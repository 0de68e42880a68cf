/*
 * Serves scenic-area selection data for the China flavors from the local city and scenic views. It
 * supports search by name, province tabs, and per-province lists grouped under city headers, and
 * it converts picked items through ScenicSelectResults. The instance owns one ScenicCacheUpdater,
 * created with it, so preset seeding runs at construction. clearCache starts the background server
 * refresh. getCurrentId reports the version of the bundled preset.
 */
package com.huawei.hiskytone.controller.impl.scenicselect;

import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.room.city.po.CityScenicViewEntity;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.DataRepository2;
import com.huawei.hms.network.networkkit.api.DisplaySettings;
import com.huawei.hms.network.networkkit.api.HistoryRecord;
import com.huawei.hms.network.networkkit.api.EntityRecord;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringPair2;
import com.huawei.hms.network.networkkit.api.ScenicSelectResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 景区选择数据来源接口实现类
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
@HubService(group = DataRepository2.class, isSingleton = true)
public class ScenicSelectControllerImpl implements DataRepository2 {

    private static final String TAG = "ScenicSelectControllerImpl";
    // Creating this field seeds the scenic table from the preset, synchronously, when no version
    // is recorded yet.
    private final ScenicCacheUpdater cacheUpdater = new ScenicCacheUpdater();

    @Override
    public List<DisplaySettings> findEntitiesByName(String name) {
        // When nothing matches, an empty list is returned, never null.
        List<DisplaySettings> searchItems = new ArrayList<>();
        final List<CityScenicViewEntity> searchScenic = CountryCityFacade.getInstance()
            .getCityScenicViewDao().searchScenicViews(name);
        Logger2.debug(TAG, "getSearchItems: searchScenic ="
            + CollectionUtils.sizeOfCollection(searchScenic));
        if (CollectionUtils.isCollectionEmpty(searchScenic)) {
            return searchItems;
        }

        int size = searchScenic.size();
        for (int i = 0; i < size; i++) {
            final DisplaySettings dataItem = new DisplaySettings();
            // The scenic name is carried in the url field and the star rating in the description
            // field.
            dataItem.setUrl(searchScenic.get(i).getScenicAreaName());
            dataItem.setDescription(searchScenic.get(i).getStarRating());
            // Only the last search result gets setVisible(false), so no item after it is marked; all
            // earlier items keep the default.
            if (i == size - 1) {
                dataItem.setVisible(false);
            }
            searchItems.add(dataItem);
        }
        return searchItems;
    }

    @Override
    public String getCurrentId() {
        // A new preset source is made on each call, so the raw resource is parsed again every
        // time. The value is the preset's version, even after a server update has replaced the
        // table.
        return new ScenicCacheUpdater.ScenicPresetSource().getPresetName();
    }

    @Override
    public void clearCache() {
        // Starts a refresh rather than deleting rows here; the rows are replaced only when the
        // seven-day interval has passed and the server returns a non-empty list. The returned task
        // is not kept.
        Logger2.debug(TAG, "updateData");
        cacheUpdater.startUpdate();
    }

    @Override
    public StringPair2 saveEntity(EntityRecord entity) {
        // Conversion is delegated entirely to ScenicSelectResults.
        return ScenicSelectResults.fromScenicItem(entity);
    }

    @Override
    public List<HistoryRecord> queryHistory(String provinceName) {
        List<HistoryRecord> selectItems = new ArrayList<>();
        final List<CityScenicViewEntity> provinceCityScenicList =
            CountryCityFacade.getInstance().getCityScenicViewDao().getScenicViewsByProvince(provinceName);
        Logger2.debug(TAG, "getSelectCityItems: provinceCityScenicList ="
            + CollectionUtils.sizeOfCollection(provinceCityScenicList));
        if (CollectionUtils.isCollectionEmpty(provinceCityScenicList)) {
            return selectItems;
        }

        // The first row's Chinese city name starts the tracking. A header is added before the
        // first row, and another one whenever the Chinese city name changes. Rows for cities A, A,
        // B give header A, row, row, header B, row; rows A, B, A would give three headers.
        String city = provinceCityScenicList.get(0).getZhCityName();
        // 初始添加城市
        final HistoryRecord cityItemFirst = new HistoryRecord();
        // The header label uses the English city name when WCDMA is not supported and the Chinese
        // name otherwise, but grouping always compares Chinese names.
        if (!FrameworkUtils.isSupportWCdma()) {
            cityItemFirst.setTitle(ResourceUtils
                .getString(R.string.scenic_select_city_hot_pot,
                    provinceCityScenicList.get(0).getEnCityName()));
        } else {
            cityItemFirst.setTitle(ResourceUtils
                .getString(R.string.scenic_select_city_hot_pot,
                    provinceCityScenicList.get(0).getZhCityName()));
        }
        selectItems.add(cityItemFirst);
        for (CityScenicViewEntity scenicEntity : provinceCityScenicList) {
            if (!scenicEntity.getZhCityName().equals(city)) {
                final HistoryRecord cityItem = new HistoryRecord();
                city = scenicEntity.getZhCityName();
                if (!FrameworkUtils.isSupportWCdma()) {
                    cityItem.setTitle(ResourceUtils
                        .getString(R.string.scenic_select_city_hot_pot,
                            scenicEntity.getEnCityName()));
                } else {
                    cityItem.setTitle(ResourceUtils
                        .getString(R.string.scenic_select_city_hot_pot,
                            scenicEntity.getZhCityName()));
                }
                selectItems.add(cityItem);
            }
            // Each scenic row follows its city header, with the Chinese city as title, the scenic
            // name as first info and the star rating as second info.
            final EntityRecord dataItem = new EntityRecord();
            dataItem.setSecondInfo(scenicEntity.getStarRating());
            dataItem.setFirstInfo(scenicEntity.getScenicAreaName());
            dataItem.setTitle(scenicEntity.getZhCityName());
            selectItems.add(dataItem);
        }
        return selectItems;
    }

    @Override
    public StringPair2 updateEntity(DisplaySettings entity) {
        return ScenicSelectResults.fromSearchItem(entity);
    }

    @Override
    public List<ProvinceTabItem> listAll() {
        List<ProvinceTabItem> provinceTableItems = new ArrayList<>();
        final List<CityScenicViewEntity> chinaProvince =
            CountryCityFacade.getInstance().getCityScenicViewDao().getScenicViewsGroupedByProvince();
        Logger2.debug(TAG, "getSelectProvinceTabItems: chinaProvince ="
            + CollectionUtils.sizeOfCollection(chinaProvince));
        // An empty view gives an empty tab list, never null.
        if (CollectionUtils.isCollectionEmpty(chinaProvince)) {
            Logger2.debug(TAG, "getSelectProvinceTabItems: chinaProvince is empty");
            return provinceTableItems;
        }
        for (int i = 0; i < chinaProvince.size(); i++) {
            final ProvinceTabItem provinceTabEntey = new ProvinceTabItem();
            // The tab label follows WCDMA support as above, while withZhProvinceName always stores the Chinese
            // province name used for later queries.
            if (FrameworkUtils.isSupportWCdma()) {
                provinceTabEntey
                    .withProvinceName(chinaProvince.get(i).getZhProvinceName());
            } else {
                provinceTabEntey
                    .withProvinceName(chinaProvince.get(i).getEnProvinceName());
            }
            provinceTabEntey
                .withZhProvinceName(chinaProvince.get(i).getZhProvinceName());
            provinceTableItems.add(provinceTabEntey);
        }
        // distinct relies on the element's equals, so duplicate provinces are removed only if ProvinceTabItem
        // compares by value; first occurrences keep their order.
        return provinceTableItems.stream().distinct().collect(Collectors.toList());
    }
}
