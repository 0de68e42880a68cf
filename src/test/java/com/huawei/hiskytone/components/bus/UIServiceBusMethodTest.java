/*
 * Checks the static UIServiceBusMethod entry points against the UiServiceBus singleton. Each test
 * registers services or observers under the ids the entry points use, calls the entry point and
 * checks what reached which handler. The bus is shared by all tests, so tearDown clears every id
 * that was used.
 */
package com.huawei.hiskytone.components.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus the old entry points call: services by id, observers by id, and the fallback from
 * observers to the service.
 */
@RunWith(RobolectricTestRunner.class)
public class UIServiceBusMethodTest {
    /**
     * This is the process-wide singleton, so registrations outlive a test unless tearDown removes
     * them.
     */
    private final UiServiceBus bus = UiServiceBus.getInstance();

    @After
    public void tearDown() {
        // A null handler is how tearDown clears each id used here, so a service left by one test
        // can't answer the next.
        bus.unregister(23, null);
        bus.unregister(20, null);
        bus.unregister(17, null);
    }

    @Test
    public void pageViewComesFromTheServiceRegisteredUnderItsId() {
        // Nothing is registered at 23 yet, so there is no page.
        assertNull(UIServiceBusMethod.getPageView());
        View page = new View(RuntimeEnvironment.getApplication());
        bus.register(23, args -> page);
        assertSame(page, UIServiceBusMethod.getPageView());
        // A service that answers something other than a view gives no page.
        bus.register(23, args -> "not a view");
        assertNull(UIServiceBusMethod.getPageView());
    }

    @Test
    public void argumentsReachTheService() {
        List<Object> seen = new ArrayList<>();
        // The service records its first argument; this is how the test sees what the entry point
        // passed.
        bus.register(17, args -> seen.add(args[0]));
        // The 7 reaches the service at 17 as args[0].
        UIServiceBusMethod.handleRecommendBlockDataChanged(7);
        assertEquals(1, seen.size());
        assertEquals(7, seen.get(0));
    }

    @Test
    public void dispatchReachesObserversElseFallsBackToTheService() {
        List<String> calls = new ArrayList<>();
        // With no observer at 20, the refresh call goes to the service.
        bus.register(20, args -> calls.add("service"));
        UIServiceBusMethod.handleRefreshServicesData();
        assertEquals(1, calls.size());

        Object observer = new Object();
        UiServiceBus.ServiceHandler handler = args -> calls.add("observer");
        // An observer registered at 20 takes over from the service.
        bus.register(20, observer, handler);
        UIServiceBusMethod.handleRefreshServicesData();
        assertEquals("observer", calls.get(1));
        // A size of 2 shows the service was not called as well: the observer replaced it for this
        // dispatch.
        assertEquals(2, calls.size());

        // Once its only observer is removed, dispatch at 20 falls back to the service again.
        bus.unregister(20, observer, handler);
        UIServiceBusMethod.handleRefreshServicesData();
        assertEquals("service", calls.get(2));
    }

    @Test
    public void unregisterWithAnotherHandlerKeepsTheService() {
        View page = new View(RuntimeEnvironment.getApplication());
        bus.register(23, args -> page);
        // Unregistering with a different handler instance leaves the registered service in place.
        bus.unregister(23, args -> null);
        assertSame(page, UIServiceBusMethod.getPageView());
        // A call to an id with no service answers Boolean.FALSE, not null.
        assertEquals(Boolean.FALSE, bus.call(99));
    }
}
