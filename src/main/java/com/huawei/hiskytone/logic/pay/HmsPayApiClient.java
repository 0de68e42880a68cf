/*
 * A process-wide singleton that owns one HuaweiApiClient for the pay API. It registers itself as
 * that client's connection and failure listener and passes each connection event on to every
 * registered ConnectStateCallback. Callers must call newClient first, because connect and
 * connectAndWait return false while no client exists. connectAndWait registers a one-use
 * WaitConnectResultCallback, starts or joins a connection, and reads the outcome through that
 * callback's promise. The callbacks list is guarded by its own monitor during both registration
 * and dispatch.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to connect to hms api client.
 *
 */
public class HmsPayApiClient implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

    /**
     * ConnectState
     */
    public interface ConnectStateCallback {
        /**
         * ConnectState
         */
        void onConnected2();

        /**
         * ConnectState
         */
        void onConnectionSuspended2(int i);

        /**
         * ConnectState
         */
        void onConnectionFailed2(ConnectionResult connectionResult);
    }

    /**
     * This is used to hold connect result.
     */
    static class WaitConnectResultCallback implements ConnectStateCallback {

        /**
         * Each connection event completes this promise: code 0 on connect, -1 on suspension or
         * failure.
         */
        private Promise<Void> resultPromise = new Promise<>();

        /**
         * Returns true only when the promise result has code 0; a code of -1 or a null result
         * gives false.
         */
        boolean awaitResult() {
            Promise.Result<Void> result = resultPromise.getResult();
            if (result == null) {
                Logger.error("vsimpay", "HmsPayApiClient", "Result is null!");
                return false;
            }
            return result.getCode() == 0;
        }

        @Override
        public void onConnected2() {
            resultPromise.complete(0, null);
        }

        @Override
        public void onConnectionSuspended2(int i) {
            resultPromise.complete(-1, null);
        }

        @Override
        public void onConnectionFailed2(ConnectionResult connectionResult) {
            resultPromise.complete(-1, null);
        }
    }

    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final HmsPayApiClient instance = new HmsPayApiClient();

    public static HmsPayApiClient getInstance() {
        return instance;
    }

    /**
     * This call back is used to respond to hms connect state changes.
     */
    private final List<ConnectStateCallback> callbacks = new ArrayList<>();

    private HmsPayApiClient() {

    }

    /**
     * The current client: newClient replaces it and releaseClient clears it.
     */
    private HuaweiApiClient client;

    /**
     * This function is used to create new hms api.
     *
     * @param activity activity
     * @return new instance.
     */
    public HuaweiApiClient newClient(Activity activity) {
        Logger.debug("vsimpay", "HmsPayApiClient", "new client.");
        // The previous client is disconnected and dropped first, so at most one client is held at
        // a time.
        releaseClient();
        client = new HuaweiApiClient.Builder(activity)
                .addApi(HuaweiPay.PAY_API)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .build();
        return client;
    }

    /**
     * Invalid current client.
     */
    public void releaseClient() {
        Logger.debug("vsimpay", "HmsPayApiClient", "invalid client.");
        // A client that is neither connected nor connecting is not disconnected, but its reference
        // is still dropped.
        if (client != null && (client.isConnected() || client.isConnecting())) {
            client.disconnect();
        }
        client = null;
    }

    /**
     * 返回client.
     *
     * @return .
     */
    public HuaweiApiClient getClient() {
        return client;
    }

    /**
     * Register connect state change callback.
     *
     * @param callback cl.
     */
    public void registerCallback(ConnectStateCallback callback) {
        if (callback == null) {
            Logger.error("vsimpay", "HmsPayApiClient", "callback is null!");
            return;
        }
        Logger.debug("vsimpay", "HmsPayApiClient", "Register callback: " + callback.getClass().getSimpleName());
        synchronized (callbacks) {
            // A second registration of the same callback is ignored, so a callback gets each event
            // once per dispatch.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Unregister connect state change callback.
     *
     * @param callback cl.
     */
    public void unregisterCallback(ConnectStateCallback callback) {
        if (callback == null) {
            Logger.error("vsimpay", "HmsPayApiClient", "callback is null!");
            return;
        }
        Logger.debug("vsimpay", "HmsPayApiClient", "Unregister callback: " + callback.getClass().getSimpleName());
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /**
     * This function is used to start connect api client.
     *
     * @return success.
     */
    public boolean connect() {
        if (client == null) {
            Logger.error("vsimpay", "HmsPayApiClient", "Client is null! Please call newClient first!");
            return false;
        }
        // A client that is already connected or connecting is left alone and still gives true, so
        // true means a connection is present or underway, not that it succeeded.
        if (!client.isConnected() && !client.isConnecting()) {
            Logger.debug("vsimpay", "HmsPayApiClient", "Disconnected. Reconnect.");
            client.connect(null);
            return true;
        }
        Logger.debug("vsimpay", "HmsPayApiClient", "Already connected or connecting.");
        return true;
    }

    /**
     * This function is used to start connect api client and wait connect result.
     *
     * @return success.
     */
    public boolean connectAndWait() {
        if (client == null) {
            Logger.error("vsimpay", "HmsPayApiClient", "Client is null! Please call newClient first!");
            return false;
        }
        // The waiter is registered before the state check, so an event fired right after
        // connect(null) still reaches it.
        WaitConnectResultCallback waitCallback = new WaitConnectResultCallback();
        registerCallback(waitCallback);
        try {
            // An already connected client returns true at once, without using the waiter.
            if (client.isConnected()) {
                Logger.debug("vsimpay", "HmsPayApiClient", "Already connected.");
                return true;
            } else if (client.isConnecting()) {
                Logger.debug("vsimpay", "HmsPayApiClient", "Connecting. Wait for result.");
                // This joins an attempt already in progress; the waiter takes whichever event
                // comes next.
                return waitCallback.awaitResult();
            } else {
                Logger.debug("vsimpay", "HmsPayApiClient", "Disconnected. Now connect.");
                client.connect(null);
                return waitCallback.awaitResult();
            }
        } finally {
            // finally removes the waiter on every return path, including the early true.
            unregisterCallback(waitCallback);
        }
    }

    @Override
    public void onConnected() {
        Logger.debug("vsimpay", "HmsPayApiClient", "Connected.");
        // The loop holds the list's lock, so a callback must not register or unregister from
        // inside these methods: changing the ArrayList while it is iterated throws
        // ConcurrentModificationException. Registration from other threads waits until dispatch
        // ends.
        synchronized (callbacks) {
            for (ConnectStateCallback callback : callbacks) {
                callback.onConnected2();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.info("vsimpay", "HmsPayApiClient", "Connection suspend.");
        synchronized (callbacks) {
            // The suspension cause is passed on unchanged to each callback.
            for (ConnectStateCallback callback : callbacks) {
                callback.onConnectionSuspended2(i);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.info("vsimpay", "HmsPayApiClient", "Connect failed.");
        synchronized (callbacks) {
            // Each callback receives the same ConnectionResult.
            for (ConnectStateCallback callback : callbacks) {
                callback.onConnectionFailed2(connectionResult);
            }
        }
    }
}
