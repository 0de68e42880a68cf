/*
 * Checks that GrsManager gives the same local URL before and after it is set up again for another
 * country. The GRS client is pointed at a local server through a system property, which the test
 * puts back afterwards.
 */
package com.huawei.skytone.grs;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.service.grs.ServerEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In the main process the GRS client is built on the first lookup, and built again after GRS is
 * set up for another country.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own, so the GrsManager singleton starts fresh and others' stays as it is.
@Config(instrumentedPackages = "com.huawei.skytone.grs")
public class GrsManagerTest {
    /**
     * Read when the test instance is built, before the test sets the property, so tearDown can
     * restore or clear it.
     */
    private final String oldUrl = System.getProperty(GrsClient.SERVER_URL_PROPERTY);

    @After
    public void tearDown() {
        if (oldUrl == null) {
            System.clearProperty(GrsClient.SERVER_URL_PROPERTY);
        } else {
            System.setProperty(GrsClient.SERVER_URL_PROPERTY, oldUrl);
        }
    }

    @Test
    public void clientIsRebuiltAfterInitWithAnotherCountry() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        System.setProperty(GrsClient.SERVER_URL_PROPERTY, "http://127.0.0.1:8080");
        // The process name matches the one passed to getSyncUrl below, so the lookups run as the
        // main process.
        GrsManager.setProcessName("com.huawei.hiskytone");
        GrsManager.init(ServerEnv.ONLINE, "CN");
        // The expected URL is the property's base URL followed by "/" and the key.
        assertEquals("http://127.0.0.1:8080/SERVER_URL", GrsManager.getSyncUrl("com.huawei.hiskytone", "SERVER_URL"));

        GrsManager.init(ServerEnv.ONLINE, "DE");
        // The rebuilt client reads the same property, so the answer stays the same after switching
        // from "CN" to "DE".
        assertEquals("http://127.0.0.1:8080/SERVER_URL", GrsManager.getSyncUrl("com.huawei.hiskytone", "SERVER_URL"));
    }
}
