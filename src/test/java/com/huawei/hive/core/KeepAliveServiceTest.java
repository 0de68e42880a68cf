package com.huawei.hive.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.huawei.hive.core.linklayer.HiveProvider;
import com.huawei.hive.core.util.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Keep-alive pings: a provider whose call fails stops neither the other pings nor the next check.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {
    static int pings;

    @Test
    public void failingProviderKeepsChecksGoing() {
        ContextHolder.register(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(Broken.class, "hive.test.broken");
        Robolectric.setupContentProvider(Pinged.class, "hive.test.pinged");
        pings = 0;
        KeepAliveService service = new KeepAliveService(Looper.getMainLooper());
        service.addReference("hive.test.broken");
        service.addReference("hive.test.pinged");

        service.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pings);
        assertTrue(service.hasMessages(0));
    }

    /**
     * A hive provider, the kind of provider the keep-alive pings, counting its calls.
     */
    public static class Pinged extends HiveProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            pings++;
            return null;
        }
    }

    /**
     * A hive provider whose process is unavailable.
     */
    public static class Broken extends HiveProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            throw new IllegalStateException("provider process unavailable");
        }
    }
}
