/*
 * Registers two activities with the shadow package manager: one whose meta-data sets
 * unSupportNoVSim to true, and one with empty meta-data. It then installs the intercept starter
 * and creates both activities. The lifecycle dispatcher is initialised on the application before
 * initialize2 runs. The marked activity must be finishing right after create and the plain one
 * must not, and the tip toast is read only after the main looper runs.
 */
package com.huawei.hiskytone.startup.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The starter that keeps screens marked unSupportNoVSim in the manifest from opening without the
 * virtual SIM: such a screen is finished as soon as it is created, others open.
 */
@RunWith(RobolectricTestRunner.class)
public class NoVSimInterceptStartUpTest {
    /** A screen the manifest marks as not usable without the virtual SIM. */
    public static class MarkedActivity extends Activity {
    }

    /** A screen with no mark. */
    public static class PlainActivity extends Activity {
    }

    @Test
    public void markedScreenIsFinishedWithTipAndOthersOpen() {
        Application app = RuntimeEnvironment.getApplication();
        // The contexts that the tip toast is made from, as the early starter sets them at app start.
        ContextUtils.init(app);
        Bundle metaData = new Bundle();
        metaData.putBoolean("unSupportNoVSim", true);
        registerActivity(app, MarkedActivity.class, metaData);
        registerActivity(app, PlainActivity.class, new Bundle());
        ActivityLifecycleDispatcher.getInstance().init(app);

        new NoVSimInterceptStartUp().initialize2(app);

        Activity plain = Robolectric.buildActivity(PlainActivity.class).create().get();
        assertFalse(plain.isFinishing());
        Activity marked = Robolectric.buildActivity(MarkedActivity.class).create().get();
        assertTrue(marked.isFinishing());
        // Pending main-looper work runs before the latest toast text is read, so a toast posted
        // rather than shown at once is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_vsim_unsupport_tip), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds an ActivityInfo under the activity's class name in the app's own package, so a lookup
     * of that component's meta-data finds the given bundle; an empty Bundle carries no
     * unSupportNoVSim key at all.
     */
    private static void registerActivity(Application app, Class<? extends Activity> type, Bundle metaData) {
        ActivityInfo info = new ActivityInfo();
        info.name = type.getName();
        info.packageName = app.getPackageName();
        info.metaData = metaData;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
    }
}
