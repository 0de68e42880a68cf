/*
 * A lazily created singleton that sits between callers and WifiStateMachine. Request methods turn
 * calls into state-machine events, sometimes setting a connect type first, and results come back
 * through sendResult or sendResultWithData. Those methods pass each result to every registered
 * WifiCallBack and keep the latest one, so a callback registered later receives it at once.
 * onCreate registers the nested receiver only once, asks ResConfLogic for an update and starts the
 * machine. Loading the class installs the ExpSessionManager implementation.
 */
package com.huawei.cloudwifi.logic.wifis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.common.ExpSessionMgrInterfaceImpl;
import com.huawei.cloudwifi.logic.wifis.common.WifiCallBack;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiCallBackData;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.ResConfLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.proxy.ExpSessionManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class WifiLogic {
    private static WifiLogic instance = null;
    private OpenWifiLogic openWifiLogic = new OpenWifiLogic(this);
    private SearchWifiLogic searchWifiLogic = new SearchWifiLogic(this);
    /**
     * Monitor guarding the callBacks list; resultType and resultData are written outside it.
     */
    private final Object lock = new Object();
    private List<WifiCallBack> callBacks = new ArrayList<>(3);
    /**
     * -1 means no result has been sent yet; registerCallBack replays only after the first result.
     */
    private int resultType = -1;
    private Object resultData = null;

    /**
     * Set by registerBroadcasts so that repeated onCreate calls register the receiver only once.
     */
    private boolean initialized = false;
    private SuperSafeBroadcastReceiver commonReceiver = new CommonBroadcastReceiver();

    private WifiLogic() {
    }

    /**
     * The instance is created on first call under the class lock, and every call takes that lock.
     */
    public static WifiLogic getInstance() {
        synchronized (WifiLogic.class) {
            if (null == instance) {
                instance = new WifiLogic();
            }

            return instance;
        }
    }

    /**
     * Registers the receiver, requests a resource-config update, then sends events 7 and 4 to the
     * state machine in that order.
     */
    public void onCreate() {
        Logger.i("WifiLogic", "onCreate");
        registerBroadcasts();
        ResConfLogic.getInstance().tryUpdate();
        WifiStateMachine.getInstance().sendEvent(7);
        WifiStateMachine.getInstance().sendEvent(4);

    }

    static {
        // Runs when the class loads, before any WifiLogic instance exists, giving
        // ExpSessionManager its implementation.
        ExpSessionManager.getInstance().setImpl(new ExpSessionMgrInterfaceImpl());
    }

    /**
     * A callback already in the list (by equals) is not added twice. The replay below goes through
     * sendResult or sendResultWithData, so every registered callback gets the cached result again
     * and it is stored once more.
     */
    public void registerCallBack(WifiCallBack callBack) {
        synchronized (this.lock) {
            if (!this.callBacks.contains(callBack)) {
                this.callBacks.add(callBack);
            }
        }

        // Replay the last result to the newly registered callback.
        if (-1 != this.resultType) {
            // A result cached without data is replayed without setting data on the callback
            // object.
            if (null == this.resultData) {
                sendResult(this.resultType);
            } else {
                sendResultWithData(this.resultType, this.resultData);
            }

        }
    }

    public void unregisterCallBack(WifiCallBack callBack) {
        synchronized (this.lock) {
            if (this.callBacks.contains(callBack)) {
                this.callBacks.remove(callBack);
            }
        }
    }

    /**
     * The state and inner type are read at send time, and the result is cached before notifying.
     * Callbacks run on the caller's thread, in registration order, while the lock is held.
     */
    public void sendResult(int type) {
        WifiCallBackData callBackData = new WifiCallBackData(type, getOutType(), ConnectContext.getInstance().getInnerType());
        setResult(type, null);
        Logger.i("WifiLogic", "sendResult:" + callBackData.toString());
        synchronized (this.lock) {
            if (!this.callBacks.isEmpty()) {
                Iterator<WifiCallBack> iterator = this.callBacks.iterator();
                while (iterator.hasNext()) {
                    WifiCallBack call = iterator.next();
                    call.onCallBack(callBackData);
                }
            }
        }
    }

    /**
     * Like sendResult but attaches data, and the data is cached with the type for replay to later
     * registrants.
     */
    public void sendResultWithData(int type, Object data) {
        WifiCallBackData callBackData = new WifiCallBackData(type, getOutType(), ConnectContext.getInstance().getInnerType());
        callBackData.setData(data);
        setResult(type, data);
        Logger.i("WifiLogic", "sendResult:" + callBackData.toString());

        synchronized (this.lock) {
            if (!this.callBacks.isEmpty()) {
                Iterator<WifiCallBack> iterator = this.callBacks.iterator();
                while (iterator.hasNext()) {
                    WifiCallBack call = iterator.next();
                    call.onCallBack(callBackData);
                }
            }
        }
    }

    public void openWifi() {
        this.openWifiLogic.start();
    }

    public void connectWifi() {
        // Connect type 0 is set before event 1; stopWifi uses type 1 with event 9.
        WifiStateMachine.getInstance().setConnectType(0);
        WifiStateMachine.getInstance().sendEvent(1);
    }


    /**
     * Sends the same event 1 as connectWifi, but as a Message whose Bundle carries "priorSsid" for
     * the state machine to read.
     */
    public void connectWithPriorSsid(String priorSsid) {
        WifiStateMachine.getInstance().setConnectType(0);
        Message message = WifiStateMachine.getInstance().obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putString("priorSsid", priorSsid);
        message.setData(bundle);
        WifiStateMachine.getInstance().sendMessageObject(message);
    }


    public void stopWifi() {
        WifiStateMachine.getInstance().setConnectType(1);
        WifiStateMachine.getInstance().sendEvent(9);
    }

    /**
     * Expects JSON with a "sessionID" string; for example {"sessionID":"abc"} leads to
     * sendMessageWithData(8, "abc"). A parse error or a missing key is logged and leaves sessionId
     * empty, so no event is sent.
     */
    public void pushCallback(String param) {
        if (TextUtils.isEmpty(param)) {
            Logger.i("WifiLogic", "pushCallback params is empty");
            return;
        }
        String sessionId = "";
        try {
            JSONObject object = new JSONObject(param);
            sessionId = object.getString("sessionID");
        } catch (Exception e) {
            Logger.e("WifiLogic", "pushCallback:", e.getMessage());
        }
        if (!TextUtils.isEmpty(sessionId)) {
            Logger.i("WifiLogic", "pushCallback sessionId.");
            WifiStateMachine.getInstance().sendMessageWithData(8, sessionId);
        }
    }


    public void enableWifiInfo() {
        WifiInfoMgr.setWifiInfoEnabled(true);
    }

    public void searchWifi() {
        this.searchWifiLogic.start();
    }

    /**
     * The argument is only logged; every call sends event 2.
     */
    public void disconnect(String openid) {
        Logger.i("WifiLogic", "disconnect reason:" + openid);
        WifiStateMachine.getInstance().sendEvent(2);
    }

    public void recheckService(String reason) {
        Logger.i("WifiLogic", "reCheckTService reason:" + reason);
        WifiStateMachine.getInstance().sendEvent(4);
    }

    /**
     * The state machine's current state, also passed as the out type in every callback result.
     */
    public int getOutType() {
        return WifiStateMachine.getInstance().getCurrentState();
    }

    private void setResult(int type, Object data) {
        this.resultType = type;
        this.resultData = data;
    }

    static class CommonBroadcastReceiver extends SuperSafeBroadcastReceiver {
        private CommonBroadcastReceiver() {
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.i("WifiLogic", "action:" + action);

            // Updates only when the int extra is 0; a missing extra defaults to -1 and is ignored.
            if (("broadcast_init_account_on_responsed".equals(action) && 0 == intent.getIntExtra("broadcast_init_account_on_responsed", -1))) {
                ResConfLogic.getInstance().tryUpdate();
            } else if (("broadcast_connect_wlan_service".equals(action))) {
                CommonLogic.handleConnected();
            } else if (("broadcast_disconnect_wlan_service".equals(action))) {
                // Cancels the alarm started by StaticConnectionChangeReceiver.startRequestTime and
                // clears its id.
                StaticConnectionChangeReceiver.stopRequestTime();
            }
        }

        @Override
        public String getTag() {
            return "WifiLogic";
        }
    }

    /**
     * synchronized together with the initialized flag ensures the receiver is registered at most
     * once per instance.
     */
    private synchronized void registerBroadcasts() {
        if (!this.initialized) {
            this.initialized = true;
            BroadcastUtils.registerActions(this.commonReceiver, new String[]{"broadcast_init_account_on_responsed", "broadcast_disconnect_wlan_service", "broadcast_connect_wlan_service"});
        }
    }

    public boolean canUseWifi() {
        int outType = getOutType();
        int innerType = ConnectContext.getInstance().getInnerType();

        Logger.d("WifiLogic", "outType :" + outType + " innerType:" + innerType);

        // Example: outType 2 returns false; outType 0 with innerType 2 returns false; any other
        // pair returns InfoMgr.isWifiEnabled().
        return ((outType == 2) || (outType == 0 && innerType == 2)) ? false : InfoMgr.isWifiEnabled();
    }


    /**
     * Returns the operator name from the connected info, or "" when it is null or empty, so the
     * result is never null.
     */
    public String getConnectedSsid() {
        String operatorName = ConnectedContext.getInstance().getConnectedInfo().getOperatorName();
        if (!TextUtils.isEmpty(operatorName)) {
            return operatorName;
        }
        return "";
    }
}
