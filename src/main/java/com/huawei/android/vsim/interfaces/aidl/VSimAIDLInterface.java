/*
 * Binds this app to a remote VSim service over AIDL, lets callers wait for that binding or for the
 * service's initialisation, and turns the service's callbacks into Dispatcher events. The public
 * bind methods wrap a Promise in a listener and post it to AIDLStateMachine. That machine moves
 * through disconnected, binding, connected and working states, binding the service and completing
 * the queued listeners as it advances. On entering the connected state it installs a real api and
 * registers VSimCallback with the service. VSimCallback parses each JSON payload by event name and
 * republishes its fields in a Bundle under a numeric event id. getVSimAIDLApi returns a
 * placeholder api whenever the machine is not connected.
 */
package com.huawei.android.vsim.interfaces.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.event.CoverageCache;
import com.huawei.android.vsim.interfaces.message.WifiApState;
import com.huawei.android.vsim.memory.WifiApBarControllerCache;
import com.huawei.android.vsim.model.ExtTrafficInfo;
import com.huawei.android.vsim.model.LocalUsed;
import com.huawei.android.vsim.model.OrderUsedInfo;
import com.huawei.android.vsim.model.RebuyPolicy;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.android.vsim.service.NotNullVSimService;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.base.common.sm.State;
import com.huawei.hiskytone.base.common.sm.StateMachine;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.ArrivalExecuteRes;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfoDeserializer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与skytone进行交互
 */
public final class VSimAIDLInterface implements IAIDLService {
    private static final String TAG = "VSimAIDLInterface";

    /**
     * One machine per instance; it owns the listener lists, the service wrapper and the current
     * api, and all binding state lives there.
     */
    private AIDLStateMachine stateMachine;

    /**
     * The machine is started here in the disconnected state, and nothing is bound until the first
     * listener message arrives.
     */
    public VSimAIDLInterface() {
        stateMachine = new AIDLStateMachine();
    }

    /**
     * Blocks the caller until the machine completes or fails the listener. It returns true once
     * the connected state is reached, or at once if already connected or working. It returns false
     * on bind failure or when the promise holds no result.
     */
    @Override
    public boolean bindAIDL2() {
        Logger.info(TAG, "bindAIDL sync begin");
        SyncBindListener listener = new SyncBindListener();
        bindAsync(listener);
        return listener.awaitResult();
    }

    /**
     * Waits longer than bindAIDL2: true comes only when the working state is entered, after the
     * service reports init code 0. A bind failure completes the listener with false, because
     * notifyBindFailed also fails the init list.
     */
    @Override
    public boolean bindAIDLUntilInitComplete2() {
        Logger.info(TAG, "bindAIDLUntilInitComplete sync begin");
        SyncInitListener listener = new SyncInitListener();
        bindUntilInitCompleteAsync(listener);
        return listener.awaitResult();
    }

    /**
     * Registers the same init listener but hands back its promise without waiting; the promise
     * later completes true on init or false on bind failure.
     */
    @Override
    public Promise<Boolean> bindAIDLUntilInitCompletePromise2() {
        Logger.info(TAG, "bindAIDLUntilInitComplete sync begin");
        SyncInitListener listener = new SyncInitListener();
        bindUntilInitCompleteAsync(listener);
        return listener.getPromise();
    }

    /**
     * Posts a message with what 0 and arg1 1; BaseState.processMessage files the listener in
     * bindListeners whatever the current state is.
     */
    private void bindAsync(@NonNull AIDLBindStateListener listener) {
        Logger.info(TAG, "bindAIDL async begin");
        stateMachine.addBindListener(listener);
    }

    /**
     * Same message with arg1 2, so the listener lands in initListeners and is only completed by
     * notifyInitComplete or notifyBindFailed.
     */
    private void bindUntilInitCompleteAsync(@NonNull AIDLBindStateListener listener) {
        Logger.info(TAG, "bindAIDLUntilInitComplete async begin");
        stateMachine.addInitListener(listener);
    }

    /**
     * Reads the shared state holder on each call rather than caching. The four listed values count
     * as inactive, and every other state value, including any unknown one, counts as active.
     */
    @Override
    public boolean isVSimActivate2() {
        Logger.buildHeader(TAG, "isVSimActivate start");
        int currentState = VSim.getStateHolder().getVSimState();
        return currentState != 0
                && currentState != 301
                && currentState != 302
                && currentState != 101;
    }

    /**
     * Reads the volatile field, so the result can change between calls. It is the placeholder api
     * until ConnectedState.enter installs a VSimAIDLApi, and the placeholder again after
     * DisconnectedState.enter. Callers should not keep it across reconnects.
     */
    @Override
    public IVSimAIDLApi getVSimAIDLApi() {
        return stateMachine.api;
    }

