/*
 * Exercises VSimResponse.decode against the static HVerCache. Each test seeds the current hver,
 * names the request method, decodes an answer, then checks either the cached hver for that method
 * or the rewritten code. Because HVerCache is shared static state, tearDown clears it so one
 * test's hver cannot leak into the next.
 */
package com.huawei.hiskytone.facade.message;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.http.hver.HVerCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A successful answer carrying a new hver caches it for its request method; an unchanged hver
 * of getserviceparams turns the code into 14402 (nothing new).
 */
@RunWith(RobolectricTestRunner.class)
public class VSimResponseTest {
    @After
    public void tearDown() {
        HVerCache.clearCurrentHver();
    }

    @Test
    public void aNewHverIsCachedForTheRequestMethod() throws Exception {
        HVerCache.setCurrentHver("v1");
        VSimResponse rsp = new VSimResponse();
        rsp.setRequestMethod("getavailableservices");
        // The answer's v2 differs from the current v1, so decode stores it under
        // getavailableservices and leaves code 0 as it was.
        rsp.decode("{\"code\":0,\"hver\":\"v2\"}");

        assertEquals(0, rsp.getCode());
        assertEquals("v2", HVerCache.getHver("getavailableservices"));
    }

    @Test
    public void anUnchangedHverOfServiceParamsMeansNothingNew() throws Exception {
        HVerCache.setCurrentHver("v3");
        VSimResponse rsp = new VSimResponse();
        rsp.setRequestMethod("getserviceparams");
        // The answer's v3 equals the current hver; it is the request method getserviceparams that
        // makes decode rewrite code 0.
        rsp.decode("{\"code\":0,\"hver\":\"v3\"}");

        assertEquals(14402, rsp.getCode());
    }
}
