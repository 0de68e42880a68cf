/*
 * Checks how the server interface handles exceptions and responses. Four exception kinds go
 * through handleException: three yield a response with a fixed or carried code, and a plain
 * SkytoneException yields null. A second test decodes a body whose code is 10005 and expects the
 * response object back.
 */
package com.huawei.android.vsim.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.huawei.android.vsim.exception.VSimUatInvalidException;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNoNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneServerException;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The VSim server interface turns a failed exchange into a response carrying the VSim error code
 * of the exception, and keeps a client-low-version answer as the response.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimBaseServerInterfaceTest {
    private ServerInterface01 server;

    @Before
    public void setUp() {
        // The application context holder is set first, before the interface is built with the
        // "serviceparams" name.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        server = new ServerInterface01("serviceparams");
    }

    @Test
    public void exceptionsMapToVSimCodes() {
        SkytoneNoNetworkException noNetwork = new SkytoneNoNetworkException("no network");
        VSimResponse rsp = server.handleException(noNetwork, VSimResponse.class);
        // The no-network exception gives code 90006, and the response keeps that same exception
        // object.
        assertEquals(90006, rsp.getCode());
        assertSame(noNetwork, rsp.getException());

        // A UAT failure is an encode exception too, and keeps its own code.
        assertEquals(90042, server.handleException(new VSimUatInvalidException("uat"), VSimResponse.class).getCode());
        // A server exception passes its own code through, so 12345 goes in and 12345 comes out.
        assertEquals(12345,
            server.handleException(new SkytoneServerException("server", 12345), VSimResponse.class).getCode());
        // An exception outside the mapped kinds produces no response at all, so callers must
        // expect null.
        assertNull(server.handleException(new SkytoneException("other"), VSimResponse.class));
    }

    @Test
    public void lowVersionAnswerIsStillReturned() {
        // The body decodes into a response with its code and desc intact; it is not dropped or
        // turned into an exception.
        VSimResponse rsp = server.decodeResponse("getproduct", "{\"code\":10005,\"desc\":\"low\"}", VSimResponse.class);
        assertEquals(10005, rsp.getCode());
        assertEquals("low", rsp.getDesc());
    }
}
