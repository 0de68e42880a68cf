/*
 * Eager singleton that wraps one HuaweiApiClient for the open-device API and passes its connection
 * events on to registered ConnectStateCallback listeners. createClient must run before
 * connectAndWait, and it drops any previous client first. connectAndWait registers a temporary
 * WaitConnectResultCallback, then starts or joins a connection, and reads a promise that connect,
 * suspend or fail completes. The callback set is guarded by its own monitor.
 */
package com.huawei.hiskytone.components.report.business;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.opendevice.HuaweiOpendevice;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.HashSet;
import java.util.Set;

public class HmsOpenDeviceApiClient implements HuaweiApiClient.ConnectionCallbacks
        , HuaweiApiClient.OnConnectionFailedListener {
    private final static HmsOpenDeviceApiClient instance
            = new HmsOpenDeviceApiClient();
    private final Set<ConnectStateCallback> callbacks
            = new HashSet<>();
    private HuaweiApiClient apiClient;

    private HmsOpenDeviceApiClient() {
    }

    public static HmsOpenDeviceApiClient getInstance() {
        return instance;
    }

    public HuaweiApiClient createClient(final Context context) {
        Logger.debug("HmsOpenDeviceApiClient", "new client.");
        // Disconnects and clears the old client first, so at most one client is held at a time.
        disconnect();
        apiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiOpendevice.OPEN_DEVICE_API)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .build();
        return apiClient;
    }

    //注册回调
    public void registerCallback(ConnectStateCallback cb) {
        if (cb == null) {
            Logger.error("HmsOpenDeviceApiClient", "register failed for callback is null!");
        } else {
            Logger.debug("HmsOpenDeviceApiClient", "Register callback: "
                    + cb.getClass().getSimpleName());
            synchronized (callbacks) {
                // Registering the same callback twice leaves one entry, so it is told of each
                // event once.
                if (!callbacks.contains(cb)) {
                    callbacks.add(cb);
                }
            }
        }
    }

    //反注册回调
    public void unregisterCallback(ConnectStateCallback cb) {
        // Removing a callback that was never registered does nothing.
        if (cb == null) {
            Logger.error("HmsOpenDeviceApiClient", "unregister failed for callback is null!");
        } else {
            Logger.debug("HmsOpenDeviceApiClient", "Unregister callback: "
                    + cb.getClass().getSimpleName());
            synchronized (callbacks) {
                callbacks.remove(cb);
            }
        }
    }

    @Override
    public void onConnected() {
        Logger.debug("HmsOpenDeviceApiClient", "Connected.");

        // Listeners run while the lock is held and the set is being iterated, so they must not
        // register or unregister from inside a notification.
        synchronized (callbacks) {
            for (ConnectStateCallback cb : callbacks) {
                cb.onConnected2();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int error) {
        Logger.info("HmsOpenDeviceApiClient", "Connection suspend.");

        synchronized (callbacks) {
            for (ConnectStateCallback cb : callbacks) {
                cb.onSuspended(error);
            }

        }
    }

    @Override
    public void onConnectionFailed(final ConnectionResult errorCode) {
        Logger.debug("HmsOpenDeviceApiClient", "Connect to HMS failed. Error code: "
                + errorCode.getErrorCode());
        synchronized (callbacks) {
            for (ConnectStateCallback cb : callbacks) {
                cb.onFailed(errorCode);
            }
        }
    }

    public void disconnect() {
        // Only a connected or connecting client is told to disconnect. The field is cleared in
        // every case, so connectAndWait returns false until createClient runs again.
        boolean disconnect = apiClient != null &&
                (apiClient.isConnected() ||
                        apiClient.isConnecting());
        if (disconnect) {
            Logger.debug("HmsOpenDeviceApiClient", "disconnect.");
            apiClient.disconnect();
        }
        apiClient = null;
    }

    boolean connectAndWait() {
        boolean connected;
        // Without a client the method returns false at once and registers nothing.
        if (apiClient == null) {
            Logger.error("HmsOpenDeviceApiClient", "Client is null! Please call newClient first!");
            connected = false;
        } else {
            WaitConnectResultCallback waitConnectResultCb = new WaitConnectResultCallback();
            // Registered before connect is called, so a result that arrives quickly is still
            // caught by the promise.
            registerCallback(waitConnectResultCb);
            try {
                if (!apiClient.isConnected()) {
                    if (apiClient.isConnecting()) {
                        Logger.debug("HmsOpenDeviceApiClient", "Connecting. Wait for result.");
                        connected = waitConnectResultCb.awaitResult();
                    } else {
                        Logger.debug("HmsOpenDeviceApiClient", "Trying to connect...");
                        apiClient.connect(null);
                        connected = waitConnectResultCb.awaitResult();
                    }
                } else {
                    Logger.debug("HmsOpenDeviceApiClient", "Already connected.");
                    // An already connected client returns true without waiting or touching the
                    // promise.
                    connected = true;
                }
            } finally {
                // The finally block removes the temporary callback even if waiting throws, so it
                // is never told of later events.
                unregisterCallback(waitConnectResultCb);
            }
        }
        return connected;
    }

    public interface ConnectStateCallback {
        void onConnected2();

        void onSuspended(int error);

        void onFailed(ConnectionResult errorCode);
    }

    /**
     * One-shot listener that turns the first connection outcome into a promise code: 0 for
     * connected, -1 for suspended or failed.
     */
    static class WaitConnectResultCallback implements ConnectStateCallback {
        private Promise<Void> promise = new Promise<>();

        WaitConnectResultCallback() {
        }

        boolean awaitResult() {
            boolean connected = false;
            // A null result and code -1 both give false; only code 0 gives true.
            Promise.Result<Void> res = promise.getResult();
            if (res == null) {
                Logger.debugModule("vsimpay", "HmsOpenDeviceApiClient", "Result is null!");
            } else if (res.getCode() == 0) {
                connected = true;
            }
            return connected;
        }

        @Override
        public void onConnected2() {
            promise.complete(0, null);
        }

        @Override
        public void onSuspended(int error) {
            promise.complete(-1, null);
        }

        @Override
        public void onFailed(ConnectionResult errorCode) {
            promise.complete(-1, null);
        }
    }
}
