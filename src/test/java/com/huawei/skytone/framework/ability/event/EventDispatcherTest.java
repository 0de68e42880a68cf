/*
 * Uses the EventDispatcher singleton. Each dispatcher call returns a Future that completes once
 * the dispatcher has done the work, and every call is waited on with a five-second bound, so
 * registration, notification and removal happen in a known order. Each method uses its own id,
 * EVENT_ID plus 0, 1 or 2, so a handler left by one method cannot hear another's events.
 */
package com.huawei.skytone.framework.ability.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's event bus: handlers subscribe to event ids on the dispatcher thread and receive
 * every notified event of those ids, in order, until they unsubscribe.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own: the dispatcher's one thread is not shared with the tasks that earlier tests' apps queued.
@Config(instrumentedPackages = "com.huawei.skytone.framework.ability.event")
public class EventDispatcherTest {
    private static final int EVENT_ID = 91_001;

    /**
     * getInstance is called per test instance but returns the shared dispatcher, so handlers
     * persist across methods unless removed.
     */
    private final EventDispatcher dispatcher = EventDispatcher.getInstance();

    @Test
    public void subscribedHandlerReceivesEventsUntilUnregistered() throws Exception {
        List<String> seen = new ArrayList<>();
        EventDispatcher.EventListener listener = (id, data) -> seen.add(id + ":" + data.getString("k"));

        // The Future yields true for a new registration.
        assertTrue(dispatcher.registerHandler(EVENT_ID, listener).get(5, TimeUnit.SECONDS));
        Bundle data = new Bundle();
        data.putString("k", "v");
        // Waiting on notifyEvent means the listener has already run, so seen can be read without
        // further synchronisation.
        dispatcher.notifyEvent(EVENT_ID, data).get(5, TimeUnit.SECONDS);
        assertTrue(dispatcher.unregisterHandler(EVENT_ID, listener).get(5, TimeUnit.SECONDS));
        // Sent after removal; the single entry below shows it reached no one.
        dispatcher.notifyEvent(EVENT_ID, data).get(5, TimeUnit.SECONDS);

        assertEquals(1, seen.size());
        assertEquals(EVENT_ID + ":v", seen.get(0));
    }

    @Test
    public void sameHandlerIsRegisteredOnceAndGetsABundleForNullData() throws Exception {
        List<Bundle> seen = new ArrayList<>();
        EventDispatcher.EventListener listener = (id, data) -> seen.add(data);

        // The same id given twice in one call still registers the listener once, and the call
        // reports true.
        assertTrue(dispatcher.registerHandlers(listener, EVENT_ID + 1, EVENT_ID + 1).get(5, TimeUnit.SECONDS));
        // Registering the same listener again for that id reports false.
        assertFalse(dispatcher.registerHandler(EVENT_ID + 1, listener).get(5, TimeUnit.SECONDS));
        // Null data reaches the listener as a non-null Bundle.
        dispatcher.notifyEvent(EVENT_ID + 1, null).get(5, TimeUnit.SECONDS);
        // Removes the listener so it does not remain on the shared dispatcher.
        dispatcher.unregisterHandlers(listener, EVENT_ID + 1).get(5, TimeUnit.SECONDS);

        // One entry shows the duplicate registrations did not cause a second delivery.
        assertEquals(1, seen.size());
        assertNotNull(seen.get(0));
    }

    @Test
    public void unregisteringFromAnUnknownEventFails() throws Exception {
        EventDispatcher.EventListener listener = (id, data) -> { };
        // Nothing was ever registered for EVENT_ID + 2, so removal reports false.
        assertFalse(dispatcher.unregisterHandler(EVENT_ID + 2, listener).get(5, TimeUnit.SECONDS));
    }
}
