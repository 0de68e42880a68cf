/*
 * Binds to a remote VSim service over AIDL, reports whether binding and service initialization
 * succeeded, and turns the service's callbacks into local events. A private state machine moves
 * through Disconnected, Binding, Connected and Working states; the public query methods post a
 * callback message to it and hand back a future that the machine completes with true or false.
 * While connected, getApi returns a wrapper around the bound service; otherwise it returns a no-op
 * placeholder. The callback stub receives (event name, JSON string) pairs from the service, parses
 * them and republishes them as Bundles on EventDispatcher under numeric event ids. An
 * onInitComplete result with code 0 is what moves the machine from Connected to Working and
 * releases callers waiting for initialization.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sm.State;
import com.huawei.hiskytone.base.common.sm.StateMachine;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.model.vsim.ExtTrafficInfo;
import com.huawei.hiskytone.model.vsim.LocalUsedTraffic;
import com.huawei.hiskytone.model.vsim.RebuyPolicy;
import com.huawei.hiskytone.model.vsim.VsimInfo;
import com.huawei.hiskytone.model.vsim.VsimInfo2;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.interfaces.aidl.core.NotNullVsimService;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.NullVSimAIDLApiImpl;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.hms.network.networkkit.api.MessageCodeEvent;
import com.huawei.skytone.easy.bundle.BundleCodec;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.ArrivalExecuteRes;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfoDeserializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared for the CHINA and SOUTHEAST_ASIA regions and registered as the VSimStatusService hub
 * implementation, built through VSimAidlServiceCreator so hub callers share one instance.
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA),
      @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = VSimStatusService.class, creator = VSimAidlServiceImpl.VSimAidlServiceCreator.class)
public final class VSimAidlServiceImpl implements VSimStatusService {
    private static final String TAG = "VSimAIDLServiceImpl";
    // Built and started when the instance is created, so it sits in Disconnected from the start;
    // no bind happens until the first listener message arrives.
    private final BindStateMachine stateMachine = new BindStateMachine();

    public VSimAidlServiceImpl() {
    }

    // Only queues a bind listener message; the state machine later calls onBindComplete or
    // onBindFailed on the callback from its own message handling.
    private void bindAsync(@NonNull final BindCallback callback) {
        Logger2.info(TAG, "bindAIDL async begin");
        this.stateMachine.addBindListener(callback);
    }

    // Queues an init listener, which is released only when the machine reaches Working or enters
    // Disconnected, never by the bind alone.
    private void bindUntilInitCompleteAsync(@NonNull final BindCallback callback) {
        Logger2.info(TAG, "bindAIDLUntilInitComplete async begin");
        this.stateMachine.addInitListener(callback);
    }

    // Handles the two message codes also reachable through dispatchSpecialCode; returns true when
    // the code was consumed so the caller stops searching, and false for any other code.
    private static boolean handleSpecialCode(int code, final String desc) {
        // The desc string is forwarded unchanged under "dual_card_manage_msg" with event 73.
        if (code == 80021) {
            Logger2.debug(TAG, "Dual card manage window pop.");
            final Bundle bundle = new Bundle();
            bundle.putString("dual_card_manage_msg", desc);
            EventDispatcher.getInstance().notifyEvent(73, bundle);
            return true;
        }
        // Marks the shared WifiApState as over threshold on VSimService before publishing event
        // 115, so listeners of that event see the updated state.
        if (code == 90060) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", true);
            final WifiApState wifiApState = new WifiApState();
            wifiApState.setOverThreshold(true);
            VSimService.get().initWifiApState(wifiApState);
            EventDispatcher.getInstance().notifyEvent(115, bundle);
            return true;
        }
        return false;
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public AsyncTasks<Boolean> checkVSimActivation() {
        Logger2.info(TAG, "bindAIDLUntilInitComplete sync begin");
        final BindFutureCallback callback = new InitSuccessCallback();
        bindUntilInitCompleteAsync(callback);
        return callback.getFuture();
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public AsyncTasks<Boolean> queryVSimStatus() {
        Logger2.info(TAG, "bindAIDL sync begin");
        final BindFutureCallback callback = new BindSuccessCallback();
        bindAsync(callback);
        return callback.getFuture();
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public boolean isRegistered() {
        Logger2.info(TAG, "bindAIDLUntilInitComplete sync begin");
        final boolean booleanResult = CallResults.getBooleanResult(checkVSimActivation().awaitResult(), false);
        Logger2.info(TAG, "bindAIDLUntilInitComplete sync end. ret= " + booleanResult);
        return booleanResult;
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public void setToken(final String value) {
        if (StringUtils3.isEmptyOrBlank(value, true)) {
            Logger2.error(TAG, "onVSimStatusChanged value is empty");
            return;
        }
        try {
            final JSONObject json = new JSONObject(value);
            // "laststatus" and "newstatus" are required: if either is missing getInt throws and
            // the whole update is discarded, while every other field falls back to a default.
            final int lastStatus = json.getInt("laststatus");
            final int newStatus = json.getInt("newstatus");
            final int enableTime = json.optInt("enablevsimtime", -1);
            final int cardType = json.optInt("cardtype", -1);
            // A missing "slaveabnormal" defaults to true, which the bundle stores as false because
            // the value is negated below.
            final boolean slaveAbnormal = json.optBoolean("slaveabnormal", true);
            final boolean renewalFlag = json.optBoolean("renewalflag", false);
            final String offlineOrderId = json.optString("offline_orderId", null);
            final String offlineCouponId = json.optString("offline_couponId", null);
            final String manualOrderId = json.optString("manual_orderId", null);
            final boolean manualSwitch = json.optBoolean("manual_switch", false);
            Logger2.info(TAG, "VSim state change lastStatus: " + lastStatus + ", newStatus: " + newStatus + ", cardType: " + cardType + ", enableTime: " + enableTime + ", slaveAbnormal: " + slaveAbnormal + ", renewalflag: " + renewalFlag + ", manualSwitch" + manualSwitch);
            final Bundle bundle = new Bundle();
            bundle.putInt("lastStatus", lastStatus);
            bundle.putInt("newStatus", newStatus);
            bundle.putInt("enablevsimtime", enableTime);
            bundle.putInt("cardtype", cardType);
            // The bundle value is the negation of the JSON value, so for example "slaveabnormal":
            // false arrives to listeners as true.
            bundle.putBoolean("slaveabnormal", !slaveAbnormal);
            bundle.putBoolean("renewalflag", renewalFlag);
            // The bundle keys differ from the JSON keys in spelling, for example "offline_orderId"
            // becomes "offLineOrderId", so listeners must read the bundle names.
            bundle.putString("offLineOrderId", offlineOrderId);
            bundle.putString("offlineCouponId", offlineCouponId);
            bundle.putBoolean("manualSwitch", manualSwitch);
            bundle.putString("manualOrderId", manualOrderId);
            EventDispatcher.getInstance().notifyEvent(6, bundle);
        } catch (JSONException ex) {
            Logger2.error(TAG, "onVSimStatusChanged get error");
        }
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public boolean isVSimSupported() {
        Logger2.info(TAG, "bindAIDL begin");
        // Blocking form of queryVSimStatus with false as the fallback when the future yields no
        // boolean.
        final boolean booleanResult = CallResults.getBooleanResult(queryVSimStatus().awaitResult(), false);
        Logger2.info(TAG, "bindAIDL end: ret =" + booleanResult);
        return booleanResult;
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public SwitchHandler getApi() {
        return this.stateMachine.api;
    }

    @Override // com.huawei.hms.network.networkkit.api.VSimStatusService
    public boolean isVSimActivate() {
        Logger2.debug(TAG, "isVSimActivate start");
        // Treats the four status values 0, 301, 302 and 101 as inactive; every other status
        // returned by the manager counts as active.
        final int status = VSimManager2.getApi().getVSimStatus();
        if (status == 0 || status == 301 || status == 302 || status == 101) {
            return false;
        }
        return true;
    }

    // Package-level bridge that lets the nested callback stub reuse the private static
    // special-code handling.
    static boolean dispatchSpecialCode(int code, String desc) {
        return handleSpecialCode(code, desc);
    }

    // Serializes all binding work: listener registrations, service connect and disconnect, the
    // bind timeout and init completion all arrive as messages, and only the current state decides
    // what each one means.
    private static class BindStateMachine extends StateMachine {
        /**
         * Placeholder handed out from getApi both before the first bind and again each time
         * Disconnected is entered.
         */
        private static final SwitchHandler NO_OP_API = new NullVSimAIDLApiImpl();
        /**
         * Written only in state enter methods and read from any caller thread through getApi,
         * hence volatile.
         */
        private volatile SwitchHandler api = NO_OP_API;
        /**
         * The same stub instance is registered on entering Connected and unregistered on entering
         * Disconnected, so the service never holds two of this machine's callbacks.
         */
        private final IVSimCallback vsimCallback = new VSimCallbackStub();
        private final ServiceConnection serviceConnection = new VSimServiceConnection();
        /**
         * Holds the bound service; onServiceConnected stores the binder here before the state
         * machine is told about the connection, and the api wrapper built in Connected reads
         * through it.
         */
        private final NotNullVsimService aidlClient = new NotNullVsimService();
        /**
         * Callbacks waiting for a bind or for init; each list is guarded by its own monitor and
         * emptied after every notification, so a callback is notified at most once.
         */
        private final List<BindCallback> waitBindListeners = new ArrayList<>(3);
        private final List<BindCallback> waitInitListeners = new ArrayList<>(3);
        private final State disconnectedState = new DisconnectedState();
        private final State bindingState = new BindingState();
        private final State connectedState = new ConnectedState();
        private final State workingState = new WorkingState();

        /**
         * Field initializers have already built all four states when this body runs, so they can
         * be added here; Disconnected is the initial state and start() begins message handling.
         */
        BindStateMachine() {
            super("VSimAIDLServiceImpl-SM");
            addState(this.disconnectedState);
            addState(this.bindingState);
            addState(this.connectedState);
            addState(this.workingState);
            setInitialState(this.disconnectedState);
            start();
        }

        /**
         * Calls onBindComplete on each waiting bind listener and then empties the list; it leaves
         * init listeners untouched, so they keep waiting for Working.
         */
        private void notifyBindComplete() {
            Logger2.info(VSimAidlServiceImpl.TAG, "notifyBindComplete");
            synchronized (this.waitBindListeners) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "Capacity of WAIT_BIND_LISTENERS: " + this.waitBindListeners.size());
                Iterator<BindCallback> it = this.waitBindListeners.iterator();
                while (it.hasNext()) {
                    it.next().onBindComplete();
                }
                this.waitBindListeners.clear();
            }
        }

        /**
         * Fails both lists: bind listeners and init listeners each get onBindFailed, which
         * completes their futures with false, and both lists are cleared.
         */
        private void notifyBindFailed() {
            Logger2.info(VSimAidlServiceImpl.TAG, "notifyBindFailed");
            synchronized (this.waitBindListeners) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "Capacity of WAIT_BIND_LISTENERS: " + this.waitBindListeners.size());
                Iterator<BindCallback> it = this.waitBindListeners.iterator();
                while (it.hasNext()) {
                    it.next().onBindFailed();
                }
                this.waitBindListeners.clear();
            }
            synchronized (this.waitInitListeners) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "Capacity of WAIT_INIT_LISTENERS: " + this.waitInitListeners.size());
                Iterator<BindCallback> it2 = this.waitInitListeners.iterator();
                while (it2.hasNext()) {
                    it2.next().onBindFailed();
                }
                this.waitInitListeners.clear();
            }
        }

        /**
         * Releases init listeners first, then bind listeners, since reaching Working also means
         * the bind has succeeded.
         */
        private void notifyInitComplete() {
            Logger2.info(VSimAidlServiceImpl.TAG, "notifyInitComplete");
            synchronized (this.waitInitListeners) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "Capacity of WAIT_INIT_LISTENERS: " + this.waitInitListeners.size());
                Iterator<BindCallback> it = this.waitInitListeners.iterator();
                while (it.hasNext()) {
                    it.next().onInitComplete();
                }
                this.waitInitListeners.clear();
            }
            notifyBindComplete();
        }

        /**
         * Listener registrations travel as what 0 with the listener type in arg1 and the callback
         * in obj; BaseState.processMessage reads those fields to file the callback.
         */
        private Message newCallbackMessage(int type, BindCallback listener) {
            Message message = new Message();
            message.what = 0;
            message.obj = listener;
            message.arg1 = type;
            return message;
        }

        /**
         * Receives callbacks from the bound service; when the service calls across processes these
         * methods run on binder threads, and they only parse input and post events or messages,
         * never touching the listener lists directly.
         */
        private class VSimCallbackStub extends IVSimCallback.Stub {
            private VSimCallbackStub() {
            }

            /**
             * Maps three card-state codes to events 53, 54 and 52 with no payload; returns false
             * for any other code.
             */
            private boolean dispatchCardStateEvent(int messageCode) {
                if (messageCode == 80015) {
                    EventDispatcher.getInstance().notifyEvent(53, null);
                    return true;
                } else if (messageCode == 80016) {
                    EventDispatcher.getInstance().notifyEvent(54, null);
                    return true;
                } else if (messageCode != 80014) {
                    return false;
                } else {
                    EventDispatcher.getInstance().notifyEvent(52, null);
                    return true;
                }
            }

            /**
             * Tries each code group in turn and returns true as soon as one consumes the code;
             * false means no mapping matched, and onMessage then applies its own fallback
             * handling.
             */
            private boolean dispatchMessageCode(int messageCode, String desc, boolean isDel) {
                if (dispatchSimEvent(messageCode)) {
                    return true;
                }
                if (dispatchCardStateEvent(messageCode)) {
                    return true;
                }
                if (messageCode == 80017) {
                    EventDispatcher.getInstance().notifyEvent(55, null);
                    return true;
                } else if (messageCode == 80018) {
                    EventDispatcher.getInstance().notifyEvent(60, null);
                    return true;
                } else if (messageCode == 80019) {
                    EventDispatcher.getInstance().notifyEvent(61, null);
                    return true;
                } else if (messageCode == 80020) {
                    // The payment status comes from desc, which must itself be a JSON object
                    // holding both pay status fields.
                    onPayStatusChanged(desc);
                    Logger2.debug(VSimAidlServiceImpl.TAG, "notifyPayStatusChanged");
                    return true;
                } else if (messageCode == 80023) {
                    EventDispatcher.getInstance().notifyEvent(74, null);
                    return true;
                } else if (messageCode == 90050) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("type", "mini");
                    EventDispatcher.getInstance().notifyEvent(103, bundle);
                    return true;
                } else if (VSimAidlServiceImpl.dispatchSpecialCode(messageCode, desc)) {
                    return true;
                } else {
                    if (messageCode == 80022) {
                        final Bundle bundle = new Bundle();
                        // isDel comes from the outer message JSON and defaults to false when
                        // absent.
                        bundle.putBoolean("isDel", isDel);
                        EventDispatcher.getInstance().notifyEvent(75, bundle);
                        return true;
                    } else if (messageCode == 80031) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("orderId", desc);
                        EventDispatcher.getInstance().notifyEvent(158, bundle);
                        return true;
                    } else if (messageCode == 80024) {
                        EventDispatcher.getInstance().notifyEvent(77, null);
                        return true;
                    } else if (messageCode == 80025) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("offline_getslave_message", desc);
                        EventDispatcher.getInstance().notifyEvent(79, bundle);
                        return true;
                    } else if (messageCode == 80026) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("cause", desc);
                        EventDispatcher.getInstance().notifyEvent(101, bundle);
                        return true;
                    } else if (messageCode != 80029) {
                        return false;
                    } else {
                        EventDispatcher.getInstance().notifyEvent(141, null);
                        return true;
                    }
                }
            }

            /**
             * Handles the two Wi-Fi related codes through NotifyHelper instead of EventDispatcher.
             */
            private boolean dispatchSimEvent(int messageCode) {
                if (messageCode == 90014) {
                    NotifyHelper.getInstance().notifyWifiRestore2();
                    return true;
                } else if (messageCode != 90013) {
                    return false;
                } else {
                    NotifyHelper.getInstance().notifyWifiNotAvailable2();
                    return true;
                }
            }

            /**
             * Second-level dispatch for onResult events not handled directly in onResult; unknown
             * event names are only logged.
             */
            private void dispatchOnResult(String event, String value) {
                if ("onInitComplete".equals(event)) {
                    // Posts init completion to the machine when the JSON code is 0, then always
                    // republishes the current status, whatever the code was.
                    onInitComplete(value);
                    Logger2.debug(VSimAidlServiceImpl.TAG, "update VSim status");
                    final Bundle bundle = new Bundle();
                    // Event 6 here carries only newStatus, read back from VSimManager2 rather than
                    // from the callback, unlike the full bundle built by setToken.
                    bundle.putInt("newStatus", VSimManager2.getApi().getVSimStatus());
                    VSimStateManager.getInstance().dispatchEvent(11, null);
                    EventDispatcher.getInstance().notifyEvent(6, bundle);
                } else if ("onCoverageUpdated".equals(event)) {
                    onCoverageUpdated(value);
                } else if ("onNormalProductExpired".equals(event)) {
                    onNormalProductExpired(value);
                } else if ("onSpecifiedSyncSlaveFailed".equals(event)) {
                    onSpecifiedSyncSlaveFailed(value);
                } else if ("onProductExpired".equals(event)) {
                    Logger2.debug(VSimAidlServiceImpl.TAG, "onProductExpired.");
                    onProductExpired(value);
                } else if ("onStrategyUpdate".equals(event)) {
                    onStrategyUpdate(value);
                } else if ("onNotificationChanged".equals(event)) {
                    onNotifyChanged(value);
                } else if ("onSimInfoUpdated".equals(event)) {
                    EventDispatcher.getInstance().notifyEvent(84, null);
                } else if ("onStrategyEnabled".equals(event)) {
                    EventDispatcher.getInstance().notifyEvent(92, null);
                } else if ("notifyBdReportUrl".equals(event)) {
                    onBdUrlChanged(value);
                } else if ("arrivalExecuteChanged".equals(event)) {
                    onArrivalExecuteChanged(value);
                } else if ("realNameAuthCacheUpdate".equals(event)) {
                    EventDispatcher.getInstance().notifyEvent(155, null);
                } else if ("notifyFenceFastEnableExecute".equals(event)) {
                    onFenceFastEnableExecute(value);
                } else if ("onPayAfterUseConfigChanged".equals(event)) {
                    onPayAfterUseConfigChanged(value);
                } else {
                    Logger2.debug(VSimAidlServiceImpl.TAG, event + " onResult has not defined");
                }
            }

            /**
             * Only a JSON object whose "code" is 0 counts as successful init; any other code,
             * blank input or parse failure leaves the machine where it is.
             */
            private void onInitComplete(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onInitComplete");
                if (StringUtils3.isEmptyOrBlank(value, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onInitComplete value is empty");
                    return;
                }
                try {
                    if (new JSONObject(value).getInt("code") == 0) {
                        // Cancel the bind timeout and report that initialization has finished.
                        BindStateMachine.this.removeMessages(4);
                        BindStateMachine.this.sendEmptyMessage(2);
                    }
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            private void onArrivalExecuteChanged(String value) {
                // A null parse result, whether from bad JSON or null input, skips event 70
                // entirely.
                ArrivalExecuteRes arrivalExecuteRes = JsonUtils.fromJson(value, ArrivalExecuteRes.class);
                if (arrivalExecuteRes == null) {
                    Logger2.warn(VSimAidlServiceImpl.TAG, "onNotifyArrivalExecuteChanged: arrivalExecuteRes is null");
                    return;
                }
                final Bundle bundle = new Bundle();
                bundle.putString("id", arrivalExecuteRes.getId());
                bundle.putString("mcc", arrivalExecuteRes.getMcc());
                bundle.putBoolean("isTurnOn", arrivalExecuteRes.isSwitchFlag());
                EventDispatcher.getInstance().notifyEvent(70, bundle);
            }

            /**
             * Extracts "bdReportUrl" from the JSON and republishes it as event 100 under
             * "reportUrl"; a null desc or invalid JSON produces no event.
             */
            private void onBdUrlChanged(String desc) {
                Logger2.info(VSimAidlServiceImpl.TAG, "onNotifyBdUrlChanged is start");
                if (desc == null) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "null value in onNotifyBdUrlChanged");
                    return;
                }
                try {
                    // optString returns an empty string when the key is absent, so a missing URL
                    // is still sent as an empty string.
                    String reportUrl = new JSONObject(desc).optString("bdReportUrl");
                    if (reportUrl == null) {
                        Logger2.error(VSimAidlServiceImpl.TAG, "null retValue in onNotifyBdUrlChanged");
                        return;
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putString("reportUrl", reportUrl);
                    Logger2.info(VSimAidlServiceImpl.TAG, "onNotifyBdUrlChanged send event");
                    EventDispatcher.getInstance().notifyEvent(100, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onNotifyBdUrlChanged JSON exception");
                }
            }

            /**
             * Parses with a custom Gson deserializer and forwards the result to NotifyHelper; null
             * input or a failed parse is only logged.
             */
            private void onNetStatusChanged(String desc) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onNetStatusChanged is start");
                if (desc == null) {
                    Logger2.warn(VSimAidlServiceImpl.TAG, "null value in onWeakNetStatusChanged");
                    return;
                }
                final NetStatusNotifyInfo netStatusNotifyInfo = JsonUtils.fromJsonWithAdapter(desc, NetStatusNotifyInfo.class, NetStatusNotifyInfoDeserializer.GSON);
                if (netStatusNotifyInfo == null) {
                    Logger2.warn(VSimAidlServiceImpl.TAG, "weakNetInfo is null");
                } else {
                    NotifyHelper.getInstance().notifyNetStatusChanged(netStatusNotifyInfo);
                }
            }

            private void onNotifyChanged(String desc) {
                Logger2.info(VSimAidlServiceImpl.TAG, "onNotifyChanged is start");
                if (desc == null) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "null value in onNotifyChanged");
                    return;
                }
                try {
                    // optInt makes a missing "retvalue" arrive as 0 in event 83, while invalid
                    // JSON sends nothing.
                    int retValue = new JSONObject(desc).optInt("retvalue");
                    final Bundle bundle = new Bundle();
                    bundle.putInt("retvalue", retValue);
                    Logger2.info(VSimAidlServiceImpl.TAG, "onNotifyChanged send event");
                    EventDispatcher.getInstance().notifyEvent(83, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onNotifyChanged JSON exception");
                }
            }

            /**
             * Writes the fence result into the shared VsimInfo singleton instead of posting an
             * event.
             */
            private void onFenceFastEnableExecute(String value) {
                if (StringUtils3.isEmpty(value)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onNotifyFenceFastEnableExecute value is empty");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(value);
                    final int result = json.optInt("result", -1);
                    String fenceId = json.optString("fenceId", "");
                    final String mcc = json.optString("mcc", "");
                    Logger2.info(VSimAidlServiceImpl.TAG, "onNotifyFenceFastEnableExecute result: " + result + ", fenceId: " + fenceId + ", mcc: " + mcc);
                    // Only result 0 marks it enabled, so a missing result, which defaults to -1,
                    // stores false together with empty fence and mcc strings.
                    VsimInfo.getInstance().setEnabled(result == 0);
                    VsimInfo.getInstance().setPrimaryId(fenceId);
                    VsimInfo.getInstance().setSecondaryId(mcc);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onNotifyFenceFastEnableExecute catch JSONException");
                }
            }

            private void onPayAfterUseConfigChanged(String value) {
                // The config string is passed through as-is in event 161 without being parsed.
                if (StringUtils3.isEmpty(value)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onPayAfterUseConfigChanged value is empty");
                    return;
                }
                Logger2.info(VSimAidlServiceImpl.TAG, "onPayAfterUseConfigChanged value: " + value);
                final Bundle bundle = new Bundle();
                bundle.putString("payAfterUseConfig", value);
                EventDispatcher.getInstance().notifyEvent(161, bundle);
            }

            /**
             * Entry point for "onMessage" results: the JSON must hold an integer "code", and the
             * optional "desc" and "isDel" fields default to an empty string and false.
             */
            private void onMessage(String value) {
                if (StringUtils3.isEmptyOrBlank(value, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onMessage value is empty");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(value);
                    int code = json.getInt("code");
                    Logger2.info(VSimAidlServiceImpl.TAG, "aidl onMessage " + code);
                    String desc = "";
                    if (json.has("desc")) {
                        desc = json.getString("desc");
                    }
                    boolean isDel = json.has("isDel") ? json.getBoolean("isDel") : false;
                    // The generic fallback below runs only for codes that no mapping in
                    // dispatchMessageCode consumed.
                    if (!dispatchMessageCode(code, desc, isDel)) {
                        // Code 80027 returns right after its own event, so it gets no generic
                        // event 156 and no detail notification.
                        if (code == 80027) {
                            onTravelsInfoChanged(json);
                            return;
                        } else if (code == 80028) {
                            onTravelLocalChanged(json);
                        }
                        // Every other unmapped code is encoded as a MessageCodeEvent in event 156
                        // and also passed with its desc to NotifyHelper.
                        EventDispatcher.getInstance().notifyEvent(156, new BundleCodec().encode(new MessageCodeEvent().setCode(code)));
                        NotifyHelper.getInstance().notifyMessageDetail(code, desc);
                    }
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            private void onTravelsInfoChanged(JSONObject json) {
                // All fields use opt getters, so missing values arrive as 0 or false in event 110
                // instead of failing.
                int srvCode = json.optInt("srvCode");
                boolean suggestReq = json.optBoolean("suggestReq");
                boolean redhot = json.optBoolean("redhot");
                final Bundle bundle = new Bundle();
                bundle.putInt("srvCode", srvCode);
                bundle.putBoolean("suggestReq", suggestReq);
                bundle.putBoolean("redhot", redhot);
                Logger2.info(VSimAidlServiceImpl.TAG, "onTravelsInfoChanged(), srvCode:" + srvCode + ",suggestReq:" + suggestReq + "redhot=" + redhot);
                EventDispatcher.getInstance().notifyEvent(110, bundle);
            }

            private void onTravelLocalChanged(JSONObject json) {
                // Copies code, desc, srvCode and redhot into event 119, with 0, empty string or
                // false for any missing field.
                int code = json.optInt("code");
                String desc = json.optString("desc");
                int srvCode = json.optInt("srvCode");
                boolean redhot = json.optBoolean("redhot");
                final Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("desc", desc);
                bundle.putInt("srvCode", srvCode);
                bundle.putBoolean("redhot", redhot);
                Logger2.info(VSimAidlServiceImpl.TAG, "onTravelLocalChanged(), srvCode:" + srvCode + ",redhot:" + redhot);
                EventDispatcher.getInstance().notifyEvent(119, bundle);
            }

            private void onManualSwitchResult(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "manualSwitchResult");
                if (StringUtils3.isEmptyOrBlank(value, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "manualSwitchResult value is empty");
                    return;
                }
                try {
                    // "retvalue" is required; note that the bundle key is spelled "retValue" for
                    // event 144.
                    int retValue = new JSONObject(value).getInt("retvalue");
                    final Bundle bundle = new Bundle();
                    bundle.putInt("retValue", retValue);
                    EventDispatcher.getInstance().notifyEvent(144, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            private void onPayStatusChanged(String desc) {
                // Uses TextUtils.isEmpty, so unlike most handlers here a whitespace-only desc
                // passes this check and is then rejected by the JSON parser.
                if (TextUtils.isEmpty(desc)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "notifyPayStatusChanged, desc is empty");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(desc);
                    int newPayStatus = json.getInt("new_pay_status");
                    int lastPayStatus = json.getInt("last_pay_status");
                    final Bundle bundle = new Bundle();
                    bundle.putInt("new_pay_status", newPayStatus);
                    bundle.putInt("last_pay_status", lastPayStatus);
                    EventDispatcher.getInstance().notifyEvent(143, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "notifyPayStatusChanged exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            private void onDeviceStatusChanged(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onDeviceStatusChanged");
                if (StringUtils3.isEmptyOrBlank(value, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onDeviceStatusChanged value is empty");
                    return;
                }
                try {
                    // Only status 2 raises event 22; every other status is parsed and ignored.
                    if (new JSONObject(value).getInt("status") == 2) {
                        EventDispatcher.getInstance().notifyEvent(22, null);
                    }
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            private void onSignalChanged(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onSignalChanged");
                if (StringUtils3.isEmptyOrBlank(value, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onSignalChanged value is empty");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(value);
                    final Bundle bundle = new Bundle();
                    // Both "level" and "subId" are required; if either is missing, no event 23 is
                    // sent.
                    bundle.putInt("level", json.getInt("level"));
                    bundle.putInt("subId", json.getInt("subId"));
                    EventDispatcher.getInstance().notifyEvent(23, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            private void onServiceStateChanged(String stateJson) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onServiceStateChanged");
                if (StringUtils3.isEmptyOrBlank(stateJson, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onRoamChanged value is empty");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(stateJson);
                    // "subId" is also required, so the log line can be written and still no event
                    // 8 follows when only subId is absent.
                    int dataRegState = json.getInt("dataRegState");
                    int voiceRegState = json.getInt("voiceRegState");
                    Logger2.info(VSimAidlServiceImpl.TAG, "service state dataRegState: " + dataRegState + ", voiceRegState: " + voiceRegState);
                    final Bundle bundle = new Bundle();
                    bundle.putInt("subId", json.getInt("subId"));
                    bundle.putInt("dataRegState", dataRegState);
                    bundle.putInt("voiceRegState", voiceRegState);
                    EventDispatcher.getInstance().notifyEvent(8, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception: ");
                    Logger2.debug(VSimAidlServiceImpl.TAG, "Details: " + ex.getMessage());
                }
            }

            /**
             * Same event 66 as onNormalProductExpired; listeners tell the two apart by "type",
             * which is 0 here and 1 there.
             */
            private void onProductExpired(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onProductExpired");
                final Bundle bundle = new Bundle();
                bundle.putString("orderId", value);
                bundle.putInt("type", 0);
                EventDispatcher.getInstance().notifyEvent(66, bundle);
            }

            private void onNormalProductExpired(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onNormalProductExpired");
                final Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("orderId", value);
                EventDispatcher.getInstance().notifyEvent(66, bundle);
            }

            /**
             * Always publishes event 56 once the value is non-null: the parsed coverage on
             * success, otherwise the empty bundle built below.
             */
            private void onCoverageUpdated(String value) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onCoverageUpdated");
                if (value == null) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "null value in onCoverageUpdated");
                    return;
                }
                // An empty coverage is reported whenever parsing does not succeed.
                final CoverageBundle coverageBundle = new CoverageBundle(null, null, null, null);
                final CoverageBundle parsed;
                try {
                    parsed = CoverageCache.parseCoverage(new JSONObject(value)).getData();
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSONException onCoverageUpdated");
                    EventDispatcher.getInstance().notifyEvent(56, coverageBundle.toBundle());
                    return;
                } catch (Throwable ex) {
                    EventDispatcher.getInstance().notifyEvent(56, coverageBundle.toBundle());
                    throw ex;
                }
                EventDispatcher.getInstance().notifyEvent(56, parsed.toBundle());
            }

            /**
             * Every field is optional: missing strings go into event 80 as null and a missing
             * errCode as -1.
             */
            private void onSpecifiedSyncSlaveFailed(String desc) {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onSpecifiedSyncSlaveFailed");
                if (StringUtils3.isEmptyOrBlank(desc, true)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "onSpecifiedSyncSlaveFailed value is empty");
                    return;
                }
                try {
                    JSONObject json = new JSONObject(desc);
                    String couponId = null;
                    String type = json.has("type") ? json.getString("type") : null;
                    int errCode = json.has("errCode") ? json.getInt("errCode") : -1;
                    String orderId = json.has("orderId") ? json.getString("orderId") : null;
                    if (json.has("couponId")) {
                        couponId = json.getString("couponId");
                    }
                    final Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putInt("errCode", errCode);
                    bundle.putString("orderId", orderId);
                    bundle.putString("couponId", couponId);
                    EventDispatcher.getInstance().notifyEvent(80, bundle);
                } catch (JSONException ex) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "JSON exception.");
                }
            }

            /**
             * Event 82 is sent even for an empty desc or a JSON failure, just without the
             * "orderUsedInfo" entry, so listeners must allow for its absence.
             */
            private void onStrategyUpdate(String desc) {
                Logger2.info(VSimAidlServiceImpl.TAG, "onStrategyUpdate is start");
                final Bundle bundle = new Bundle();
                if (!StringUtils3.isEmpty(desc)) {
                    try {
                        JSONObject json = new JSONObject(desc);
                        final VsimInfo2.VsimInfo2Builder builder = VsimInfo2.builder();
                        builder.setPackageInfo(ExtTrafficInfo.parse(json.optJSONObject("extTrafficInfo")));
                        builder.setRebuyPolicy(RebuyPolicy.fromJson(json.optJSONObject("rebuyPolicy")));
                        builder.setProductInfo(LocalUsedTraffic.parse(json.optJSONObject("localUsed")));
                        builder.setSubState(json.optInt("extendTraffic"));
                        builder.setSubCount(json.optInt("localNormalUsed"));
                        builder.setEnabled(json.optBoolean("isUsingTrial"));
                        bundle.putSerializable("orderUsedInfo", builder.build());
                    } catch (JSONException ex) {
                        Logger2.error(VSimAidlServiceImpl.TAG, "onStrategyUpdate JSON exception");
                    }
                }
                EventDispatcher.getInstance().notifyEvent(82, bundle);
            }

            @Override // com.huawei.android.vsim.service.IVSimCallback
            public void onResult(String result, String value) throws RemoteException {
                Logger2.debug(VSimAidlServiceImpl.TAG, "onResult event: " + result);
                if ("onVSimStatusChanged".equals(result)) {
                    // The raw status JSON goes to the setToken of the service returned by
                    // VSimManager2.getVSimApiService(), not straight to this instance.
                    VSimManager2.getVSimApiService().setToken(value);
                } else if ("onDeviceStatusChanged".equals(result)) {
                    onDeviceStatusChanged(value);
                } else if ("onMessage".equals(result)) {
                    onMessage(value);
                } else if ("onServiceStateChanged".equals(result)) {
                    onServiceStateChanged(value);
                } else if ("onSignalChanged".equals(result)) {
                    onSignalChanged(value);
                } else if ("onMccChanged".equals(result)) {
                    // The mcc value is a plain string, not JSON, and is republished unchanged as
                    // event 96.
                    Logger2.info(VSimAidlServiceImpl.TAG, "onMccChanged mcc:" + value);
                    final Bundle bundle = new Bundle();
                    bundle.putString("mcc", value);
                    EventDispatcher.getInstance().notifyEvent(96, bundle);
                } else if ("manualSwitchResult".equals(result)) {
                    Logger2.info(VSimAidlServiceImpl.TAG, "manualSwitchResult  " + value);
                    onManualSwitchResult(value);
                } else if ("onNetStatusChanged".equals(result)) {
                    Logger2.debug(VSimAidlServiceImpl.TAG, "onNetStatusChanged  " + value);
                    onNetStatusChanged(value);
                } else {
                    dispatchOnResult(result, value);
                }
            }
        }

        /**
         * Bridges Android bind callbacks into machine messages: 1 when connected and 3 when
         * disconnected.
         */
        private class VSimServiceConnection implements ServiceConnection {
            private VSimServiceConnection() {
            }

            @Override // android.content.ServiceConnection
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Logger2.info(VSimAidlServiceImpl.TAG, "vsim service connected.");
                // The binder is stored before message 1 is posted, so by the time Connected.enter
                // registers the callback and builds the api wrapper, the service is already set.
                BindStateMachine.this.aidlClient.setService(IVSimService.Stub.asInterface(binder));
                BindStateMachine.this.sendEmptyMessage(1);
                // Drops a pending bind timeout so it cannot trigger a retry after the connection
                // has already succeeded.
                BindStateMachine.this.removeMessages(4);
            }

            @Override // android.content.ServiceConnection
            public void onServiceDisconnected(ComponentName name) {
                Logger2.info(VSimAidlServiceImpl.TAG, "disconnect service success");
                // Connected and Working answer message 3 by going back to Binding to rebind; event
                // 98 is sent regardless of the current state.
                BindStateMachine.this.sendEmptyMessage(3);
                EventDispatcher.getInstance().notifyEvent(98, null);
            }
        }

        /**
         * Idle state: entered at start and whenever binding gives up; any listener message moves
         * the machine to Binding.
         */
        class DisconnectedState extends BaseState {
            DisconnectedState() {
                super("DisconnectedState");
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public void enter() {
                super.enter();
                try {
                    // Unregisters the shared callback from the service, whose registration was
                    // made in Connected; a RemoteException is logged and the rest of enter still
                    // runs.
                    BindStateMachine.this.aidlClient.unregisterListener(BindStateMachine.this.vsimCallback);
                } catch (RemoteException ex) {
                    Logger2.error("VSimAIDLServiceImpl", "Invoke unregisterListener failed. Exception: " + ex.getMessage());
                }
                BindStateMachine.this.api = BindStateMachine.NO_OP_API;
                // Entering this state fails every waiting bind and init listener, so any pending
                // future from checkVSimActivation() or queryVSimStatus() completes with false. The
                // api is reset to the no-op implementation first, so callers woken by the failure
                // never see a stale remote api.
                BindStateMachine.this.notifyBindFailed();
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                // The listener has already been queued by BaseState.processMessage, so after the
                // transition it waits in the list until Binding succeeds or gives up.
                if (msg.what == 0) {
                    BindStateMachine.this.transitionTo(BindStateMachine.this.bindingState);
                } else {
                    Logger2.info("VSimAIDLServiceImpl", "Unsupport msg for current type.");
                }
                return true;
            }
        }

        /**
         * Binds the service with a 5-second timeout and at most one retry; success moves to
         * Connected and giving up moves to Disconnected, which fails all waiting listeners.
         */
        class BindingState extends BaseState {
            private static final int BIND_TIMEOUT_MS = 5000;
            private static final int MAX_ATTEMPTS = 1;
            private static final int RETRY_LIMIT = 1;
            private final SafeIntent bindIntent = new SafeIntent();
            /**
             * Counts bind attempts and is reset only when binding gives up, so after a successful
             * bind the count carries over into the next time this state is entered.
             */
            private int bindAttempts = 0;

            BindingState() {
                super("BindingState");
                // Explicit action and package make bindService target one specific service.
                this.bindIntent.setAction("com.huawei.android.vsim.service");
                this.bindIntent.setPackage("com.huawei.skytone");
            }

            /**
             * Trace from a count of 0: the first call raises the count to 1 with no state event; a
             * retry raises it to 2 and sends state event 0 before binding again.
             */
            private void attemptBind() {
                int attempts = this.bindAttempts;
                this.bindAttempts = attempts + 1;
                if (attempts >= 1) {
                    sendStateEvent(0);
                }
                // BIND_AUTO_CREATE creates the service if it is not running. A false return means the
                // system could not find or reach the service.
                if (!ApplicationContextHolder.getContext().bindService(this.bindIntent, BindStateMachine.this.serviceConnection, Context.BIND_AUTO_CREATE)) {
                    Logger2.error(VSimAidlServiceImpl.TAG, "Bind aidl failed!");
                    retryBindOrFail();
                    return;
                }
                // Arms the timeout; message 4 reaches retryBindOrFail unless onServiceConnected
                // removes it first.
                BindStateMachine.this.sendEmptyMessageDelayed(4, 5000L);
            }

            /**
             * With a count of 1 this binds once more; with a count of 2 or higher it gives up,
             * enters Disconnected, resets the count to 0 and sends state event 2.
             */
            private void retryBindOrFail() {
                int attempts = this.bindAttempts;
                if (attempts <= 1) {
                    attemptBind();
                    return;
                }
                BindStateMachine.this.transitionTo(BindStateMachine.this.disconnectedState);
                this.bindAttempts = 0;
                sendStateEvent(2);
            }

            /**
             * Reports success as state event 1; the listeners are released by Connected.enter
             * rather than here.
             */
            private void onBindSucceeded() {
                BindStateMachine.this.transitionTo(BindStateMachine.this.connectedState);
                sendStateEvent(1);
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public void enter() {
                super.enter();
                Logger2.debug(VSimAidlServiceImpl.TAG, "current bindCount: " + this.bindAttempts);
                attemptBind();
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                int what = msg.what;
                if (what == 1) {
                    onBindSucceeded();
                } else if (what != 4) {
                    Logger2.info(VSimAidlServiceImpl.TAG, "Unsupport msg for current type.");
                } else {
                    Logger2.info(VSimAidlServiceImpl.TAG, "Still binding. Timeout.");
                    retryBindOrFail();
                }
                return true;
            }
        }

        /**
         * Bound but not yet initialized: bind listeners are released, init listeners wait for
         * message 2 from a code-0 onInitComplete.
         */
        class ConnectedState extends BaseState {
            ConnectedState() {
                super("ConnectedState");
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public void enter() {
                super.enter();
                // The remote api is published before the callback is registered and before
                // listeners are woken, so any caller woken by the bind already sees the live api.
                BindStateMachine.this.api = new VSimAidlApiImpl(BindStateMachine.this.aidlClient);
                try {
                    BindStateMachine.this.aidlClient.registerListener(BindStateMachine.this.vsimCallback, null);
                } catch (RemoteException ex) {
                    Logger2.error("VSimAIDLServiceImpl", "Invoke registerListener failed. Exception: " + ex.getMessage());
                }
                // Wakes the bind listeners queued while binding; init listeners stay queued until
                // Working.
                BindStateMachine.this.notifyBindComplete();
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                int what = msg.what;
                if (what == 0) {
                    BindStateMachine.this.notifyBindComplete();
                } else if (what == 2) {
                    BindStateMachine.this.transitionTo(BindStateMachine.this.workingState);
                } else if (what != 3) {
                    Logger2.info("VSimAIDLServiceImpl", "Unsupport msg for current type.");
                } else {
                    // On disconnect the machine rebinds straight away without passing
                    // Disconnected, so waiting init listeners are not failed and api keeps its
                    // last value until a later state replaces it.
                    BindStateMachine.this.transitionTo(BindStateMachine.this.bindingState);
                }
                return true;
            }
        }

        /**
         * Fully initialized state: on entry, and on every later listener message, both init and
         * bind listeners are completed immediately.
         */
        class WorkingState extends BaseState {
            WorkingState() {
                super("WorkingState");
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public void enter() {
                super.enter();
                // Sends message 80011 through NotifyHelper each time this state is entered,
                // including after a rebind.
                NotifyHelper.getInstance().notifyMessage(80011);
                BindStateMachine.this.notifyInitComplete();
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public boolean processMessage(Message msg) {
                super.processMessage(msg);
                int what = msg.what;
                if (what == 0) {
                    BindStateMachine.this.notifyInitComplete();
                } else if (what != 3) {
                    Logger2.info("VSimAIDLServiceImpl", "Unsupport msg for current type.");
                } else {
                    BindStateMachine.this.transitionTo(BindStateMachine.this.bindingState);
                }
                return true;
            }
        }

        /**
         * Shared behaviour for all four states: logs entry and exit, and files every listener
         * message into the matching list before the concrete state handles it.
         */
        class BaseState extends State {
            final String stateName;

            BaseState(String stateName) {
                this.stateName = stateName;
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public void exit() {
                super.exit();
                Logger2.info("VSimAIDLServiceImpl", this.stateName + " exit.");
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public void enter() {
                super.enter();
                Logger2.info("VSimAIDLServiceImpl", this.stateName + " enter.");
            }

            /**
             * Publishes a binding progress event 85 with event_type 0 on retry, 1 on success and 2
             * on giving up.
             */
            void sendStateEvent(int type) {
                final Bundle bundle = new Bundle();
                bundle.putInt("event_type", type);
                EventDispatcher.getInstance().notifyEvent(85, bundle);
            }

            @Override // com.huawei.hiskytone.base.common.sm.State
            public boolean processMessage(Message msg) {
                Logger2.info("VSimAIDLServiceImpl", "Current state: " + this.stateName + " handle msg: " + msg.what + " arg1: " + msg.arg1 + " obj: " + msg.obj);
                Object obj = msg.obj;
                if (obj != null && (obj instanceof BindCallback)) {
                    int listenType = msg.arg1;
                    // arg1 1 files the callback as a bind listener and 2 as an init listener; any
                    // other arg1 is logged and the callback is never notified.
                    if (listenType == 1) {
                        synchronized (BindStateMachine.this.waitBindListeners) {
                            BindStateMachine.this.waitBindListeners.add((BindCallback) msg.obj);
                        }
                    } else if (listenType != 2) {
                        Logger2.error("VSimAIDLServiceImpl", "unsupport arg1!");
                    } else {
                        synchronized (BindStateMachine.this.waitInitListeners) {
                            BindStateMachine.this.waitInitListeners.add((BindCallback) msg.obj);
                        }
                    }
                }
                return super.processMessage(msg);
            }
        }

        /**
         * Constant names do not match how the states use the values: what 0 carries listener
         * registrations, 1 is posted on service connect, 2 on successful init, 3 on disconnect and
         * 4 is the bind timeout.
         */
        interface MessageType {
            public static final int MSG_BIND = 1;
            public static final int MSG_CONNECT = 0;
            public static final int MSG_DISCONNECT = 3;
            public static final int MSG_TIMEOUT = 4;
            public static final int MSG_WAIT_INIT = 2;
        }

        interface ListenType {
            public static final int BIND_LISTENER = 1;
            public static final int INIT_LISTENER = 2;
        }

        /**
         * Posted rather than added directly so that the list update and the state's reaction
         * happen together inside the machine's message handling.
         */
        void addBindListener(@NonNull BindCallback callback) {
            Logger2.info("VSimAIDLServiceImpl", "Add bind listener: " + callback);
            sendMessage(newCallbackMessage(1, callback));
        }

        void addInitListener(@NonNull BindCallback callback) {
            Logger2.info("VSimAIDLServiceImpl", "Add init listener: " + callback);
            sendMessage(newCallbackMessage(2, callback));
        }
    }

    // Completes its future with true on bind; an earlier onBindFailed would already have completed
    // it with false.
    private static class BindSuccessCallback extends BindFutureCallback {
        private BindSuccessCallback() {
            super();
        }

        @Override // com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindFutureCallback, com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindCallback
        public void onBindComplete() {
            super.onBindComplete();
            this.future.complete(0, true);
        }
    }

    // Every callback queued in the machine gets exactly one call before it leaves its list:
    // onBindComplete or onInitComplete on success, or onBindFailed on failure.
    public interface BindCallback {
        void onBindComplete();

        void onBindFailed();

        void onInitComplete();
    }

    // Completes with true only on init; as an init listener it never receives onBindComplete,
    // since notifyBindComplete only walks the bind list.
    private static class InitSuccessCallback extends BindFutureCallback {
        private InitSuccessCallback() {
            super();
        }

        @Override // com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindFutureCallback, com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindCallback
        public void onInitComplete() {
            super.onInitComplete();
            this.future.complete(0, true);
        }
    }

    // Base adapter that owns one future: failure completes it with false, while the success hooks
    // only log, so subclasses decide which success event completes it with true.
    private static class BindFutureCallback implements BindCallback {
        protected final AsyncTasks<Boolean> future;

        BindFutureCallback() {
            this.future = new AsyncTasks<>();
        }

        @Override // com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindCallback
        public void onBindComplete() {
            Logger2.info(VSimAidlServiceImpl.TAG, "bind complete.");
        }

        @Override // com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindCallback
        public void onInitComplete() {
            Logger2.info(VSimAidlServiceImpl.TAG, "init complete.");
        }

        @Override // com.huawei.hiskytone.vsim.interfaces.aidl.VSimAidlServiceImpl.BindCallback
        public void onBindFailed() {
            Logger2.error(VSimAidlServiceImpl.TAG, "bind failed!");
            // Both lists are failed together in notifyBindFailed, so bind and init waiters alike
            // see false when the machine enters Disconnected.
            this.future.complete(0, false);
        }

        public AsyncTasks<Boolean> getFuture() {
            return this.future;
        }
    }

    // Returns the same instance on every get, so all hub callers share one state machine and one
    // service binding.
    public static class VSimAidlServiceCreator implements Supplier<VSimAidlServiceImpl> {
        private static final VSimAidlServiceImpl INSTANCE = new VSimAidlServiceImpl();

        @Override // java.util.function.Supplier
        public VSimAidlServiceImpl get() {
            return INSTANCE;
        }
    }
}
