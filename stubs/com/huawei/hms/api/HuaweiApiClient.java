/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.api.HuaweiApiClient, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.support.api.client.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A connection to HMS Core (the package com.huawei.hwid). connect() ends at once: when HMS Core is
 * on the phone the client is connected and tells its connection callbacks, else the failed
 * listeners get {@link ConnectionResult#SERVICE_MISSING}; disconnect() ends the connection.
 */
public class HuaweiApiClient implements ApiClient {
    /** The package of HMS Core. */
    private static final String HMS_CORE = "com.huawei.hwid";

    private final Context context;

    private volatile boolean connected;

    private final List<Object> apis = new ArrayList<>();

    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    private HuaweiApiClient(Context context) {
        this.context = context;
    }

    @Override
    public String getAppID() {
        return null;
    }

    @Override
    public String getPackageName() {
        return context == null ? null : context.getPackageName();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Always false here, since connect finishes before it returns.
     */
    public boolean isConnecting() {
        return false;
    }

    /**
     * Unlike HMS, which binds to HMS Core and reports the outcome later, this stub decides at
     * once, on the calling thread, from whether the package is installed, and it ignores the
     * activity argument.
     */
    public void connect(Activity activity) {
        if (hmsCoreInstalled()) {
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnected();
            }
            return;
        }
        ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
        for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
            listener.onConnectionFailed(result);
        }
    }

    public void disconnect() {
        connected = false;
    }

    private boolean hmsCoreInstalled() {
        try {
            return context != null && context.getPackageManager().getPackageInfo(HMS_CORE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Called when the client connects or the connection is suspended.
     */
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    /**
     * Called when the client fails to connect.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /**
     * Builds a client for the given APIs (HuaweiPay.PAY_API, HuaweiPush.PUSH_API, ...).
     */
    public static class Builder {
        private final HuaweiApiClient client;

        public Builder(Context context) {
            client = new HuaweiApiClient(context);
        }

        public Builder addApi(Object api) {
            client.apis.add(api);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListeners.add(listener);
            return this;
        }

        public HuaweiApiClient build() {
            return client;
        }
    }
}
