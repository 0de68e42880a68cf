/*
 * Stand-in for AgdApiClient of the AppGallery download SDK (com.huawei.appgallery.agd.api), outside code
 * that no Maven registry serves: the link to the app store's download service. That service is not here:
 * connect() reports a failed connection (on the main thread) and the client never becomes connected.
 */
package com.huawei.appgallery.agd.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AgdApiClient {
    /** Status code of a connection that found no store service. */
    public static final int SERVICE_MISSING = 1;

    private final List<ConnectionCallbacks> callbacks;
    private boolean connecting;

    private AgdApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);

        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public synchronized void connect() {
        connecting = true;
        new Handler(Looper.getMainLooper()).post(this::failConnection);
    }

    private void failConnection() {
        synchronized (this) {
            connecting = false;
        }
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnectionFailed(new ConnectionResult(SERVICE_MISSING));
        }
    }

    public synchronized void disconnect() {
        connecting = false;
    }

    public boolean isConnected() {
        return false;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public static class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public AgdApiClient build() {
            return new AgdApiClient(callbacks);
        }
    }
}
