/*
 * Keeps one process-wide HuaweiApiClient for the HMS pay API and relays its connection events to
 * registered ConnectionCallback listeners. newClient must run before either connect method, which
 * otherwise return false, and it disconnects and drops any earlier client. connectIfNeeded starts
 * a connection without waiting. connectAndWait registers a temporary ConnectionWaiter and blocks
 * until the first connect, fail or suspend event. The callback list has its own lock and survives
 * client replacement.
 */
package com.huawei.hiskytone.controller.impl.pay;

import android.app.Activity;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * HuaweiApi客户端类，负责连接
 */
public class HmsPayApiClient implements HuaweiApiClient.ConnectionCallbacks,
    HuaweiApiClient.OnConnectionFailedListener {
    private static final String TAG = "HmsPayApiClient";

    private static final HmsPayApiClient INSTANCE = new HmsPayApiClient();

    private HuaweiApiClient client;

    private final List<ConnectionCallback> callbacks = new ArrayList<>();

    private HmsPayApiClient() {
    }

    public static HmsPayApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * 根据需要连接HMS
     *
     * @return 客户端是否可用
     */
    public boolean connectIfNeeded() {
        if (client == null) {
            Logger2.error("vsimpay", TAG, "Client is null! Please call newClient first!");
            return false;
        }

        if (!client.isConnected() && !client.isConnecting()) {
            Logger2.debug("vsimpay", TAG, "Disconnected. Reconnect.");
            client.connect(null);
        } else {
            Logger2.debug("vsimpay", TAG, "Already connected or connecting.");
        }
        // True only means a client exists; the connection may still be in progress or may later
        // fail, which is reported through callbacks.
        return true;
    }

    /**
     * 阻塞方式连接Hms，若连接失败，返回false
     *
     * @return 是否连接成功
     */
    public boolean connectAndWait() {
        if (client == null) {
            Logger2.error("vsimpay", TAG, "Client is null! Please call newClient first!");
            return false;
        }

        ConnectionWaiter waiter = new ConnectionWaiter();
        // The waiter is registered before the state check, so an event arriving between check and
        // wait is not lost. finally removes it on every path, including the already-connected
        // return.
        registerCallback(waiter);
        try {
            if (client.isConnected()) {
                Logger2.debug("vsimpay", TAG, "Already connected.");
                return true;
            } else if (client.isConnecting()) {
                Logger2.debug("vsimpay", TAG, "Connecting. Wait for result.");
                // Blocks the calling thread until the client reports connected, failed or
                // suspended.
                return waiter.waitForResult();
            } else {
                Logger2.debug("vsimpay", TAG, "Disconnected. Now connect.");
                client.connect(null);
                return waiter.waitForResult();
            }
        } finally {
            unregisterCallback(waiter);
        }
    }

    public HuaweiApiClient getClient() {
        return client;
    }

    public void disconnectClient() {
        Logger2.debug("vsimpay", TAG, "invalid client.");
        // Nulling client afterwards makes both connect methods return false until newClient runs
        // again.
        if ((client != null) && (client.isConnected() || client.isConnecting())) {
            client.disconnect();
        }
        client = null;
    }

    /**
     * 根据Activity创建新的Client，这会释放之前的客户端
     *
     * @param activity Activity
     * @return 创建的新客户端
     */
    public HuaweiApiClient newClient(Activity activity) {
        Logger2.debug("vsimpay", TAG, "new client.");
        disconnectClient();
        // This instance is registered as both connection and failure listener, so every event of
        // the new client reaches the shared callback list.
        client = new HuaweiApiClient.Builder(activity)
            .addApi(HuaweiPay.PAY_API)
            .addOnConnectionFailedListener(this)
            .addConnectionCallbacks(this)
            .build();
        return client;
    }

    public void registerCallback(ConnectionCallback callback) {
        if (callback == null) {
            Logger2.error("vsimpay", TAG, "callback is null!");
            return;
        }
        Logger2.debug("vsimpay", TAG, "Register callback: " + callback.getClass().getSimpleName());
        synchronized (callbacks) {
            // Duplicates are ignored, so each callback gets one call per event.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void unregisterCallback(ConnectionCallback callback) {
        if (callback == null) {
            Logger2.error("vsimpay", TAG, "callback is null!");
            return;
        }
        Logger2.debug("vsimpay", TAG, "Unregister callback: " + callback.getClass().getSimpleName());
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void onConnected() {
        Logger2.debug("vsimpay", TAG, "Connected.");
        // Callbacks run while the list lock is held, so register and unregister calls from other
        // threads wait until dispatch ends.
        synchronized (callbacks) {
            for (ConnectionCallback callback : callbacks) {
                callback.onConnected();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger2.info("vsimpay", TAG, "Connect failed.");
        synchronized (callbacks) {
            for (ConnectionCallback callback : callbacks) {
                callback.onConnectionFailed(connectionResult);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger2.info("vsimpay", TAG, "Connection suspend.");
        synchronized (callbacks) {
            for (ConnectionCallback callback : callbacks) {
                callback.onConnectionSuspended(i);
            }
        }
    }

    private static class ConnectionWaiter implements ConnectionCallback {

        /**
         * Completed by the first event: code 0 for connected, -1 for failure or suspension.
         */
        private final AsyncTasks<Void> result = new AsyncTasks<>();

        ConnectionWaiter() {
        }

        boolean waitForResult() {
            AsyncTasks.TaskResult<Void> res = result.awaitResult();
            if (res == null) {
                Logger2.error("vsimpay", TAG, "Result is null!");
                return false;
            }
            // A null awaited result also counts as not connected.
            return res.getCode() == 0;
        }

        @Override
        public void onConnected() {
            result.complete(0, null);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            result.complete(-1, null);
        }

        @Override
        public void onConnectionSuspended(int i) {
            result.complete(-1, null);
        }
    }

    public interface ConnectionCallback {
        /**
         * 连接成功
         */
        void onConnected();

        /**
         * 连接失败
         *
         * @param connectionResult 连接失败相关结果
         * @see ConnectionResult
         */
        void onConnectionFailed(ConnectionResult connectionResult);

        /**
         * 连接在进行过程中取消
         */
        void onConnectionSuspended(int i);
    }
}
