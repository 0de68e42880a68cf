/*
 * Exposes the destination service by forwarding both lookups to one resolver: the device's current
 * position as a Destination, and reverse geocoding of given coordinates into a DestinationItem.
 */
package com.huawei.hiskytone.controller.impl.destination.locate;

import com.huawei.hiskytone.model.bo.destination.DestinationItem;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.Destination;
import com.huawei.hms.network.networkkit.api.DestinationService;
import com.huawei.skytone.servicehub.model.anno.HubService;

@Flavors({@HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@HubService(group = DestinationService.class, isSingleton = true)
public class DestinationLocatorService implements DestinationService {
    // Created with the service, so the resolver captures the application context once, at that
    // moment.
    private final LocationResolver locator = new LocationResolver();

    /**
     * Locate current Destination.
     *
     * @param maxLocationAge Time to wait for a location update in milliseconds.
     */
    @Override
    public Destination getDestinationById(long maxLocationAge) {
        // The argument becomes the wait limit for a new fix. Null covers missing permission, no
        // network provider, and no location.
        return locator.locateCurrent(maxLocationAge);
    }

    @Override
    public DestinationItem getDestinationByLocation(double latitude, double longitude) {
        return locator.reverseGeocode(latitude, longitude);
    }
}
