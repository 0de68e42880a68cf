/*
 * Feeds ResultCodes.mapStatusCode exceptions with chosen status codes and compares the results
 * with the module's constants.
 */
package com.huawei.skytone.hms.hwid.api;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.common.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Silent sign-in maps the status code of a failed HMS call to this module's codes: a timeout,
 * a cancelled or unparsable sign-in screen, a network failure and the HMS upgrade request get
 * their own codes; any other status passes through unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultCodesTest {

    /**
     * An anonymous ApiException whose getStatusCode returns the given number, so any code can be
     * tested.
     */
    private static ApiException failure(final int statusCode) {
        return new ApiException("status " + statusCode) {
            @Override
            public int getStatusCode() {
                return statusCode;
            }
        };
    }

    @Test
    public void mapsKnownHmsStatusCodes() {
        assertEquals(ResultCodes.TIMEOUT, ResultCodes.mapStatusCode(failure(2005)));
        // Three different HMS statuses all collapse into CANCELLED.
        assertEquals(ResultCodes.CANCELLED, ResultCodes.mapStatusCode(failure(2007)));
        assertEquals(ResultCodes.CANCELLED, ResultCodes.mapStatusCode(failure(2002)));
        assertEquals(ResultCodes.CANCELLED, ResultCodes.mapStatusCode(failure(2004)));
        assertEquals(ResultCodes.NETWORK_ERROR, ResultCodes.mapStatusCode(failure(2001)));
        assertEquals(ResultCodes.UPGRADE_REQUIRED, ResultCodes.mapStatusCode(failure(907135003)));
    }

    @Test
    public void passesOtherStatusCodesThrough() {
        // An unmapped code such as 1234 comes back unchanged.
        assertEquals(1234, ResultCodes.mapStatusCode(failure(1234)));
        // Status 0 passes through as well, and the test expects it to equal SUCCESS.
        assertEquals(ResultCodes.SUCCESS, ResultCodes.mapStatusCode(failure(0)));
    }
}
