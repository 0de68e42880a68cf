/*
 * Boots the signed-elsewhere test application with the logger and basic service starters, grants
 * the phone state permission and puts a BaseActivity on the activity stack. It then starts the
 * default enable task and advances it by hand. The main looper moves in 200 ms steps while the
 * test thread sleeps 100 ms per step so background work can run. The VSim status is injected
 * through ViewStatusTranslator between two such waits.
 */
package com.huawei.hiskytone.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.startup.impl.BasicServiceStartup;
import com.huawei.hiskytone.startup.impl.LoggerStartUp;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;

/**
 * Job: enable the virtual SIM from the app (EnableVSimSubTask.enableDefault, as the switch button
 * and the buy flow start it) on a phone whose platform has no VSim: the phone permission check
 * passes, the task waits for a known view status, and once the VSim reports the closed state the
 * device checks end the job with 90035 (no SIM slots, VSim not supported) before the service is
 * asked to enable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.SignedElsewhere.class)
public class EnableVSimSubTaskJobTest {
    /** The screen on top while the job runs. */
    public static class TopActivity extends BaseActivity {
    }

    @Test
    public void enableOnPhoneWithoutVSimEndsWithNoSlots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        // A CTA vendor build: the root check passes whatever the machine running the test holds.
        ShadowSystemProperties.override("ro.hw.vendor", "allcta");
        new LoggerStartUp().initialize2(app);
        new BasicServiceStartup().initialize2(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // setup() runs create, start and resume, so the registered base activity is a resumed
        // screen.
        ActivityStack.setBaseActivity(Robolectric.buildActivity(TopActivity.class).setup().get());

        AsyncTasks<Integer> task = EnableVSimSubTask.getInstance().enableDefault();
        // With the view status still unknown the job waits for the VSim to report its state.
        idle(task, 5);
        // Injected only after the first wait, so it is the task's waiting path that this status
        // releases.
        ViewStatusTranslator.getInstance().onVSimStatusChanged(2);
        idle(task, 30);
        assertTrue(task.isDone());
        // The outcome is read in two parts: getCode must be 0, while the 90035 arrives as the
        // result value.
        assertEquals(0, task.getResult().getCode());
        assertEquals(Integer.valueOf(90035), task.getResult().getResult());
    }

    /**
     * Runs at most the given number of rounds and stops early once the task is done. Five rounds
     * cover up to 1 s of looper time and about 0.5 s of real sleep. It does not assert completion;
     * the caller checks isDone itself.
     */
    private static void idle(AsyncTasks<Integer> task, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !task.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }
}
