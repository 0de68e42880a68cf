/*
 * Service contract, looked up through ServiceLocator, that returns a list of OverSeaTravelItem
 * routes for a given AvailableServices value.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.vsim.AvailableServices;

import java.util.List;

public interface VehicleRouteProvider {
    /**
     * 获取对象
     */
    static VehicleRouteProvider get() {
        return ServiceLocator.getService(VehicleRouteProvider.class);
    }

    /**
     * 查询行程列表
     */
    List<OverSeaTravelItem> queryRoutes(AvailableServices countryInfo);
}
