/*
 * Checks how the early starter affects service routing. The application context holder is set
 * first, then startup2 runs once on the test application. After that, Hive.INST.route must return
 * in-process implementations both for EventService and for DestinationLocationService. The holder
 * is initialised before the starter, which is the same order the application uses.
 */
package com.huawei.hiskytone.startup.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.hive.service.EventServiceImpl;
import com.huawei.hiskytone.logic.destination.locate.DestinationLocationServiceImpl;
import com.huawei.hiskytone.service.destination.locate.DestinationLocationService;
import com.huawei.hive.core.Hive;
import com.huawei.hive.extend.api.event.EventService;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The early starter that sets up the context and turns the Hive's remote services off: after it,
 * a service the Hive has a desc for resolves to its implementation in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class ContextConfigStartUpTest {
    @Test
    public void startupTurnsRemoteOffAndHiveServiceResolvesLocally() {
        // The application sets this holder before its starters run.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // The starter gets the same application instance the holder got, and routing is only
        // checked after this call returns.
        new ContextConfigStartUp().startup2(RuntimeEnvironment.getApplication());

        EventService service = Hive.INST.route(EventService.class);
        assertNotNull(service);
        // instanceof checks the concrete class, so any other EventService implementation the route
        // could return would pass assertNotNull but fail here.
        assertTrue(service instanceof EventServiceImpl);
        // The descs written in the older form (constructor, service named by its class) resolve too.
        assertTrue(Hive.INST.route(DestinationLocationService.class) instanceof DestinationLocationServiceImpl);
    }
}
