/*
 * Default-region VehicleRouteProvider that supplies no routes. queryRoutes logs a warning and
 * returns null for any input, so callers in this flavour must be ready for a null list.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = VehicleRouteProvider.class)
public class EmptyTravelDataComposer implements VehicleRouteProvider {
    private static final String TAG = "TravelDataEmptyImpl";

    @Override
    public List<OverSeaTravelItem> queryRoutes(AvailableServices data) {
        Logger2.warn(TAG, "composeTravelData is no implement");
        // Null is returned, not an empty list.
        return null;
    }
}
