/*
 * Shows the network reliability dialog over a minimal BaseActivity host, clicks its positive
 * button and reads the next activity that the host started. That intent must carry a permission
 * list that includes ACCESS_FINE_LOCATION. The main looper is idled after the dialog is shown and
 * again after the click, so work posted by each step has run before the next step.
 */
package com.huawei.hiskytone.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The network reliability dialog shown for a missing location permission asks for that permission
 * when the user accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class NetReliabilityDialogMgrTest {
    /**
     * An empty BaseActivity subclass, declared here so Robolectric can build and start it as the
     * dialog's host.
     */
    public static class Host extends BaseActivity {
    }

    @Test
    public void acceptAsksForTheMissingLocationPermission() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();
        NetReliabilityDialogMgr.getInstance().showDialog(new AsyncTasks<>(), false, host, null, null);
        // Runs pending main-looper work so the dialog exists before getLatestDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Activity.requestPermissions starts the platform's permission activity with the names in
        // EXTRA_REQUEST_PERMISSIONS_NAMES, so Robolectric records the request as a started
        // activity; null means nothing was asked.
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertNotNull("no permission asked", asked);
        assertTrue(Arrays.asList(asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
            .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
