/*
 * Plain JUnit checks, without the Robolectric runner, of the two ErrorCodeUtils predicates on
 * server result codes. Each predicate is tested with codes inside and outside its set.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The error pages choose between the network error view and the not-logged-in view by these
 * checks of the server result code.
 */
public class ErrorCodeUtilsTest {
    @Test
    public void networkErrorsAreTheThreeRequestFailures() {
        assertTrue(ErrorCodeUtils.isNetworkError(ErrorCodeUtils.ERROR_90000));
        assertTrue(ErrorCodeUtils.isNetworkError(ErrorCodeUtils.ERROR_90006));
        assertTrue(ErrorCodeUtils.isNetworkError(ErrorCodeUtils.ERROR_90013));
        // Neither 0 nor a login-expired code counts as a network error, so the two predicates do
        // not overlap on these values.
        assertFalse(ErrorCodeUtils.isNetworkError(0));
        assertFalse(ErrorCodeUtils.isNetworkError(ErrorCodeUtils.ERROR_10024));
    }

    @Test
    public void loginExpiredSpansBothCodeRanges() {
        assertTrue(ErrorCodeUtils.isLoginExpired(ErrorCodeUtils.ERROR_10024));
        assertTrue(ErrorCodeUtils.isLoginExpired(ErrorCodeUtils.ERROR_10025));
        assertTrue(ErrorCodeUtils.isLoginExpired(ErrorCodeUtils.ERROR_90042));
        assertTrue(ErrorCodeUtils.isLoginExpired(ErrorCodeUtils.ERROR_90047));
        // The reverse check: a network-error code is not treated as login expired, and 0 falls in
        // neither set.
        assertFalse(ErrorCodeUtils.isLoginExpired(ErrorCodeUtils.ERROR_90000));
        assertFalse(ErrorCodeUtils.isLoginExpired(0));
    }
}
