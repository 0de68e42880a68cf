/*
 * Drives a cloud Wi-Fi connection through a chain of states held by one process-wide singleton.
 * The states are init, operator control, network check, account fetch, Wi-Fi connect,
 * authentication, traffic start and connected. Each onEnter first checks WifiInfoMgr.isLogFlag
 * and, when it is set, disconnects and falls back to InitState; otherwise most states run a
 * blocking task, report a progress code through WifiLogic.sendResult, and choose the next state
 * from the task's result. ControlState loops over carrier operators, and connect or authentication
 * failures return to it with their error code until no operator remains. The fields connectType
 * and wlanConnecting carry the connection type and whether an account has already been fetched
 * from one state to the next. Callers feed events through sendMessage and sendMessageObject, which
 * drop a message when one matching it is already queued.
 */
package com.huawei.cloudwifi.logic.wifis;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.wifis.common.CacheWifiAccountMgr;
import com.huawei.cloudwifi.logic.wifis.context.CarrierOperatorContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectContext;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.context.WifiAccountContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.logic.wifis.task.AuthorTask;
import com.huawei.cloudwifi.logic.wifis.task.CheckTask;
import com.huawei.cloudwifi.logic.wifis.task.ConnectWifiTask;
import com.huawei.cloudwifi.logic.wifis.task.ConnectedHandleTask;
import com.huawei.cloudwifi.logic.wifis.task.DisconnectTask;
import com.huawei.cloudwifi.logic.wifis.task.ErrLogoutTask;
import com.huawei.cloudwifi.logic.wifis.task.GetWifiAccountTask;
import com.huawei.cloudwifi.logic.wifis.task.InitTask;
import com.huawei.cloudwifi.logic.wifis.task.StartTrafficTask;
import com.huawei.cloudwifi.logic.wifis.task.log.LogTask;
import com.huawei.cloudwifi.report.records.RecordConnReportMgr;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sm.State;
import com.huawei.hiskytone.base.common.sm.StateMachine;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.ConnectSingleSsidInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WifiStateMachine extends StateMachine {
    /**
     * Lazily created singleton, guarded by the class lock in getInstance.
     */
    private static WifiStateMachine instance = null;
    private static final String TAG = "WifiStateMachine";
    // 初始状态
    private InitState initState = new InitState();
    private ControlState controlState = new ControlState();
    private CheckNetworkState checkNetworkState = new CheckNetworkState();
    private GetWifiAccountState getWifiAccountState = new GetWifiAccountState();
    private ConnectWifiState connectWifiState = new ConnectWifiState();
    private AuthorState authorState = new AuthorState();
    private StartTrafficState startTrafficState = new StartTrafficState();
    private ConnectedState connectedState = new ConnectedState();
    private DynamicReceiver dynamicReceiver = new DynamicReceiver();
    /**
     * Connection type shared by all states: InitState resets it to -1 (not connected), start
     * restores it from the saved ConnectedContext, and initConnection copies it into
     * ConnectContext as the network id. The value 2 makes ConnectedState disconnect automatically
     * and suppresses the icon broadcasts.
     */
    private int connectType = -1;
    /**
     * Set to true once GetWifiAccountState has fetched an account, so the next ControlState pass
     * goes straight to ConnectWifiState instead of checking the network again; initConnection
     * resets it to false.
     */
    private boolean wlanConnecting = false;

    /**
     * All states are added before start() runs at the end, because the overridden start picks one
     * of them as the initial state. Field initializers have already run by then, so the state
     * objects exist.
     */
    private WifiStateMachine() {
        super("WifiStateMachine");
        Logger.i(TAG, "WifiStateMachine");
        this.addState(initState);
        this.addState(controlState);
        this.addState(checkNetworkState);
        this.addState(getWifiAccountState);
        this.addState(connectWifiState);
        this.addState(authorState);
        this.addState(startTrafficState);
        this.addState(connectedState);
        // Registered once per instance; since the constructor is private and only getInstance
        // calls it, this happens once per process.
        BroadcastUtils.registerLocalReceiver(dynamicReceiver, "needSendContinueTraffic");
        this.start();
    }

    public static WifiStateMachine getInstance() {
        synchronized (WifiStateMachine.class) {
            if (instance == null) {
                instance = new WifiStateMachine();
            }
            return instance;
        }
    }

    /**
     * A message is skipped when one with the same code is already queued. Any object is ignored
     * here, because Handler.hasMessages with a null object matches any queued message of that
     * code. notifyPendingMessages runs after both branches.
     */
    public void sendMessage(int what) {
        if (hasPendingMessage(what, null)) {
            Logger.i(TAG, "duplicate msg:" + what);
        }
        else {
            deliverMessage(what);
        }
        notifyPendingMessages();
    }

    /**
     * Handler.hasMessages compares the object by identity, so a message with the same code but a
     * different obj instance still goes through. A null message takes the else branch and is only
     * logged.
     */
    public void sendMessageObject(Message message) {
        if (message != null && !hasPendingMessage(message.what, message.obj)) {
            dispatchMessage(message);
        }
        else {
            Logger.i(TAG, "duplicate msg:" + message);
        }
        notifyPendingMessages();
    }

    /**
     * 通知待办消息
     */
    private void notifyPendingMessages() {
        // While a connect request (code 1 or 9) is queued, codes 11 and 12 are posted as well. In
        // InitState, 11 starts a connection just as 1 and 9 do. In ConnectedState, 12 tears down a
        // type-2 connection.
        if (hasPendingMessage(1, null) || hasPendingMessage(9, null)) {
            postMessage(11);
            postMessage(12);
        }
    }

    /**
     * 判断是否已经存在该类型的消息
     *
     * @param msgType 消息类型
     * @param obj 消息内容
     * @return 是否存在
     */
    private boolean hasPendingMessage(int msgType, Object obj) {
        // With no handler, the message counts as not pending.
        Handler handler = getHandler();
        return handler != null && handler.hasMessages(msgType, obj);
    }

    class InitState extends State {
        @Override
        public String getName() {
            return "InitState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // A pending logout is completed before the reset, so the session is torn down before
            // the connection status and the stored info are cleared.
            if (WifiInfoMgr.isLogFlag()) {
                Logger.i(TAG, "Enter InitState when logout wlan");
                disconnectWlan(false, false, false);
            }
            // 连接状态设为未连接
            connectType = -1;
            WifiInfoMgr.setConnectStatus(-1);
            Logger.i(TAG, "Init enter");
            WifiInfoMgr.clearAll2();
            WifiLogic.getInstance().sendResult(1000);
        }

        @Override
        public boolean processMessage(Message message) {
            Logger.i(TAG, "Init msg:" + message.what + " begin");
            switch (message.what) {
                case 1:
                case 9:
                case 11:
                    initConnection(message);
                    break;
                case 7:
                case 8:
                    startBackgroundTasks();
                    break;
                case 10:
                    TrafficAccountInfoLogic.getInstance().refresh(true);
                    break;
                default:
                    Logger.i(TAG, "Init msg err");
                    break;
            }
            Logger.i(TAG, "Init msg:" + message.what + " end");
            return true;
        }

        private void initConnection(Message message) {
            // Every context is cleared so nothing from a previous attempt leaks into this one. The
            // network id receives connectType, which onEnter reset to -1 unless setConnectType
            // changed it since.
            ConnectContext.getInstance().reset();
            WifiAccountContext.getInstance().clearAccounts();
            CarrierOperatorContext.getInstance().reset();
            ConnectedContext.getInstance().clear();
            ConnectContext.getInstance().setNetworkId(connectType);
            setWlanConnecting(false);
            Bundle pb = message.getData();
            // 指定了priorSsid时优先使用
            if (pb != null && !TextUtils.isEmpty(pb.getString("priorSsid"))) {
                CarrierOperatorContext.getInstance()
                        .setPriorSsid(pb.getString("priorSsid"));
            }
            WifiLogic.getInstance().sendResult(300000);
            // 0 continues to operator selection, and 301001 skips checking and authentication and
            // goes straight to starting traffic. Any other code is reported, and the machine stays
            // in InitState after a rollback.
            int resultCode = new InitTask().run(pb);
            if (resultCode == 0) {
                transitionTo(controlState);
            }
            else if (301001 == resultCode) {
                transitionTo(startTrafficState);
            }
            else {
                WifiLogic.getInstance().sendResult(resultCode);
                // 初始化退出，重置连接状态为未连接
                connectType = -1;
                DisconnectTask.getInstance().exitRollback();
            }
        }

        private void startBackgroundTasks() {
            // Both the privacy agreement and the background-service setting must allow it;
            // otherwise neither task runs.
            if (!PrivacyAgreedChecker.isAgreed()) {
                Logger.w(TAG, "privacy not allowed");
                return;
            }
            if (!SkytoneSpManager.isBackgroundServiceAllowed()) {
                Logger.w(TAG, "background service not allowed");
                return;
            }
            ErrLogoutTask.getInstance().doLogout();
            LogTask.getInstance().uploadLogs();
        }

    }

    class ControlState extends State {
        /**
         * Error code handed over by ConnectWifiState or AuthorState before they return here.
         * onExit clears it, so it applies to a single pass only.
         */
        private int errorCode = 0;

        @Override
        public String getName() {
            return "ControlState";
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public void onExit() {
            errorCode = 0;
        }

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "ControlState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                disconnectWlan(false, false, false);
                transitionTo(initState);
                return;
            }
            // With no handed-over code, a run that ends without an operator reports 399014. If
            // ConnectWifiState set 399022, for example, that code is reported instead.
            int errorCode = 399014;
            if (this.errorCode != 0) {
                errorCode = this.errorCode;
            }
            // Only authType 1 is supported. On the first pass wlanConnecting is false, so the flow
            // goes through CheckNetworkState and GetWifiAccountState; that second state sets the
            // flag and comes back here, and this pass then goes to ConnectWifiState. Any other
            // authType ends the attempt with AP_10010.
            if (CarrierOperatorContext.getInstance().moveToNextOperator()) {
                int authType = CarrierOperatorContext.getInstance().getAuthType();
                switch (authType) {
                    case 1:
                        // 如果发起了Wlan的接入，则执行密码本连接WiFi逻辑
                        if (isWlanConnecting()) {
                            transitionTo(connectWifiState);
                        }
                        else {
                            transitionTo(checkNetworkState);
                        }
                        break;
                    default:
                        Logger.e(TAG, (Object) ("ControlState authType:" + authType));
                        transitionTo(initState);
                        WifiLogic.getInstance().sendResult(errorCode);
                        reportConnectError("AP_10010");
                        break;
                }
            }
            else {
                // No operator is left to try, so the attempt ends in InitState with the chosen
                // error code and an AP_10006 report.
                transitionTo(initState);
                WifiLogic.getInstance().sendResult(errorCode);
                reportConnectError("AP_10006");
            }
            Logger.i(TAG, "ControlState enter end");
        }

        /**
         * 上报失败的连接结果
         *
         * @param errorCode 错误码
         */
        private void reportConnectError(String errorCode) {
            RecordConnReportMgr.recordConnectReportResult(errorCode);
            RecordConnReportMgr.recordConnectReportEnd();
        }
    }

    class CheckNetworkState extends State {
        @Override
        public String getName() {
            return "CheckNetworkState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "CheckNetworkState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                disconnectWlan(false, false, false);
                transitionTo(initState);
            }
            else {
                WifiLogic.getInstance().sendResult(301000);
                // 0 moves on to fetching an account, and 301001 jumps to starting traffic. For
                // 399003 the current SSID goes out with the code; every other failure returns to
                // InitState with the bare code.
                int errCode = new CheckTask().doCheck();
                if (errCode == 0) {
                    transitionTo(getWifiAccountState);
                }
                else if (301001 == errCode) {
                    transitionTo(startTrafficState);
                }
                else {
                    transitionTo(initState);
                    if (399003 == errCode) {
                        WifiLogic.getInstance()
                                .sendResultWithData(errCode, WifiAdmin.getInstance().getCurrentSsid());
                    }
                    else {
                        WifiLogic.getInstance().sendResult(errCode);
                    }
                }
                Logger.i(TAG, "CheckNetworkState enter end");
            }
        }
    }

    class GetWifiAccountState extends State {
        @Override
        public String getName() {
            return "GetWifiAccountState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "GetWifiAccountState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                disconnectWlan(false, false, false);
                transitionTo(initState);
            }
            else {
                WifiLogic.getInstance().sendResult(302000);
                // On success the flag is set before the transition, so the ControlState pass that
                // follows routes to ConnectWifiState.
                int errCode = new GetWifiAccountTask().run2();
                if (errCode == 0) {
                    setWlanConnecting(true);
                    transitionTo(controlState);
                }
                else {
                    transitionTo(initState);
                    WifiLogic.getInstance().sendResult(errCode);
                }
                Logger.i(TAG, "GetWifiAccountState enter end");
            }
        }
    }

    // 根据密码本连接
    class ConnectWifiState extends State {

        @Override
        public String getName() {
            return "ConnectWifiState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "ConnectWifiState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                disconnectWlan(false, false, false);
                transitionTo(initState);
            }
            else {
                WifiLogic.getInstance().sendResult(303000);
                // Connects to the SSID of the operator ControlState currently has selected.
                int resultCd = new ConnectWifiTask(CarrierOperatorContext.getInstance().getCurrentSsid()).doTask();
                Logger.i(TAG, "ConnectWifiState resultCd:" + resultCd);
                if (resultCd == 0) {
                    transitionTo(authorState);
                }
                else if ((resultCd == 399012)
                        || (resultCd == 399013)) {
                    // These two codes end the whole attempt at once instead of trying the
                    // remaining operators.
                    transitionTo(initState);
                    WifiLogic.getInstance().sendResult(resultCd);
                }
                else {
                    // On the last operator, 399022 is reported at once. In every case the failure
                    // code is stored so that ControlState reports it if it finds no further
                    // operator.
                    if (CarrierOperatorContext.getInstance().isLastOperator()) {
                        WifiLogic.getInstance().sendResult(399022);
                    }
                    controlState.setErrorCode(resultCd);
                    transitionTo(controlState);
                }
                // Any failure also emits a per-SSID result (code 1001) with status 1, after the
                // state transition has been requested.
                if (resultCd != 0) {
                    ConnectSingleSsidInfo connectSingleSsidInfo =
                            new ConnectSingleSsidInfo(CarrierOperatorContext.getInstance().getCurrentSsid(), 1);
                    WifiLogic.getInstance().sendResultWithData(1001,
                            connectSingleSsidInfo);
                }
                Logger.i(TAG, "resultCd enter end");
            }
        }

    }

    // 鉴权
    class AuthorState extends State {

        @Override
        public String getName() {
            return "AuthorState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "AuthorState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                // Unlike the earlier states, the disconnect here passes true as its third flag.
                disconnectWlan(false, false, true);
                transitionTo(initState);
            }
            else {
                WifiLogic.getInstance().sendResult(304000);
                // A failed authentication deletes the cached escrow account first, whatever the
                // code.
                int resultCd = new AuthorTask().doTask();
                if (resultCd == 0) {
                    transitionTo(startTrafficState);
                }
                else {
                    // 鉴权失败删除缓存密码本
                    CacheWifiAccountMgr.delEscrowAccount();
                    // These two codes end the attempt and report the current SSID; the saved
                    // network configuration is kept.
                    if ((399004 == resultCd) || (399009 == resultCd)) {
                        transitionTo(initState);
                        WifiLogic.getInstance().sendResultWithData(resultCd,
                                CarrierOperatorContext.getInstance().getCurrentSsid());
                    }
                    else {
                        // The network for this SSID is removed and the code is remapped. On any
                        // operator but the last, the code becomes 399015, so ControlState tries
                        // the next operator. On the last operator, 399015 becomes 399024 and any
                        // other code is kept.
                        WifiAdmin.getInstance().removeNetwork(CarrierOperatorContext.getInstance().getCurrentSsid());
                        if (CarrierOperatorContext.getInstance().isLastOperator()) {
                            if (399015 == resultCd) {
                                resultCd = 399024;
                            }
                        }
                        else {
                            resultCd = 399015;
                        }
                        WifiLogic.getInstance().sendResult(resultCd);
                        controlState.setErrorCode(resultCd);
                        transitionTo(controlState);
                    }
                }
                // The per-SSID result carries status 0 on success and 2 on failure, and it is also
                // sent on the paths that return to InitState.
                ConnectSingleSsidInfo connectSingleSsidInfo = 0 == resultCd ? new
                        ConnectSingleSsidInfo(CarrierOperatorContext.getInstance().getCurrentSsid(),
                        0) : new
                        ConnectSingleSsidInfo(CarrierOperatorContext.getInstance().getCurrentSsid(),
                        2);
                WifiLogic.getInstance().sendResultWithData(1001,
                        connectSingleSsidInfo);
                Logger.i(TAG, "AuthorState enter end");
            }
        }
    }

    // 开启流量
    class StartTrafficState extends State {

        @Override
        public String getName() {
            return "StartTrafficState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "StartTrafficState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                // This path passes true for the second and third disconnect flags.
                disconnectWlan(false, true, true);
                transitionTo(initState);
                return;
            }
            WifiLogic.getInstance().sendResult(305000);
            // Success leads to ConnectedState; any failure code returns to InitState and is
            // reported unchanged.
            int resultCd = new StartTrafficTask().doTask();
            if (resultCd == 0) {
                transitionTo(connectedState);

            }
            else {
                transitionTo(initState);
                WifiLogic.getInstance().sendResult(resultCd);
            }
            Logger.i(TAG, "StartTrafficState enter end");
        }
    }

    // 已连接
    class ConnectedState extends State {

        /**
         * Makes sure the connectivity receiver is registered only once per enter/exit pair, so
         * onExit unregisters only what onEnter registered.
         */
        private AtomicBoolean connectNotified = new AtomicBoolean(false);

        private StaticConnectionChangeReceiver connectionReceiver =
                new StaticConnectionChangeReceiver();

        @Override
        public String getName() {
            return "ConnectedState";
        }

        /**
         * This also runs when start() restores a saved session with this as the initial state. The
         * connection status is taken from the connected operator's type. A type-2 connection
         * queues message 12, which this state's processMessage handles by disconnecting.
         */
        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(TAG, "ConnectedState enter begin");
            if (WifiInfoMgr.isLogFlag()) {
                // 提前注销退出
                disconnectWlan(true, true, true);
                transitionTo(initState);
            }
            else {
                WifiInfoMgr.setConnectStatus(ConnectedContext.getInstance().getOperator().getType());
                WifiLogic.getInstance().sendResult(399000);
                sendConnectBroadcast(true);
                if (connectNotified.compareAndSet(false, true)) {
                    BroadcastUtils.registerReceiver(connectionReceiver, WifiManager.NETWORK_STATE_CHANGED_ACTION);
                }
                if (getConnectType() == 2) {
                    Logger.w(TAG, "auto disconnect global wlan");
                    sendMessage(12);
                }
                Logger.i(TAG, "ConnectedState enter end");
            }
        }

        @Override
        public void onExit() {
            // The icon exit broadcast is sent on every exit, including reauthentication through
            // AuthorState.
            sendConnectBroadcast(false);
            if (connectNotified.compareAndSet(true, false)) {
                BroadcastUtils.unregisterReceiver(connectionReceiver);
            }
        }

        @Override
        public boolean processMessage(Message message) {
            Logger.i(TAG, "ConnectedState msg:" + message.what + " begin");
            switch (message.what) {
                case 1:
                    // Reauthenticates the existing session: AuthorState is re-entered with the
                    // saved connected operator as the current one, and the session flag is cleared
                    // first.
                    transitionTo(authorState);
                    WifiInfoMgr.setSessionFlag(false);
                    ConnectContext.getInstance().setNetworkId(connectType);
                    CarrierOperatorContext.getInstance()
                            .setCurrentOperator(ConnectedContext.getInstance().getOperator());
                    break;
                case 2:
                    disconnectWlan(true, true, true);
                    transitionTo(initState);
                    break;
                case 4:
                    handleResume();
                    break;
                case 5:
                    checkConnectionOnce();
                    break;
                case 6:
                    checkNetworkAsync();
                    break;
                case 7:
                    ConnectedHandleTask.getInstance().handle();
                    WifiLogic.getInstance().sendResult(600000);
                    break;
                case 8:
                    handlePushMessage(message);
                    break;
                case 10:
                    checkConnection();
                    break;
                case 12:
                    // Only type-2 connections react; any other type ignores the message.
                    if (getConnectType() == 2) {
                        DisconnectTask.getInstance().disconnect(true, true, true);
                        transitionTo(initState);
                        ConnectedContext.getInstance().clear();
                    }
                    break;
                case 13:
                    // Sent by checkNetworkAsync when its background check fails, so that the
                    // transition runs on the machine's own thread.
                    notifyUserDisconnected();
                    transitionTo(initState);
                    break;
                default:
                    break;
            }
            Logger.i(TAG, "ConnectedState msg:" + message.what + " end");
            return true;
        }

        /**
         * 一分钟检测网络联通性
         */
        private void checkNetworkAsync() {
            // The check runs on GlobalExecutor rather than the machine thread. The callback
            // changes no state directly: on failure it reports the code and queues message 13, and
            // on success it re-sends the connect broadcast and calls
            // StaticConnectionChangeReceiver.startRequestTime(false).
            Promise.call(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    int code =
                            ConnectedHandleTask.getInstance().handleState("err one minute",
                                    2);
                    return code;
                }
            }, GlobalExecutor.getInstance()).thenAccept(new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept(Promise.Result<Integer> result) {
                    int resultCode = result.getResult();
                    if (resultCode != 0) {
                        Logger.i(TAG, "check net is not ok, result code is :"
                                + String.valueOf(result.getResult()));
                        WifiLogic.getInstance().sendResult(resultCode);
                        getInstance().sendMessage(13);
                    }
                    else {
                        sendConnectBroadcast(true);
                        StaticConnectionChangeReceiver.startRequestTime(false);
                    }
                }
            });
        }

        private void checkConnection() {
            // Used for message 10. It differs from checkConnectionOnce only in the true argument
            // passed to check.
            int result = ConnectedHandleTask.getInstance().check(true);
            if (result != 0) {
                notifyUserDisconnected();
                transitionTo(initState);
                WifiLogic.getInstance().sendResult(result);
            }
        }

        private void checkConnectionOnce() {
            // Used for message 5. Like checkConnection, any non-zero result notifies the user,
            // returns to InitState and reports that code.
            int result = ConnectedHandleTask.getInstance().check(false);
            if (result != 0) {
                notifyUserDisconnected();
                transitionTo(initState);
                WifiLogic.getInstance().sendResult(result);
            }
        }

        /**
         * 处理流控推送信息
         *
         * @param message 消息体
         */
        private void handlePushMessage(Message message) {
            // The payload is expected to be a String. It is acted on only when it equals the host
            // info stored in WifiInfoMgr, so pushes for another host are ignored.
            if (message.obj != null) {
                String data = (String) message.obj;
                String hostInfo = WifiInfoMgr.getHostInfo();
                Logger.i(TAG, "ConnectedState msg:" + message.what);
                if (!TextUtils.isEmpty(data) && data.equals(hostInfo)) {
                    int result = ConnectedHandleTask.getInstance().handleState("push",
                            4);
                    if (result != 0) {
                        notifyUserDisconnected();
                        transitionTo(initState);
                        WifiLogic.getInstance().sendResult(result);
                    }
                    else {
                        StaticConnectionChangeReceiver.startRequestTime(false);
                    }
                }
            }
        }

        /**
         * 处理恢复前台消息
         */
        private void handleResume() {
            // Uses check type 2, the same as the asynchronous one-minute check, but runs
            // synchronously on the machine thread.
            int result = ConnectedHandleTask.getInstance().handleState("resume",
                    2);
            if (result != 0) {
                notifyUserDisconnected();
                transitionTo(initState);
                WifiLogic.getInstance().sendResult(result);
            }
            else {
                StaticConnectionChangeReceiver.startRequestTime(false);
            }
        }

        /**
         * 通知用户连接已断开
         */
        private void notifyUserDisconnected() {
            Logger.i(TAG, "notifyUserDisconnected");
            // Local broadcast only, sent before each transition to InitState on a failed check.
            BroadcastUtils.sendLocalBroadcast("com.huawei.cloudwifi.action.WLAN_DISCONNECT_ACTION");
        }
    }

    /**
     * 发广播接口给框架控制全局wifi图标显示
     *
     * @param isConnectWlan 连接为true，断开为false
     */
    private void sendConnectBroadcast(boolean isConnectWlan) {
        Logger.i(TAG, "send broadcast to framework, isConnectWlan:" + isConnectWlan
                + " connectType:" + connectType);
        // A type-2 connection never changes the icon. Other types send the same action both
        // system-wide and locally.
        if (connectType != 2) {
            String action = isConnectWlan ? "com.huawei.vsim.action.HW_WIFI_ICON_ENTER_ACTION"
                    : "com.huawei.vsim.action.HW_WIFI_ICON_EXIT_ACTION";
            BroadcastUtils.sendBroadcast(action);
            BroadcastUtils.sendLocalBroadcast(action);
        }
    }

    /**
     * 断开流程
     *
     * @param isReportWlanDetail 第一个断开参数
     * @param isSwitchAccount 第二个断开参数
     * @param isNoSecurity 第三个断开参数
     */
    private void disconnectWlan(boolean isReportWlanDetail, boolean isSwitchAccount,
            boolean isNoSecurity) {
        // The disconnect is wrapped between codes 501001 and 599000, so listeners see the start
        // and end of the teardown.
        WifiLogic.getInstance().sendResult(501001);
        // 回退WiFi的连接
        DisconnectTask.getInstance().disconnect(isReportWlanDetail, isSwitchAccount, isNoSecurity);
        WifiLogic.getInstance().sendResult(599000);
    }

    @Override
    public void onPreMessage(Message message) {
        super.onPreMessage(message);
    }

    @Override
    public void onPostMessage(Message message) {
        super.onPostMessage(message);
    }

    @Override
    public void start() {
        // Runs from the constructor. If a connected record exists and its user-name hash can be
        // restored, the machine starts directly in ConnectedState with connectType taken from the
        // stored version. If the restore fails, the record is cleared and the machine starts in
        // InitState, reporting 599000.
        if (WifiInfoMgr.hasConnectedRecord()) {
            Logger.i(TAG, "last info is connected");
            String hashCd = WifiInfoMgr.getUserName();
            // 解密成功 则为已连接，解密失败为未连接
            if (ConnectedContext.getInstance().restore(hashCd)) {
                connectType = ConnectedContext.getInstance().getVersion();
                setInitialState(connectedState);
            }
            else {
                Logger.i(TAG, "decrypt fail");
                WifiInfoMgr.clearAll2();
                setInitialState(this.initState);
                sendConnectBroadcast(false);
                WifiLogic.getInstance().sendResult(599000);
            }
        }
        else {
            setInitialState(this.initState);
            // The exit broadcast is sent even on a cold start, so the icon begins in the
            // not-connected state.
            sendConnectBroadcast(false);
        }
        super.start();
    }

    /**
     * setter method
     *
     * @param connectType 连接类型
     */
    public void setConnectType(int connectType) {
        // Read by initConnection when a connection starts and by the ConnectedState checks for
        // type 2.
        this.connectType = connectType;
    }

    /**
     * getter method
     *
     * @return int 获取连接类型
     */
    public int getConnectType() {
        return connectType;
    }

    /**
     * Only GetWifiAccountState sets this to true, and only initConnection resets it to false.
     */
    private boolean isWlanConnecting() {
        return wlanConnecting;
    }

    private void setWlanConnecting(boolean wlanConnecting) {
        this.wlanConnecting = wlanConnecting;
    }

}
