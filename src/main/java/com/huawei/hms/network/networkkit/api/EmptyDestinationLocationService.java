/*
 * Destination lookup registered for the default region flavour. Both queries log a warning and
 * return null, so callers must handle a missing destination.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.bo.destination.DestinationItem;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = DestinationService.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class EmptyDestinationLocationService implements DestinationService {
    private static final String TAG = "DestinationLocationServiceEmptyImpl";

    @Override // com.huawei.hms.network.networkkit.api.DestinationService
    public DestinationItem getDestinationByLocation(double d, double d2) {
        Logger2.warn(TAG, "translateCoordinate is no implement");
        return null;
    }

    @Override // com.huawei.hms.network.networkkit.api.DestinationService
    public Destination getDestinationById(long id) {
        Logger2.warn(TAG, "locate is no implement");
        return null;
    }
}
