package com.huawei.hiskytone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The startup signature check: an app not signed with the product's certificate gets a non-zero
 * code, and startup aborts its starters behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest {
    @Test
    public void initSoTokenFailsWithoutTheProductSignature() {
        Application app = RuntimeEnvironment.getApplication();
        int code = NativeInterface.getInstance().initSoToken(app);
        assertNotEquals(0, code);
        assertEquals(-1, code);
    }

    @Test
    public void businessTokenWithoutValueIsRejected() {
        assertEquals(2, NativeInterface.getInstance().setBusinessToken(null, 3));
    }
}
