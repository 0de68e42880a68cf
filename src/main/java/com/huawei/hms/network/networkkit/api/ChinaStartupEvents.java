/*
 * Event controller for the China region, without VSim support, that registers event handlers with
 * EventDispatcher at most once per instance. onStart registers ServiceParamsEventHandler, and
 * onStop registers the country/city, focus-user and scenic update flows. Each method uses its own
 * AtomicBoolean compareAndSet, so repeated or concurrent calls register only on the first call.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.controller.event.FocusPublicUserFlow;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 国内启动监听器
 */
@HubService(group = EventController.class,
        isSingleton = true)
@HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
public class ChinaStartupEvents implements EventController {

    private final AtomicBoolean startEventSent = new AtomicBoolean(false);

    private final AtomicBoolean secondEventSent = new AtomicBoolean(false);

    @Override
    public void onStart() {
        if (startEventSent.compareAndSet(false, true)) {
            EventDispatcher.registerTo(new ServiceParamsEventHandler());
        }
    }

    @Override
    public void onStop() {
        if (secondEventSent.compareAndSet(false, true)) {
            EventDispatcher.registerTo(new CountryCityUpdateFlow(),
                    FocusPublicUserFlow.getInstance(),
                    new ScenicUpdateFlow());
        }
    }
}
