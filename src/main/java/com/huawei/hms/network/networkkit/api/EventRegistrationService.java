/*
 * Registers two groups of event listeners with EventDispatcher for the China region. onStart
 * registers the core flows; onStop registers the push-related flows plus a PushMsgManager obtained
 * from ApiInitializer. Each group is guarded by its own AtomicBoolean, so repeated or concurrent
 * calls register a group at most once per instance.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.controller.event.FocusPublicUserFlow;
import com.huawei.hiskytone.controller.event.TravelsUpdateFlow;
import com.huawei.hiskytone.controller.impl.main.OpenCouponTaker;
import com.huawei.hiskytone.controller.impl.push.PushMsgManager;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.event.PayAfterUseConfigFlow;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 注册事件监听，每组事件只注册一次。
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = EventController.class, isSingleton = true)
public class EventRegistrationService implements EventController {

    /**
     * Set from false to true by the first onStart through compareAndSet and never reset, so later
     * calls skip registration.
     */
    private final AtomicBoolean coreEventsRegistered = new AtomicBoolean(false);

    private final AtomicBoolean pushEventsRegistered = new AtomicBoolean(false);

    @Override
    public void onStart() {
        if (coreEventsRegistered.compareAndSet(false, true)) {
            EventDispatcher.registerTo(
                    new TravelsUpdateFlow(),
                    new ScenicUpdateFlow(),
                    new ServiceParamsEventHandler(),
                    new IntelligenceSwitchFlow(),
                    UserAuthService.get().getHandleFlow(),
                    PayAfterUseConfigFlow.getInstance()
            );
        }
    }

    @Override
    public void onStop() {
        if (pushEventsRegistered.compareAndSet(false, true)) {
            EventDispatcher.registerTo(
                    FocusPublicUserFlow.getInstance(),
                    new ManualSwitchResultFlow(),
                    new CountryCityUpdateFlow(),
                    new OpenCouponTaker()
            );
            // Wrapped in Optional so that a null result from the cast skips this registration
            // instead of passing null on.
            Optional.ofNullable(BundleParser.cast(ApiInitializer.get(), PushMsgManager.class))
                    .ifPresent(EventRegistrationService::registerEvent);
        }
    }

    /**
     * Target of the method reference above; registers one listener.
     */
    private static void registerEvent(AbstractEventListener listener) {
        EventDispatcher.registerTo(listener);
    }
}
