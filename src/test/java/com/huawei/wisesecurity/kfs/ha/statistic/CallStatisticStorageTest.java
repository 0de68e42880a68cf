/*
 * Records one CallEvent with CallStatisticStorage and reads it back from getPendingEvents. The
 * prefix, the suffix and a call count of 1 must all survive storage.
 */
package com.huawei.wisesecurity.kfs.ha.statistic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Call statistics: recorded calls come back from storage as pending events to report.
 */
@RunWith(RobolectricTestRunner.class)
public class CallStatisticStorageTest {
    @Test
    public void pendingEventKeepsAKeySuffixWithAnUnderscore() throws Exception {
        CallStatisticStorage storage = new CallStatisticStorage(RuntimeEnvironment.getApplication());
        // The suffix contains an underscore and must come back whole, with "caller" as the prefix,
        // so the stored key is not split at that underscore.
        storage.recordEvent(new CallEvent("caller", "key_suffix"));

        List<CallEvent> events = storage.getPendingEvents();

        assertEquals(1, events.size());
        assertEquals("caller", events.get(0).getKeyPrefix());
        assertEquals("key_suffix", events.get(0).getKeySuffix());
        assertEquals(1, events.get(0).getCallCount());
    }
}
