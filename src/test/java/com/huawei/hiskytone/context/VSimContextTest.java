package com.huawei.hiskytone.context;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * VSim support needs the system service app com.huawei.skytone installed as a system app.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimContextTest {
    @Test
    public void noVSimSupportWithoutTheServiceApp() {
        Application app = RuntimeEnvironment.getApplication();
        VSimContext.getInstance().init(app);
        assertFalse(VSimContext.getInstance().isVSimSupported());
    }
}
