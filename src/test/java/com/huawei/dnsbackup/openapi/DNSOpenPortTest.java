/*
 * Seeds the preferences cache with an entry for the test domain stamped with the current time. It
 * then runs DNSOpenPort.QueryRunnable directly on the test thread and expects the callback to get
 * result code 0 and the one cached address.
 */
package com.huawei.dnsbackup.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.dnsbackup.model.DNSQueryResult;
import com.huawei.dnsbackup.model.RequestHost;
import com.huawei.dnsbackup.storage.sp.SharePreferenceStorage;
import com.huawei.dnsbackup.system.context.AppContext;
import com.huawei.dnsbackup.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The asynchronous query answers from a fresh cache entry on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DNSOpenPortTest {
    @Test
    public void queryRunnablePostsTheCachedAddresses() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setApplication(app);
        // The entry's updateTime is now, and its single A record has a ttl of 600; this is the
        // entry the query is expected to answer from.
        SharePreferenceStorage.getInstance().putValue("example.com", "{\"updateTime\":\""
                + CommonUtils.getCurrentTime() + "\",\"addressList\":[{\"type\":\"A\",\"value\":\"192.0.2.1\",\"ttl\":600}]}");
        RequestHost host = new RequestHost();
        host.setDomainName("example.com");
        // A one-element array lets the lambda store the result where the asserts can read it.
        final DNSQueryResult[] delivered = new DNSQueryResult[1];

        new DNSOpenPort.QueryRunnable(host, result -> delivered[0] = result, app).run();
        // The callback arrives through the main looper. idle() runs the work queued there; without
        // it, delivered[0] could still be null when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(delivered[0]);
        assertEquals(0L, delivered[0].getResultCode());
        assertEquals(1, delivered[0].getAddressList().size());
    }
}
