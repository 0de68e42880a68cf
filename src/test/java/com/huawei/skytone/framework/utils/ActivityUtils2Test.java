/*
 * Opens Wi-Fi settings from the application context, which is not an activity. It checks that the
 * started intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.huawei.skytone.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Wi-Fi settings opened from the application context, as openWifiSettings's doc allows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtils2Test {
    @Test
    public void openWifiSettingsFromApplicationContextStartsNewTask() {
        Application app = RuntimeEnvironment.getApplication();

        ActivityUtils2.openWifiSettings(app, false);

        Intent started = shadowOf(app).getNextStartedActivity();
        // The mask isolates the one bit, so other flags the helper sets do not affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
