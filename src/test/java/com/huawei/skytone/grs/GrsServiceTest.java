/*
 * Checks GrsService.init calls in sequence on shared state: the environment stays null, is then
 * fixed, and then resists a change.
 */
package com.huawei.skytone.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.skytone.service.grs.ServerEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GRS is set up once per process: a call without a country sets nothing, the first call with one
 * fixes the server environment, and later calls with another environment are ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsServiceTest {

    @Test
    public void firstInitWithCountryFixesTheEnvironment() {
        // An empty country string sets nothing, so getEnv is still null.
        GrsService.init(ServerEnv.TEST, "");
        assertNull(GrsService.getEnv());

        // The one-argument init fixes the environment to ONLINE.
        GrsService.init(ServerEnv.ONLINE);
        assertEquals(ServerEnv.ONLINE, GrsService.getEnv());

        // A later call with a country and TEST keeps ONLINE.
        GrsService.init(ServerEnv.TEST, "DE");
        assertEquals(ServerEnv.ONLINE, GrsService.getEnv());
    }
}
