package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.bo.destination.DestinationItem;

/**
 * DestinationService
 *
 */
public interface DestinationService {
    /**
     * get
     * @return DestinationService
     */
    static DestinationService get() {
        // Resolves the implementation registered with ServiceLocator on every call.
        return ServiceLocator.getService(DestinationService.class);
    }

    /**
     * getDestinationById
     * @param id id
     * @return Destination
     */
    Destination getDestinationById(long id);

    /**
     * getDestinationByLocation
     * @param ld1 ld1
     * @param ld2 ld2
     * @return DestinationItem
     */
    DestinationItem getDestinationByLocation(double ld1, double ld2);
}
