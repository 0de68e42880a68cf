/*
 * Runs the logger starter on the test application after the setup the app performs first, then
 * reads Logger2's settings. It checks the directory, level and process tag, and checks that the
 * run-log folder exists on disk. The process-wide default crash handler is captured when the test
 * instance is built and put back after each test.
 */
package com.huawei.hiskytone.startup.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The first starter: logs go to the app's files directory at info level, under the run-log folder
 * named for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerStartUpTest {
    /**
     * Captured as a field initialiser, before the test body runs the starter, so it holds whatever
     * handler was in place beforehand.
     */
    private final Thread.UncaughtExceptionHandler handlerBefore = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        // The starter installs a crash handler for the process; other tests run in this JVM.
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
    }

    @Test
    public void logsGoToFilesDirAtInfoLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the application runs before this starter: the context holder and the early starter.
        ApplicationContextHolder.init(app);
        new ContextConfigStartUp().startup2(app);

        new LoggerStartUp().initialize2(app);

        LogSettings settings = Logger2.getSettings();
        // getCanonicalPath resolves links and relative parts, so the expected value is in
        // canonical form when compared with the logger's directory.
        String filesDir = app.getFilesDir().getCanonicalPath();
        assertEquals(filesDir, settings.getDirectory());
        assertEquals(Level.INFO, settings.getLevel());
        assertEquals("SkyTone-CHINA", settings.getProcessTag());
        assertTrue(new File(filesDir, "feedbacklogs/run_log").isDirectory());
    }
}