    /**
     * Both laststatus and newstatus are required: a payload missing either throws JSONException,
     * which is logged, and no event is sent. Optional fields fall back to -1 for the time and card
     * type, true for slaveabnormal, false for the flags, and null for the ids. Blank input returns
     * early.
     */
    @Override
    public void onVSimStatusChanged(String value) {
        if (StringUtils.isBlank(value, true)) {
            Logger.error(TAG, "onVSimStatusChanged value is empty");
            return;
        }
        try {
            JSONObject jo = new JSONObject(value);
            int lastStatus = jo.getInt("laststatus");
            int newStatus = jo.getInt("newstatus");
            int enableTime = jo.optInt("enablevsimtime", -1);
            int cardType = jo.optInt("cardtype", -1);
            boolean slaveAbnormal = jo.optBoolean("slaveabnormal", true);
            boolean renewalflag = jo.optBoolean("renewalflag", false);
            String offLineOrderId = jo.optString("offline_orderId", null);
            String offlineCouponId = jo.optString("offline_couponId", null);
            String manualOrderId = jo.optString("manual_orderId", null);
            boolean manualSwitchFlag = jo.optBoolean("manual_switch", false);
            Logger.info(TAG, "VSim state change lastStatus: " + lastStatus
                    + ", newStatus: " + newStatus + ", cardType: " + cardType
                    + ", enableTime: " + enableTime + ", slaveAbnormal: " + slaveAbnormal
                    + ", renewalflag: " + renewalflag +
                    ", manualSwitch" + manualSwitchFlag);

            // The bundle keys differ from the JSON keys, for example lastStatus versus laststatus,
            // and event 6 receivers read these bundle keys. The slaveabnormal entry holds the
            // negated parsed value, so an absent field (default true) arrives as false.
            Bundle bundle = new Bundle();
            bundle.putInt("lastStatus", lastStatus);
            bundle.putInt("newStatus", newStatus);
            bundle.putInt("enablevsimtime", enableTime);
            bundle.putInt("cardtype",cardType);
            bundle.putBoolean("slaveabnormal", !slaveAbnormal);
            bundle.putBoolean("renewalflag", renewalflag);
            bundle.putString("offLineOrderId", offLineOrderId);
            bundle.putString("offlineCouponId", offlineCouponId);
            bundle.putBoolean("manualSwitch", manualSwitchFlag);
            bundle.putString("manualOrderId", manualOrderId);
            Dispatcher.getInstance().notifyEvent(6, bundle);
        } catch (JSONException e) {
            Logger.error(TAG, "onVSimStatusChanged get error");
        }
    }

    /**
     * Completes its promise with true on bind complete; failure is handled by the base class. Once
     * a list has notified it, the listener is cleared, so its promise is completed once.
     */
    static class SyncBindListener extends BindListener {
        private SyncBindListener() {
        }

        @Override
        public void onBindComplete() {
            super.onBindComplete();
            promise.complete(0, true);
        }
    }

    /**
     * Only init completion yields true; onBindComplete merely logs. A caller waiting on this
     * listener therefore stays blocked through the connected state until the working state is
     * reached.
     */
    static class SyncInitListener extends BindListener {
        private SyncInitListener() {
        }

        @Override
        public void onInitComplete() {
            super.onInitComplete();
            promise.complete(0, true);
        }
    }

    /**
     * Shared base: any bind failure completes the promise with false, and the subclasses decide
     * which success callback completes it with true.
     */
    static class BindListener implements AIDLBindStateListener {
        protected final Promise<Boolean> promise = new Promise<>();

        @Override
        public void onBindFailed() {
            Logger.error(TAG, "bind failed!");
            promise.complete(0, false);
        }

        @Override
        public void onBindComplete() {
            Logger.info(TAG, "bind complete.");
        }

        @Override
        public void onInitComplete() {
            Logger.info(TAG, "init complete.");
        }

        /**
         * Blocks until the promise is completed by one of the callbacks; a null result is reported
         * as false.
         */
        final boolean awaitResult() {
            Boolean result = (Boolean) promise.await().getResult();
            Logger.info(TAG, "result: " + result);
            return result == null ? false : result;
        }

        public Promise<Boolean> getPromise() {
            return promise;
        }
    }

    /**
     * 状态机消息: 0 添加监听, 1 bindService成功, 2 vsim初始化完成, 3 丢失AIDL绑定, 4 绑定超时.
     * 监听消息的arg1: 1 绑定监听, 2 初始化完成监听.
     */
    static class AIDLStateMachine extends StateMachine {
        /**
         * Static, so one placeholder api is shared by every machine and restored whenever a
         * machine re-enters the disconnected state.
         */
        private static final IVSimAIDLApi defaultApi = new NoVSimAIDLApi();
        /**
         * Each list is guarded by synchronizing on itself. BaseState.processMessage adds to it and
         * the notify methods drain it.
         */
        private final List<AIDLBindStateListener> bindListeners;
        private final List<AIDLBindStateListener> initListeners;
        private final State disconnectedState = new DisconnectedState();
        private final State bindingState = new BindingState();
        private final State connectedState = new ConnectedState();
        private final State workingState = new WorkingState();
        private final IVSimCallback callback = new VSimCallback();
        /**
         * Volatile because getVSimAIDLApi reads it from callers' threads while the state enter
         * methods replace it.
         */
        private volatile IVSimAIDLApi api = defaultApi;
        private ServiceConnection serviceConnection = new VSimServiceConnection();
        /**
         * Wraps the binder interface; onServiceConnected stores the proxy here before
         * ConnectedState builds its api around this same object.
         */
        private volatile NotNullVSimService service = new NotNullVSimService();

        /**
         * All four states are added before start(), and disconnected is the initial state, so
         * entering it at start notifies empty lists and does nothing visible.
         */
        AIDLStateMachine() {
            super(TAG + "-SM");
            bindListeners = new ArrayList<>(3);
            initListeners = new ArrayList<>(3);
            addState(disconnectedState);
            addState(bindingState);
            addState(connectedState);
            addState(workingState);
            setInitialState(disconnectedState);
            start();
        }

