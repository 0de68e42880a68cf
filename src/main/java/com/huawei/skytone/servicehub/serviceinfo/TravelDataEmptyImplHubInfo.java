package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.VehicleRouteProvider;
import com.huawei.hms.network.networkkit.api.EmptyTravelDataComposer;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * com.huawei.hms.network.networkkit.api.VehicleRouteProvider-com.huawei.hms.network.networkkit.api.EmptyTravelDataComposer-HubInfo
 *
 */
public class TravelDataEmptyImplHubInfo extends HubServiceInfo {
    /**
     * Registers EmptyTravelDataComposer under group VehicleRouteProvider as non-singleton via ServiceCreator. No other entry for VehicleRouteProvider appears among
     * these registrations.
     */
    public TravelDataEmptyImplHubInfo() {
        this.group = VehicleRouteProvider.class;
        this.impl = EmptyTravelDataComposer.class;
        this.isSingleton = false;
        this.creator = ServiceCreator.class;
    }
}
