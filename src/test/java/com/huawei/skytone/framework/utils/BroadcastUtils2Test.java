/*
 * Registers a throwaway receiver for the connectivity action through BroadcastUtils2 and
 * unregisters it again. It then checks that the application's shadow no longer lists that
 * receiver.
 */
package com.huawei.skytone.framework.utils;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * A receiver registered for the connectivity action is fully released by unregisterReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastUtils2Test {
    @Test
    public void unregisterReceiverReleasesConnectivityReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder is given the same application whose shadow is inspected below, so
        // registration and the check look at one context.
        ApplicationContextHolder.init(app);
        // The receiver does nothing; only its identity is compared below.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        BroadcastUtils2.registerReceiverWithoutPermission(receiver, ConnectivityManager.CONNECTIVITY_ACTION);

        BroadcastUtils2.unregisterReceiver(receiver);

        // The loop also passes when no receivers remain at all. It fails if any wrapper still
        // holds this receiver, for example if it were registered twice and released only once.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            assertNotSame(receiver, wrapper.broadcastReceiver);
        }
    }
}
