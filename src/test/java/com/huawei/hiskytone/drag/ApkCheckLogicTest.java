/*
 * Runs the APK check singleton's manual-install step, showManualInstall, through reflection on a
 * separate thread, then waits a bounded time for that thread. The test fails if the thread is
 * still running after five seconds, which means the step never returned. The info passed in names
 * only a package, an update action and a relative APK file name.
 */
package com.huawei.hiskytone.drag;

import static org.junit.Assert.assertFalse;

import com.huawei.hiskytone.drag.schema.ActionEnum;
import com.huawei.hiskytone.drag.schema.ApkInfo;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A manual install whose dialog cannot be shown (no live screen) does not wait for a package
 * broadcast that no installer will send.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkCheckLogicTest {
    @Test
    public void manualInstallWithoutScreenDoesNotWaitForever() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // getDeclaredMethod finds the method whatever its access level, and setAccessible then
        // lets the reflective call go through even if the method is not public.
        Method showManualInstall = ApkCheckLogic.class.getDeclaredMethod("showManualInstall", ApkInfo.class);
        showManualInstall.setAccessible(true);
        ApkInfo info = new ApkInfo("com.huawei.skytone", ActionEnum.UPDATESKYTONEORCLOUDWIFI);
        info.setFilePath("SkyTone.apk");

        // The call runs on its own thread so that a step that blocks shows up as a still-live
        // thread. Without this, the whole test run would hang.
        Thread flow = new Thread(() -> {
            try {
                showManualInstall.invoke(ApkCheckLogic.getInstance(), info);
            } catch (ReflectiveOperationException e) {
                // Runnable cannot throw checked exceptions, so reflection failures are rethrown
                // unchecked. An exception thrown inside the method itself arrives here wrapped as
                // well, and it ends the thread.
                throw new IllegalStateException(e);
            }
        });
        // A daemon thread that is still blocked after the assertion cannot keep the JVM alive once
        // the tests finish.
        flow.setDaemon(true);
        flow.start();
        // join(5000) returns after at most 5000 ms whether or not the thread finished. isAlive
        // then tells the two cases apart.
        flow.join(5000);
        assertFalse("upgrade flow still waiting", flow.isAlive());
    }
}