        void addBindListener(@NonNull AIDLBindStateListener listener) {
            Logger.info(TAG, "Add bind listener: " + listener);
            sendMessage(createMessage(1, listener));
        }

        void addInitListener(@NonNull AIDLBindStateListener listener) {
            Logger.info(TAG, "Add init listener: " + listener);
            sendMessage(createMessage(2, listener));
        }

        /**
         * what 0 marks a listener message, and arg1 selects the list (1 bind, 2 init) that
         * BaseState.processMessage adds it to.
         */
        private Message createMessage(int bindType, AIDLBindStateListener obj) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = obj;
            msg.arg1 = bindType;
            return msg;
        }

        /**
         * Fails every waiting listener in both lists, then clears them, so each queued listener
         * hears exactly one outcome. Init listeners receive onBindFailed too, which completes
         * their promise with false rather than leaving them waiting.
         */
        private void notifyBindFailed() {
            Logger.info(TAG, "notifyBindFailed");
            synchronized (bindListeners) {
                Logger.buildHeader(TAG,"Capacity of WAIT_BIND_LISTENERS: " + bindListeners.size());
                for (AIDLBindStateListener listener : bindListeners) {
                    listener.onBindFailed();
                }
                bindListeners.clear();
            }
            synchronized (initListeners) {
                Logger.buildHeader(TAG,"Capacity of WAIT_INIT_LISTENERS: " + initListeners.size());
                for (AIDLBindStateListener listener : initListeners) {
                    listener.onBindFailed();
                }
                initListeners.clear();
            }
        }

        /**
         * Touches only the bind list; init listeners stay queued until the working state or a
         * failure.
         */
        private void notifyBindComplete() {
            Logger.info(TAG, "notifyBindComplete");
            synchronized (bindListeners) {
                Logger.buildHeader(TAG,"Capacity of WAIT_BIND_LISTENERS: " + bindListeners.size());
                for (AIDLBindStateListener listener : bindListeners) {
                    listener.onBindComplete();
                }
                bindListeners.clear();
            }
        }

        /**
         * Completes init listeners first, then bind listeners, because being initialised implies
         * being bound. A bind-only waiter posted while working is completed by the same message.
         */
        private void notifyInitComplete() {
            Logger.info(TAG, "notifyInitComplete");
            synchronized (initListeners) {
                Logger.buildHeader(TAG,"Capacity of WAIT_INIT_LISTENERS: " + initListeners.size());
                for (AIDLBindStateListener listener : initListeners) {
                    listener.onInitComplete();
                }
                initListeners.clear();
            }
            notifyBindComplete();
        }

        /**
         * Receives the framework callbacks for the bindService call made in BindingState and
         * forwards them to the machine as messages.
         */
        class VSimServiceConnection implements ServiceConnection {
            private VSimServiceConnection() {
            }

            /**
             * The proxy is stored before message 1 is sent, so ConnectedState.enter finds a usable
             * service. The pending timeout 4 is removed so that a late timeout cannot trigger a
             * second bind.
             */
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Logger.info(TAG, "vsim service connected.");
                service.setService(IVSimService.Stub.asInterface(iBinder));
                sendMessage(1);
                removeMessages(4);
            }

