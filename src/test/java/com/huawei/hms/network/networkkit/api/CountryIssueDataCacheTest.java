/*
 * Tests CountryIssueDataCache by listening on the default EventBus. Before each test the instance
 * registers itself, collects every CountryIssueDataEvent it receives, and unregisters afterwards.
 * The single test stores one snapshot twice and checks both the cached reference and how many
 * events arrived.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.huawei.skytone.country.CountryIssueDataEvent;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.support.data.cache.QueryHomeCountryInfoCacheData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen reads the country-issue data from this cache and refreshes when it posts a
 * change event: a new snapshot is stored and announced once, the same snapshot again is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryIssueDataCacheTest {
    /**
     * Holds the events delivered to onEvent in arrival order. JUnit builds a new test instance for
     * each test, so the list starts empty every time.
     */
    private final List<CountryIssueDataEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // Registration has to come before storeData. A subscriber with the default posting thread
        // mode is called synchronously during the post, so events is filled by the time the
        // assertion runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so a subscriber left registered would keep
        // receiving events in later tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CountryIssueDataEvent event) {
        events.add(event);
    }

    @Test
    public void newSnapshotIsStoredAndAnnouncedOnceAndTheSameSnapshotIsIgnored() {
        CountryIssueDataCache cache = new CountryIssueDataCache();
        QueryHomeCountryInfoCacheData data =
            new QueryHomeCountryInfoCacheData(Collections.emptyList(), "mail@example.com", "7");

        cache.storeData(data);
        assertSame(data, cache.getCached());
        assertEquals(Collections.singletonList(CountryIssueDataEvent.CACHE_CHANGE), events);

        // The second store uses the identical object. The count staying at 1 shows that no second
        // CACHE_CHANGE is posted for an unchanged snapshot.
        cache.storeData(data);
        assertEquals(1, events.size());
    }
}
