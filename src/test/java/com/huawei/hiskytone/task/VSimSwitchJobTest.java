/*
 * Drives a full on-and-off cycle against a stub host binder. The binder is set up with a disabled
 * VSim, multi-SIM and card answers, an arrival flag and a coverage list. Then the app's starters
 * run and VSimManager2 initialises. The enable and disable tasks run in that order, each advanced
 * by idle. Each is checked both through its result value and through the binder's recorded calls
 * and status.
 */
package com.huawei.hiskytone.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/**
 * Job: switch the virtual SIM on and off from the app (EnableVSimSubTask.enableDefault and
 * DisableVSimSubTask, as the switch button starts them) on a phone whose platform supports the
 * VSim: the app binds the host's VSim service, its state machine takes the host's status, and
 * each switch reaches the host through the state machine and the AIDL API.
 */
@RunWith(RobolectricTestRunner.class)
// The VSim-supported app keeps its singletons (VSim service, state machine) in a class loader of its own.
@Config(application = StartApp.VSimPlatform.class, instrumentedPackages = "com.huawei.skytone.hoststub")
public class VSimSwitchJobTest {
    /** The screen on top while the job runs. */
    public static class TopActivity extends BaseActivity {
    }

    @Test
    public void enableThenDisableOnVSimPlatform() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost host = SkytoneHost.install(app);
        // The host device: a VSim activated earlier and switched off, two slots with a card each,
        // one destination in its coverage, no arrival auto-execution.
        HostVSimBinder binder = host.getBinder();
        binder.setStatus(HostVSimBinder.STATUS_DISABLED);
        // Answers are keyed by host call name; true for multi-SIM and for card presence matches
        // the two-slot, two-card device described above.
        binder.putValue("isMultiSimEnabled", new JSONObject().put("result", true));
        binder.putValue("hasIccCard", new JSONObject().put("result", true));
        binder.putValue("getArrivalExecuteFlag", new JSONObject().put("flag", 0));
        binder.putValue("getCoverage", new JSONObject("{\"coverage_en\":[{\"continent\":\"Asia\",\"countries\":"
            + "[{\"name\":\"Japan\",\"mcc\":\"440\",\"flag\":\"jp\",\"iconName\":\"jp\"}]}]}"));
        // A CTA vendor build: the root check passes whatever the machine running the test holds.
        ShadowSystemProperties.override("ro.hw.vendor", "allcta");
        // The binder is fully configured before the starters run, and VSim support is asserted
        // straight after them.
        StartApp.runStarters(app);
        assertTrue(VSimContext.getInstance().isVSimSupported());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityStack.setBaseActivity(Robolectric.buildActivity(TopActivity.class).setup().get());
        // Neither switch is started until initVSim has finished and returned TRUE.
        AsyncTasks<Boolean> init = VSimManager2.getInstance().initVSim();
        idle(init);
        assertEquals(Boolean.TRUE, init.getResult().getResult());

        AsyncTasks<Integer> on = EnableVSimSubTask.getInstance().enableDefault();
        idle(on);
        assertEquals(Integer.valueOf(0), on.getResult().getResult());
        // The recorded call shows the enable reached the host binder, and the binder's status
        // afterwards must be the slave-normal state.
        assertTrue(binder.getCalls().contains("enableVSimV2"));
        assertEquals(HostVSimBinder.STATUS_SLAVE_NORMAL, binder.getStatus());

        // Disable starts from the enabled state that the step above left on the binder, so the two
        // switches must stay in this order.
        AsyncTasks<Integer> off = DisableVSimSubTask.getInstance().startAsync();
        idle(off);
        assertEquals(Integer.valueOf(0), off.getResult().getResult());
        assertEquals(HostVSimBinder.STATUS_DISABLED, binder.getStatus());
    }

    /**
     * Allows up to 100 rounds of 200 ms looper time plus 100 ms sleep, which is about 20 s of
     * looper time. It asserts completion itself, so a task that never finishes fails here rather
     * than at a later getResult.
     */
    private static void idle(AsyncTasks<?> task) throws InterruptedException {
        for (int i = 0; i < 100 && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        assertTrue(task.isDone());
    }
}