            /**
             * Message 3 sends connected or working back to binding; disconnected and binding only
             * log it. Event 98 is published regardless of state.
             */
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.info(TAG, "disconnect service success");
                sendMessage(3);
                Dispatcher.getInstance().notifyEvent(98, null);
            }
        }

        class BindingState extends BaseState {
            /**
             * After a bindService call returns true, message 4 is posted this long ahead; if no
             * connection arrives first, the timeout runs retryBind.
             */
            private static final int BIND_DELAY_MS = 5000;
            private static final int MAX_BIND_TRY = 1;
            /**
             * Explicit action plus package: Android rejects implicit intents passed to bindService
             * from API 21 onward, so setPackage in the constructor is required.
             */
            private final Intent bindIntent = new Intent("com.huawei.android.vsim.service");
            /**
             * Survives leaving the state and is reset only when giving up. The first attempt
             * starts at 0, but a rebind after a lost connection starts at 1 and sends event 0 on
             * its first try.
             */
            private int bindCount = 0;

            BindingState() {
                super("BindingState");
                bindIntent.setPackage("com.huawei.skytone");
            }

            @Override
            public void enter() {
                super.enter();
                Logger.buildHeader(TAG, "current bindCount: " + bindCount);
                bindService();
            }

            /**
             * Post-increment compare, traced from 0: 0 >= 1 is false and the count becomes 1. If
             * that bind fails, retryBind sees 1 <= 1 and binds again; now 1 >= 1 sends event 0 and
             * the count becomes 2. A second failure makes retryBind give up. That is at most two
             * bindService calls.
             */
            private void bindService() {
                if (bindCount++ >= MAX_BIND_TRY) {
                    sendEventType(0);
                }
                if (!ContextUtils.getContext().bindService(bindIntent, serviceConnection,
                        Context.BIND_AUTO_CREATE)) {
                    Logger.error(TAG, "Bind aidl failed!");
                    retryBind();
                } else {
                    sendMessageDelayed(4, BIND_DELAY_MS);
                }
            }

            /**
             * Giving up enters the disconnected state, whose enter fails every queued listener.
             * The counter is reset so the next listener starts a fresh attempt, and event 2 is
             * published.
             */
            private void retryBind() {
                if (bindCount <= MAX_BIND_TRY) {
                    bindService();
                } else {
                    transitionTo(disconnectedState);
                    bindCount = 0;
                    sendEventType(2);
                }
            }

            /**
             * Event 1 follows the transition. The counter is not reset here, which is why a later
             * rebind starts above zero.
             */
            private void handleBound() {
                transitionTo(connectedState);
                sendEventType(1);
            }

            /**
             * super records any listener message first. Here such messages fall to the default
             * branch, but the listener stays queued and is completed when connected or
             * disconnected is entered.
             */
            @Override
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                switch (msg.what) {
                    case 4: // bind timeout
                        Logger.info(TAG, "Still binding. Timeout.");
                        retryBind();
                        break;
                    case 1: // service connected
                        handleBound();
                        break;
                    default:
                        Logger.info(TAG, "Unsupport msg for current type.");
                        break;
                }
                return true;
            }
        }

        /**
         * Initial state and the fallback after bind attempts are exhausted.
         */
        class DisconnectedState extends BaseState {
            DisconnectedState() {
                super("DisconnectedState");
            }

            /**
             * Unregisters the callback (a RemoteException is only logged) and restores the
             * placeholder api before failing all listeners, so a failed caller never sees the real
             * api.
             */
            @Override
            public void enter() {
                super.enter();
                try {
                    service.unregisterListener(callback);
                } catch (RemoteException e) {
                    Logger.error(TAG, "Invoke unregisterListener failed. Exception: "
                            + e.getMessage());
                }
                api = defaultApi;
                notifyBindFailed();
            }

            /**
             * Any listener message starts a bind attempt; the listener was already queued by super
             * and will be answered by whichever state comes next.
             */
            @Override
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                if (msg.what == 0) {
                    transitionTo(bindingState);
                } else {
                    Logger.info(TAG, "Unsupport msg for current type.");
                }
                return true;
            }
        }

        class ConnectedState extends BaseState {
            ConnectedState() {
                super("ConnectedState");
            }

            /**
             * The api is installed before bind listeners are notified, so a woken caller can use
             * it at once. registerListener gets null as its second argument. A registration
             * failure is only logged, and the state still counts as connected.
             */
            @Override
            public void enter() {
                super.enter();
                api = new VSimAIDLApi(service);
                try {
                    service.registerListener(callback, null);
                } catch (RemoteException e) {
                    Logger.error(TAG, "Invoke registerListener failed. Exception: "
                            + e.getMessage());
                }
                notifyBindComplete();
            }

            /**
             * A listener posted here is queued by super and, if it is a bind listener, completed
             * at once. Init listeners keep waiting. Message 2 comes from handleInitComplete;
             * message 3 comes from a lost service.
             */
            @Override
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                switch (msg.what) {
                    case 0: // listener added
                        notifyBindComplete();
                        break;
                    case 3: // binding lost
                        transitionTo(bindingState);
                        break;
                    case 2: // vsim init complete
                        transitionTo(workingState);
                        break;
                    default:
                        Logger.info(TAG, "Unsupport msg for current type.");
                        break;
                }
                return true;
            }
        }

        class WorkingState extends BaseState {
            WorkingState() {
                super("WorkingState");
            }

            /**
             * Posts the wifi-unavailable notice with code 80011, then completes init listeners
             * and, through notifyInitComplete, bind listeners.
             */
            @Override
            public void enter() {
                super.enter();
                NotifyHelper.getInstance().notifyWifiNotAvailable(80011);
                notifyInitComplete();
            }

            /**
             * Any new listener of either kind is completed at once. A repeated init message 2 is
             * only logged, and loss of the service sends the machine back to binding.
             */
            @Override
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                switch (msg.what) {
                    case 0: // listener added
                        notifyInitComplete();
                        break;
                    case 3: // binding lost
                        transitionTo(bindingState);
                        break;
                    default:
                        Logger.info(TAG, "Unsupport msg for current type.");
                        break;
                }
                return true;
            }
        }

        /**
         * Common base of all four states. Every state calls super.processMessage first, so queuing
         * happens before any notify runs for the same message.
         */
        class BaseState extends State {
            final String stateName;

            BaseState(String name) {
                stateName = name;
            }

            @Override
            public void enter() {
                super.enter();
                Logger.info(TAG, stateName + " enter.");
            }

            @Override
            public void exit() {
                super.exit();
                Logger.info(TAG, stateName + " exit.");
            }

            /**
             * Queues a listener from any message whose obj is an AIDLBindStateListener, whatever
             * its what, and ignores an unknown arg1 apart from logging it. The subclasses discard
             * the returned value and always report the message as handled.
             */
            @Override
            public boolean processMessage(Message msg) {
                Logger.info(TAG, "Current state: " + stateName + " handle msg: " + msg.what
                        + " arg1: " + msg.arg1 + " obj: " + msg.obj);
                if (null != msg.obj && msg.obj instanceof AIDLBindStateListener) {
                    switch (msg.arg1) {
                        case 1:
                            synchronized (bindListeners) {
                                bindListeners.add((AIDLBindStateListener) msg.obj);
                            }
                            break;
                        case 2:
                            synchronized (initListeners) {
                                initListeners.add((AIDLBindStateListener) msg.obj);
                            }
                            break;
                        default:
                            Logger.error(TAG, "unsupport arg1!");
                    }
                }
                return super.processMessage(msg);
            }

            /**
             * 发送事件通知
             *
             * @param eventType 事件类型
             */
            void sendEventType(int eventType) {
                // Publishes event 85 carrying event_type; BindingState uses 0 on a repeated bind
                // try, 1 on success and 2 on giving up.
                Bundle bundle = new Bundle();
                bundle.putInt("event_type", eventType);
                Dispatcher.getInstance().notifyEvent(85, bundle);
            }
        }

        /**
         * Registered with the service by ConnectedState. Incoming AIDL calls run on a binder
         * thread, so any machine state change is sent as a message rather than done directly.
         */
        class VSimCallback extends IVSimCallback.Stub {
            private VSimCallback() {
            }

            /**
             * Routes by event name: the first group is handled here and the rest in
             * dispatchResult, whose final branch logs unknown names. Status changes go through
             * VSim.getAIDLService() rather than the outer instance.
             */
            @Override
            public void onResult(String event, String value) throws RemoteException {
                Logger.buildHeader(TAG, "onResult event: " + event);
                if ("onVSimStatusChanged".equals(event)) {
                    VSim.getAIDLService().onVSimStatusChanged(value);
                } else if ("onDeviceStatusChanged".equals(event)) {
                    handleDeviceStatusChanged(value);
                } else if ("onMessage".equals(event)) {
                    handleMessage(value);
                } else if ("onServiceStateChanged".equals(event)) {
                    handleServiceStateChanged(value);
                } else if ("onSignalChanged".equals(event)) {
                    handleSignalChanged(value);
                } else if ("onMccChanged".equals(event)) {
                    Logger.info(TAG,"onMccChanged mcc:" + value);
                    Bundle bundle = new Bundle();
                    bundle.putString("mcc", value);
                    Dispatcher.getInstance().notifyEvent(96, bundle);
                } else if ("manualSwitchResult".equals(event)) {
                    Logger.info(TAG,"manualSwitchResult  " + value);
                    handleManualSwitchResult(value);
                } else if ("onNetStatusChanged".equals(event)) {
                    Logger.buildHeader(TAG, "onNetStatusChanged  " + value);
                    handleNetStatusChanged(value);
                } else {
                    dispatchResult(event, value);
                }
            }

            /**
             * retvalue is required; a missing one throws and nothing is sent. Otherwise event 144
             * is published under the key retValue.
             */
            private void handleManualSwitchResult(String value) {
                Logger.buildHeader(TAG, "manualSwitchResult");
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "manualSwitchResult value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    int retvalue = jo.getInt("retvalue");
                    Bundle bundle = new Bundle();
                    bundle.putInt("retValue", retvalue);
                    Dispatcher.getInstance().notifyEvent(144, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * For onInitComplete the state refresh runs after handleInitComplete, even when the
             * code is not 0 or the payload is blank or invalid.
             */
            private void dispatchResult(String event, String value) {
                if ("onInitComplete".equals(event)) {
                    handleInitComplete(value);
                    handleInitCompleteState();
                } else if ("onCoverageUpdated".equals(event)) {
                    handleCoverageUpdated(value);
                } else if ("onNormalProductExpired".equals(event)) {
                    handleNormalProductExpired(value);
                } else if ("onSpecifiedSyncSlaveFailed".equals(event)) {
                    handleSpecifiedSyncSlaveFailed(value);
                } else if ("onProductExpired".equals(event)) {
                    Logger.buildHeader(TAG,"onProductExpired.");
                    handleProductExpired(value);
                } else if ("onStrategyUpdate".equals(event)) {
                    handleStrategyUpdate(value);
                } else if ("onNotificationChanged".equals(event)) {
                    handleNotifyChanged(value);
                } else if ("onSimInfoUpdated".equals(event)) {
                    Dispatcher.getInstance()
                        .notifyEvent(84, null);
                } else if ("onStrategyEnabled".equals(event)) {
                    Dispatcher.getInstance()
                        .notifyEvent(92, null);
                } else if ("notifyBdReportUrl".equals(event)) {
                    handleBdUrlChanged(value);
                } else if ("arrivalExecuteChanged".equals(event)) {
                    handleArrivalExecuteChanged(value);
                } else {
                    Logger.buildHeader(TAG, event + " onResult has not defined");
                }
            }

            /**
             * newStatus is read before event 11 goes to VSimStateManager, so the event 6 bundle
             * holds the state as it was before that dispatch. It carries only newStatus, without
             * the other keys onVSimStatusChanged sets.
             */
            private void handleInitCompleteState() {
                Logger.buildHeader(TAG, "update VSim status");
                Bundle bundle = new Bundle();
                bundle.putInt("newStatus", VSim.getStateHolder().getVSimState());
                VSimStateManager.getInstance().dispatchEvent(11, null);
                Dispatcher.getInstance().notifyEvent(6, bundle);
            }

            /**
             * A null parse result drops the event; otherwise the id, mcc and switch flag go out as
             * event 70.
             */
            private void handleArrivalExecuteChanged(String value) {
                ArrivalExecuteRes arrivalExecuteRes = JsonUtils.fromJson(value, ArrivalExecuteRes.class);
                if (arrivalExecuteRes == null) {
                    Logger.warn(TAG, "onNotifyArrivalExecuteChanged: arrivalExecuteRes is null");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("id", arrivalExecuteRes.getId());
                bundle.putString("mcc", arrivalExecuteRes.getMcc());
                bundle.putBoolean("isTurnOn", arrivalExecuteRes.isSwitchFlag());
                Dispatcher.getInstance().notifyEvent(70, bundle);
            }

            /**
             * Each field is optional: an absent string becomes null and an absent errCode becomes
             * -1. A field present with the wrong type throws, and nothing is sent.
             */
            private void handleSpecifiedSyncSlaveFailed(String value) {
                Logger.buildHeader(TAG, "onSpecifiedSyncSlaveFailed");
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "onSpecifiedSyncSlaveFailed value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    String type = jo.has("type") ? jo.getString("type") : null;
                    int errCode = jo.has("errCode") ? jo.getInt("errCode") : -1;
                    String orderId = jo.has("orderId") ? jo.getString("orderId") : null;
                    String couponId = jo.has("couponId") ? jo.getString("couponId") : null;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("errCode", errCode);
                    bundle.putString("orderId", orderId);
                    bundle.putString("couponId", couponId);
                    Dispatcher.getInstance().notifyEvent(80, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception.");
                }
            }

            /**
             * Only status 2 produces event 22; other values are ignored, and a missing status is
             * logged as a JSON error.
             */
            private void handleDeviceStatusChanged(String value) {
                Logger.buildHeader(TAG, "onDeviceStatusChanged");
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "onDeviceStatusChanged value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    int status = jo.getInt("status");
                    if (status == 2) {
                        Dispatcher.getInstance()
                            .notifyEvent(22, null);
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * The opt getters never throw, so missing fields arrive as 0 or false; event 110 is
             * always sent for this message.
             */
            private void handleTravelsInfo(JSONObject jo) {
                int srvCode = jo.optInt("srvCode");
                boolean suggestReq = jo.optBoolean("suggestReq");
                boolean isRedHot = jo.optBoolean("redhot");
                Bundle bundle = new Bundle();
                bundle.putInt("srvCode", srvCode);
                bundle.putBoolean("suggestReq", suggestReq);
                bundle.putBoolean("redhot", isRedHot);
                Logger.info(TAG, "onTravelsInfoChanged(), srvCode:" + srvCode +
                        ",suggestReq:" + suggestReq +
                        "redhot=" + isRedHot);
                Dispatcher.getInstance().notifyEvent(110, bundle);
            }

            /**
             * Missing fields arrive as 0, an empty desc or false; event 119 is always sent.
             */
            private void handleTravelLocal(JSONObject jo) {
                int code = jo.optInt("code");
                String desc = jo.optString("desc");
                int srvCode = jo.optInt("srvCode");
                boolean isRedHot = jo.optBoolean("redhot");
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("desc", desc);
                bundle.putInt("srvCode", srvCode);
                bundle.putBoolean("redhot", isRedHot);
                Logger.info(TAG, "onTravelLocalChanged(), srvCode:" + srvCode +
                        ",redhot:" + isRedHot);
                Dispatcher.getInstance().notifyEvent(119,
                        bundle);
            }

            /**
             * code is required; desc defaults to an empty string and isDel to false. Traced: 80027
             * sends event 110 and stops, while 80028 sends event 119 and still falls through to
             * notifyMessage. Any code not consumed by handleMessageCode also reaches
             * notifyMessage.
             */
            private void handleMessage(String value) {
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "onMessage value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    int code = jo.getInt("code");
                    Logger.info(TAG, "aidl onMessage " + code);
                    String desc = "";
                    if (jo.has("desc")) {
                        desc = jo.getString("desc");
                    }
                    boolean isDel = jo.has("isDel") ? jo.getBoolean(
                            "isDel") : false;

                    if (handleMessageCode(code, desc, isDel)) {
                        return;
                    }
                    if (code == 80027) {
                        handleTravelsInfo(jo);
                        return;
                    }

                    if (code == 80028) {
                        handleTravelLocal(jo);
                    }

                    NotifyHelper.getInstance().notifyMessage(code, desc);
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * Checks run in a fixed order and the first match wins. true means the code is
             * consumed, so the caller skips the travel handlers and NotifyHelper.notifyMessage.
             * Codes 80021 and 90060 are handled by the outer static handleSpecialCode.
             */
            private boolean handleMessageCode(int code, String desc, boolean isDel) {
                if (handleNetCode(code)) {
                    return true;
                }

                if (handleSimCode(code)) {
                    return true;
                }

                if (code == 80017) {
                    Dispatcher.getInstance()
                        .notifyEvent(55, null);
                    return true;
                }

                if (code == 80018) {
                    Dispatcher.getInstance()
                        .notifyEvent(60, null);
                    return true;
                }

                if (code == 80019) {
                    Dispatcher.getInstance()
                        .notifyEvent(61, null);
                    return true;
                }
                // For 80020, desc carries a JSON pay-status payload, parsed separately; the code
                // counts as consumed even if parsing fails.
                if (code == 80020) {
                    handlePayStatusChanged(desc);
                    Logger.buildHeader(TAG, "notifyPayStatusChanged");
                    return true;
                }

                if (code == 80023) {
                    Dispatcher.getInstance()
                            .notifyEvent(74, null);
                    return true;
                }
                // 90050 publishes event 103 with the fixed type value mini.
                if (code == 90050) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "mini");
                    Dispatcher.getInstance().notifyEvent(103, bundle);
                    return true;
                }

                if (VSimAIDLInterface.handleSpecialCode(code, desc)) {
                    return true;
                }

                // 80022 is the only code that forwards the isDel flag read in handleMessage.
                if (code == 80022) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isDel", isDel);
                    Dispatcher.getInstance().notifyEvent(75, bundle);
                    return true;
                }

                if (code == 80024) {
                    Dispatcher.getInstance().notifyEvent(77, null);
                    return true;
                }

                // desc is forwarded unparsed for 80025 here, and for 80026 below under the key
                // cause.
                if (code == 80025) {
                    Bundle bundle = new Bundle();
                    bundle.putString("offline_getslave_message", desc);
                    Dispatcher.getInstance()
                        .notifyEvent(79, bundle);
                    return true;
                }
                if (code == 80026) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cause", desc);
                    Dispatcher.getInstance().notifyEvent(101, bundle);
                    return true;
                }
                if (code == 80029) {
                    Dispatcher.getInstance().notifyEvent(141, null);
                    return true;
                }
                return false;
            }

            /**
             * Maps 80014, 80015 and 80016 to events 52, 54 and 53 respectively, none with a
             * bundle.
             */
            private boolean handleSimCode(int code) {
                if (code == 80015) {
                    Dispatcher.getInstance()
                        .notifyEvent(53, null);
                    return true;
                }

                if (code == 80016) {
                    Dispatcher.getInstance()
                        .notifyEvent(54, null);
                    return true;
                }

                if (code == 80014) {
                    Dispatcher.getInstance().notifyEvent(52, null);
                    return true;
                }
                return false;
            }

            /**
             * 90014 and 90013 go straight to NotifyHelper and publish no Dispatcher event.
             */
            private boolean handleNetCode(int code) {
                if (code == 90014) {
                    NotifyHelper mNotifyHelper = NotifyHelper.getInstance();
                    mNotifyHelper.notifyWifiRestore2();
                    return true;
                }
                if (code == 90013) {
                    NotifyHelper mNotifyHelper = NotifyHelper.getInstance();
                    mNotifyHelper.notifyWifiNotAvailable2();
                    return true;
                }
                return false;
            }

            /**
             * Uses an empty check, not a blank check, so whitespace reaches the parser and fails
             * as a logged JSON error. Both pay status fields are required.
             */
            private void handlePayStatusChanged(String value) {
                if (TextUtils.isEmpty(value)) {
                    Logger.error(TAG, "notifyPayStatusChanged, desc is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    int newPayStatus = jo.getInt("new_pay_status");
                    int lastPayStatus = jo.getInt("last_pay_status");
                    Bundle bundle = new Bundle();
                    bundle.putInt("new_pay_status", newPayStatus);
                    bundle.putInt("last_pay_status", lastPayStatus);
                    Dispatcher.getInstance().notifyEvent(143, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "notifyPayStatusChanged exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * All three fields are required. subId is read while the bundle is built, so if it is
             * missing the log line is written, then the exception is thrown and event 8 is not
             * sent.
             */
            private void handleServiceStateChanged(String value) {
                Logger.buildHeader(TAG, "onServiceStateChanged");
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "onRoamChanged value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    int dataRegState = jo.getInt("dataRegState");
                    int voiceRegState = jo.getInt("voiceRegState");
                    Logger.info(TAG, "service state dataRegState: " + dataRegState
                            + ", voiceRegState: " + voiceRegState);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subId", jo.getInt("subId"));
                    bundle.putInt("dataRegState", dataRegState);
                    bundle.putInt("voiceRegState", voiceRegState);
                    Dispatcher.getInstance()
                        .notifyEvent(8, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * Both level and subId are required; if either is missing, event 23 is not sent.
             */
            private void handleSignalChanged(String value) {
                Logger.buildHeader(TAG, "onSignalChanged");
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "onSignalChanged value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    Bundle bundle = new Bundle();
                    bundle.putInt("level", jo.getInt("level"));
                    bundle.putInt("subId", jo.getInt("subId"));
                    Dispatcher.getInstance()
                        .notifyEvent(23, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * Only code 0 advances the machine: it cancels any pending timeout 4 and sends message
             * 2. The connected state turns that into working, and every other state logs and
             * ignores it.
             */
            private void handleInitComplete(String value) {
                Logger.buildHeader(TAG, "onInitComplete");
                if (StringUtils.isBlank(value, true)) {
                    Logger.error(TAG, "onInitComplete value is empty");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(value);
                    int code = jo.getInt("code");
                    if (code == 0) {
                        removeMessages(4);
                        sendMessage(2);
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, "JSON exception: ");
                    Logger.buildHeader(TAG, "Details: " + e.getMessage());
                }
            }

            /**
             * data starts as an empty CoverageData, so the finally block publishes event 56 even
             * when parsing throws. A null value returns before any event.
             */
            private void handleCoverageUpdated(String value) {
                Logger.buildHeader(TAG, "onCoverageUpdated");
                if (value == null) {
                    Logger.error(TAG, "null value in onCoverageUpdated");
                    return;
                }
                CoverageData data = new CoverageData(null,
                        null, null, null);
                try {
                    JSONObject jo = new JSONObject(value);
                    data = (CoverageData) CoverageCache.parseCoverage(jo).getData();
                } catch (JSONException e) {
                    Logger.error(TAG, "JSONException onCoverageUpdated");
                } finally {
                    Dispatcher.getInstance()
                        .notifyEvent(56, data.toBundle());
                }
            }

            /**
             * Same event 66 as handleProductExpired, told apart by type 1 here and 0 there; the
             * raw value, possibly null, is the orderId.
             */
            private void handleNormalProductExpired(String value) {
                Logger.buildHeader(TAG, "onNormalProductExpired");
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("orderId", value);
                Dispatcher.getInstance()
                    .notifyEvent(66, bundle);
            }

            private void handleProductExpired(String value) {
                Logger.buildHeader(TAG, "onProductExpired");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", value);
                bundle.putInt("type", 0);
                Dispatcher.getInstance()
                    .notifyEvent(66, bundle);
            }

            /**
             * Event 82 is always published. The bundle lacks orderUsedInfo when content is empty
             * or not valid JSON, and the sub-objects are built from optJSONObject results, which
             * may be null.
             */
            private void handleStrategyUpdate(String content) {
                Logger.info(TAG, "onStrategyUpdate is start");
                Bundle bundle = new Bundle();
                if (!StringUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        OrderUsedInfo.Builder builder = OrderUsedInfo.newBuilder();
                        builder.setExtTrafficInfo(ExtTrafficInfo.fromJson(
                                jsonObject.optJSONObject("extTrafficInfo")));
                        builder.setRebuyPolicy(RebuyPolicy.fromJson(
                                jsonObject.optJSONObject("rebuyPolicy")));
                        builder.setLocalUsed(LocalUsed.fromJson(
                                jsonObject.optJSONObject("localUsed")));
                        builder.setOrderType(jsonObject.optInt("extendTraffic"));
                        builder.setRemainCount(jsonObject.optInt("localNormalUsed"));
                        builder.setIsAutoRebuy(jsonObject.optBoolean("isUsingTrial"));
                        bundle.putSerializable("orderUsedInfo", builder.build());
                    } catch (JSONException e) {
                        Logger.error(TAG, "onStrategyUpdate JSON exception");
                    }
                }
                Dispatcher.getInstance().notifyEvent(82, bundle);
            }

            /**
             * A null value sends nothing; a missing retvalue is published as 0 under event 83.
             */
            private void handleNotifyChanged(String value) {
                Logger.info(TAG, "onNotifyChanged is start");
                if (value == null) {
                    Logger.error(TAG, "null value in onNotifyChanged");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    int retvalue = jsonObject.optInt("retvalue");
                    Bundle bundle = new Bundle();
                    bundle.putInt("retvalue", retvalue);
                    Logger.info(TAG, "onNotifyChanged send event");
                    Dispatcher.getInstance().notifyEvent(83, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "onNotifyChanged JSON exception");
                }
            }

            /**
             * optString returns an empty string for a missing key, so event 100 is still sent,
             * with an empty reportUrl.
             */
            private void handleBdUrlChanged(String value) {
                Logger.info(TAG, "onNotifyBdUrlChanged is start");
                if (value == null) {
                    Logger.error(TAG, "null value in onNotifyBdUrlChanged");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String reportUrl = jsonObject.optString("bdReportUrl");
                    if (reportUrl == null) {
                        Logger.error(TAG, "null retValue in onNotifyBdUrlChanged");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("reportUrl", reportUrl);
                    Logger.info(TAG, "onNotifyBdUrlChanged send event");
                    Dispatcher.getInstance().notifyEvent(100, bundle);
                } catch (JSONException e) {
                    Logger.error(TAG, "onNotifyBdUrlChanged JSON exception");
                }
            }

            /**
             * Parsing goes through a dedicated deserializer; a null value or a null parse result
             * is logged as a warning and nothing is notified.
             */
            private void handleNetStatusChanged(String value) {
                Logger.buildHeader(TAG, "onNetStatusChanged is start");
                if (value == null) {
                    Logger.warn(TAG, "null value in onWeakNetStatusChanged");
                    return;
                }

                NetStatusNotifyInfo weakNetInfo = JsonUtils.parseWithDeserializer(value,
                    NetStatusNotifyInfo.class, NetStatusNotifyInfoDeserializer.INSTANCE);
                if (weakNetInfo == null) {
                    Logger.warn(TAG, "weakNetInfo is null");
                    return;
                }

                NotifyHelper.getInstance().notifyWeakNetStatusChanged(weakNetInfo);
            }
        }

        interface BindMessageType {
        }

        interface AIDLEvent {
        }
    }

    /**
     * Every callback runs on the machine's thread while the notifying list's lock is held. A slow
     * callback therefore delays the machine and blocks any thread queuing into the same list.
     */
    public interface AIDLBindStateListener {
        /**
         * 绑定失败. 仅当aidl与应用强制断开后会触发此接口
         */
        void onBindFailed();

        /**
         * 绑定成功
         */
        void onBindComplete();

        /**
         * 初始化完成
         */
        void onInitComplete();
    }

    /**
     * Called from handleMessageCode after the fixed codes. 80021 forwards desc as event 73. For
     * 90060 the cache is updated with an over-threshold state before event 115 is sent, so
     * receivers of 115 see the new cache state. Other codes return false.
     */
    private static boolean handleSpecialCode(int code,String desc){
        if(code == 80021){
            Logger.buildHeader(TAG, "Dual card manage window pop.");
            Bundle bundle = new Bundle();
            bundle.putString("dual_card_manage_msg", desc);
            Dispatcher.getInstance()
                .notifyEvent(73, bundle);
            return true;
        }
        // wifi热点超过门限
        if (code == 90060) {
            WifiApState mWifiApState = new WifiApState();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", true);
            mWifiApState.setOverThreshold(true);
            WifiApBarControllerCache mWifiApBarControllerCache =
                WifiApBarControllerCache.getInstance();
            mWifiApBarControllerCache.updateState(mWifiApState);
            Dispatcher.getInstance()
                .notifyEvent(115, bundle);
            return true;
        }
        return false;
    }
}
