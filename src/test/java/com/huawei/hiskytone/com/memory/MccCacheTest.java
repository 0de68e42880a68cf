/*
 * Drives MccCache against a simulated VSim host: the host binder is installed, the VSim is started
 * while switched off, and the binder is primed to answer getMcc with 440. Event 98 is then fed to
 * the cache, and getMcc must return 440. The second case repeats this for the MccCache in
 * com.huawei.android.vsim.event: it sets the closed state directly and calls onEvent2.
 */
package com.huawei.hiskytone.com.memory;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The MCC the app reads from the VSim service while the VSim is switched off.
 */
@RunWith(RobolectricTestRunner.class)
// The VSim-supported singletons stay in a class loader of their own, one a case.
@Config(application = StartApp.VSimPlatform.class,
    instrumentedPackages = {"com.huawei.skytone.hoststub", "com.huawei.hiskytone.com.memory"})
public class MccCacheTest {
    @Test
    public void afterTheServiceConnectionDropsTheMccIsQueriedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostVSimBinder binder = SkytoneHost.install(app).getBinder();
        binder.setStatus(HostVSimBinder.STATUS_DISABLED);
        VSimPhone.start(app);
        // The MCC is primed only after the state manager reports status 2, so the value is in
        // place after the VSim start has settled.
        VSimPhone.waitFor(() -> VSimStateManager.getInstance().getState().getStatus() == 2);
        // From here the binder answers getMcc with the JSON object holding mcc 440.
        binder.putValue("getMcc", new JSONObject().put("mcc", "440"));

        // Event 98: the connection to the VSim service dropped, the cached MCC is cleared.
        MccCache.getInstance().onEvent(98, null);

        assertEquals("440", MccCache.getInstance().getMcc());
    }

    @Test
    @Config(instrumentedPackages = "com.huawei.android.vsim.event")
    public void olderCacheQueriesAgainAfterTheConnectionDrops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostVSimBinder binder = SkytoneHost.install(app).getBinder();
        VSimPhone.start(app);
        // Sets the closed state directly instead of waiting for the binder status, as the first
        // case does.
        com.huawei.android.vsim.state.vsim.VSimStateManager.getInstance()
            .setState(com.huawei.android.vsim.state.vsim.VSimStateManager.closedState);
        binder.putValue("getMcc", new JSONObject().put("mcc", "440"));

        com.huawei.android.vsim.event.MccCache.getInstance().onEvent2(98, null);

        assertEquals("440", com.huawei.android.vsim.event.MccCache.getInstance().getMcc());
    }
}
