/*
 * Launches the password-free pay manager screen as the app's launcher does, with no network
 * connection. It checks that the net error view is the only state view shown and that clicking it
 * to retry leaves that state as it was. The screen is built from the intent the launcher started,
 * and the main looper is idled after each step so posted UI work has run before views are read.
 */
package com.huawei.hiskytone.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The password-free pay manager screen offline: it does not query the signing state, shows the
 * network error view with its retry text, and a retry while still offline keeps that view.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdFreePayManagerActivityTest {
    @Test
    public void offlineShowsNetErrorAndRetryKeepsIt() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // This is a precondition, not the subject of the test: every later assertion assumes the
        // environment reports no connection.
        assertFalse(NetworkConnectManager.getInstance().isConnected());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher only starts an intent on the caller; building the screen from that intent
        // gives it the extras exactly as the launcher encoded them.
        assertTrue(Launcher.of(caller).to(PwdFreePayManagerActivity.class).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        PwdFreePayManagerActivity screen =
            Robolectric.buildActivity(PwdFreePayManagerActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNetErrorOnly(screen);
        assertEquals(screen.getString(R.string.network_exception_please_click_retry),
            ((TextView) screen.findViewById(R.id.net_error_clickable)).getText().toString());
        // INVISIBLE rather than GONE, so the set-network button keeps its space in the layout
        // while hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_setnetwork).getVisibility());

        screen.findViewById(R.id.net_error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNetErrorOnly(screen);
    }

    /**
     * Asserts that the error view is visible and that the loading, signed, empty and protocol
     * views are all GONE, so no two states show at once.
     */
    private static void assertNetErrorOnly(Activity screen) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.net_error).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.alipay_manager_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.protocol).getVisibility());
    }
}
