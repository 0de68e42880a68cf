/*
 * China-flavour singleton StringProvider whose name is the MCC produced by a new MccChainProcessor
 * run with a null input.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.controller.impl.destination.mcc.MccChainProcessor;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = StringProvider.class, isSingleton = true)
public class DestinationMccProvider implements StringProvider {

    @Override
    public String getName() {
        // A fresh processor is built on every call, so no result is kept between calls.
        return new MccChainProcessor().process(null);
    }
}
