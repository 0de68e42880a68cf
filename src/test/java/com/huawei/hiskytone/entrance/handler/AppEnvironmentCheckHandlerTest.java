/*
 * Installs the host app on a Robolectric application and runs AppEnvironmentCheckHandler.handle
 * once, with an empty EventHolder and null for its other two arguments, expecting PASS.
 */
package com.huawei.hiskytone.entrance.handler;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entrance step that checks the VSim service app: installed, enabled and free to start, the
 * entrance goes on without a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEnvironmentCheckHandlerTest {
    @Test
    public void enabledServiceAppPasses() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        // The host is installed before handle runs, because the check looks for the service app on
        // the device.
        SkytoneHost.install(app);

        // get() blocks until the handler's asynchronous result is ready.
        EntranceResult result = new AppEnvironmentCheckHandler().handle(new EventHolder(), null, null).get();

        assertEquals(EntranceResult.PASS, result);
    }
}
