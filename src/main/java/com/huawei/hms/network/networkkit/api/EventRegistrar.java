/*
 * Registers event handlers with EventDispatcher in two groups, each at most once per instance. The
 * first onStart registers the core handlers. The first onStop flushes AppLogManager and then
 * registers the rest. The two AtomicBoolean flags are independent, so the second group does not
 * wait for the first. compareAndSet lets only one thread win if calls race.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.controller.event.ActivateVSimFlow;
import com.huawei.hiskytone.controller.event.AvailableServiceUpdateFlow;
import com.huawei.hiskytone.controller.event.BookProductCacheFlow;
import com.huawei.hiskytone.controller.event.MainPageUpdateFlow;
import com.huawei.hiskytone.controller.event.ProductsCacheFlow;
import com.huawei.hiskytone.controller.event.TipHelper;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.com.memory.MccCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.event.CountryFlow;
import com.huawei.hiskytone.vsim.event.VSimStatusFlow;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.concurrent.atomic.AtomicBoolean;

@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = EventController.class, isSingleton = true)
public class EventRegistrar implements EventController {

    /**
     * Flipped to true by the first onStart. Later onStart calls see true and skip, so the core
     * handlers are never registered twice by this instance.
     */
    private final AtomicBoolean coreEventsRegistered = new AtomicBoolean(false);

    /**
     * Set only by the first onStop, whether or not onStart has run before it.
     */
    private final AtomicBoolean deferredEventsRegistered = new AtomicBoolean(false);

    @Override
    public void onStart() {
        if (coreEventsRegistered.compareAndSet(false, true)) {
            EventDispatcher.registerTo(
                    new OrderFlowEventHandler(),
                    VSimStatusFlow.getInstance(),
                    new ProductsCacheFlow(),
                    new ServiceParamsEventHandler(),
                    new CountryFlow(),
                    TipHelper.getInstance(),
                    CoverageCache.getInstance(),
                    new AvailableServiceUpdateFlow(),
                    new BookProductCacheFlow(),
                    new ActivateVSimFlow());
        }
    }

    @Override
    public void onStop() {
        if (deferredEventsRegistered.compareAndSet(false, true)) {
            // Runs only on the first onStop, before the deferred handlers are registered.
            AppLogManager.get().flush();
            EventDispatcher.registerTo(
                    new RefreshLeftTimeFlow(),
                    MainPageUpdateFlow.getInstance(),
                    ViewStatusTranslator.getInstance(),
                    MccCache.getInstance(),
                    new VsimCellInfoCacheFlow());
        }
    }
}
