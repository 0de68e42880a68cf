/*
 * Default-region fallback for DataRepository2, registered in that hub group without the singleton
 * flag that the feedback fallback sets. Every method logs a warning and does nothing else. Queries
 * and saves return null rather than empty lists or pairs, and clearCache changes nothing, so
 * callers must null-check each result.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = DataRepository2.class)
public class EmptyScenicSelectController implements DataRepository2 {
    private static final String TAG = "ScenicSelectControllerEmptyImpl";

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public List<DisplaySettings> findEntitiesByName(String name) {
        Logger2.warn(TAG, "getSearchItems is no implement");
        // Null, not an empty list, so iterating the result without a check throws
        // NullPointerException.
        return null;
    }

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public String getCurrentId() {
        Logger2.warn(TAG, "getPresetDataHver is no implement");
        return null;
    }

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public void clearCache() {
        // No cache is held here, so this call is only a log line.
        Logger2.warn(TAG, "updateData is no implement");
    }

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public StringPair2 saveEntity(EntityRecord cityItem) {
        // The record is neither stored nor read, and the caller gets no StringPair2 back.
        Logger2.warn(TAG, "toLauncherRsp is no implement");
        return null;
    }

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public List<HistoryRecord> queryHistory(String targetId) {
        Logger2.warn(TAG, "getSelectCityItems is no implement");
        return null;
    }

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public StringPair2 updateEntity(DisplaySettings displaySettings) {
        Logger2.warn(TAG, "toLauncherRsp is no implement");
        return null;
    }

    @Override // com.huawei.hms.network.networkkit.api.DataRepository2
    public List<ProvinceTabItem> listAll() {
        Logger2.warn(TAG, "getSelectProvinceTabItems is no implement");
        return null;
    }
}
