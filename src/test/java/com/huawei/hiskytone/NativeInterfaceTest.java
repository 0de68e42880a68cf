package com.huawei.hiskytone;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tokens handed to the startup signature module: a missing business token is rejected.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest {
    @Test
    public void businessTokenWithoutValueIsRejected() {
        assertEquals(2, NativeInterface.getInstance().setBusinessToken(null, 3));
    }
}
