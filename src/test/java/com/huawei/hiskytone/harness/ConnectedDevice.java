/*
 * Shadows ConnectivityManager so that registering a default-network callback also delivers
 * onAvailable for the active network. The call is posted to the given handler's looper, or to the
 * main looper when no handler is passed.
 */
package com.huawei.hiskytone.harness;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The connectivity service of a device that is online: as the platform does, a default-network
 * callback hears onAvailable for the active network right after it is registered (Robolectric's
 * ShadowConnectivityManager only records the callback). Runs that start the app name it in their
 * shadows.
 */
@Implements(ConnectivityManager.class)
public class ConnectedDevice extends ShadowConnectivityManager {
    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        // The call is posted rather than made inline, so registration returns first; onAvailable
        // runs only when the test idles that looper.
        new Handler(handler == null ? Looper.getMainLooper() : handler.getLooper()).post(() -> {
            // Rechecked when the post runs. A callback unregistered before the looper idles, or a
            // device with no active network, hears nothing.
            if (getNetworkCallbacks().contains(callback) && getActiveNetwork() != null) {
                callback.onAvailable(getActiveNetwork());
            }
        });
    }
}
