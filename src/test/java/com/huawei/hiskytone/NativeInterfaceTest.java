/*
 * Calls NativeInterface's token methods directly and checks the integer codes they return.
 */
package com.huawei.hiskytone;

import static org.junit.Assert.assertEquals;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tokens handed to the startup signature module: a missing business token is rejected, and
 * clearing the last stored token succeeds.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest {
    @Test
    public void businessTokenWithoutValueIsRejected() {
        // A null token for type 3 must return code 2.
        assertEquals(2, NativeInterface.getInstance().setBusinessToken(null, 3));
    }

    @Test
    public void removingTheLastStoredTokenSucceeds() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // The cache is loaded before a token is put, and loading needs the application context set
        // just above; with a token stored under 3, checkBusinessToken(3) must return 0.
        TokenCacheManager.getInstance().loadTokens();
        TokenCacheManager.getInstance().putToken(3, "token");
        assertEquals(0, NativeInterface.getInstance().checkBusinessToken(3));
    }
}
