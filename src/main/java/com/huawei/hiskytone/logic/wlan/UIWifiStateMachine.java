/*
 * Drives a Wi-Fi screen through a state machine whose state follows SIM validity, login need, the
 * Wi-Fi switch, scan results and the connection. WifiLogic results arrive through onCallBack as
 * machine messages. The current state turns each code into a transition or into a UI message that
 * sendMsg posts to the handler given to registerHandler, keeping the last code so a later handler
 * can be replayed. Subclasses answer needLogin, isInRange and isSimValid. Each state's
 * logicRunning flag is set while an operation runs and makes that state ignore routine messages
 * until a result code clears it.
 */
package com.huawei.hiskytone.logic.wlan;

import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;

import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.cloudwifi.logic.wifis.common.CommonLogic;
import com.huawei.cloudwifi.logic.wifis.common.WifiCallBack;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sm.State;
import com.huawei.hiskytone.base.common.sm.StateMachine;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiCallBackData;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.LoginStatus;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.ui.taskremind.TaskReminderMgr;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UIWifiStateMachine extends StateMachine implements WifiCallBack {

    /**
     * SimInvalidState.checkPosition calls onPositionChanged in its UNKNOWN, NOSIM, CN_IN and
     * CN_OUT branches without a null check, so this must be set before that state is entered.
     */
    protected UIWifiStateMachinePolicy policy;

    /**
     * UI-side handler. Every UI send checks it for null, so codes produced before registerHandler
     * only update lastCode and are otherwise dropped, and state 5 and 6 messages are lost
     * entirely.
     */
    private Handler handler;

    // 默认状态
    protected DefaultState defaultState = new DefaultState();

    // 打开WIFI按钮状态
    protected WifiState wifiState = new WifiState();

    // 搜索状态
    protected SearchState searchState = new SearchState();

    // 范围内存在热点
    protected ConnectState connectState = new ConnectState();

    // 已联网状态
    protected ConnectedState connectedState = new ConnectedState();

    // 需要登录状态
    protected NeedLoginState needLoginState = new NeedLoginState();

    // sim卡非已配置状态
    protected SimInvalidState simInvalidState = new SimInvalidState();

    /**
     * Last code passed to sendMsg, replayed by registerHandler and getInitMessageList when
     * positive. 800000 never updates it, and codes whose second and third digits are 99 reset it
     * to 0: 300000 is kept, 799003 clears it.
     */
    private int lastCode = 0;

    /**
     * Tracks whether this machine is registered with WifiLogic. compareAndSet in
     * CommonState.onEnter means registration and unregistration happen only when validity changes,
     * not on every state entry.
     */
    private AtomicBoolean callbackRegistered = new AtomicBoolean(false);

    protected UIWifiStateMachine(String name) {
        super(name);
        // Every state is added with defaultState as its parent. start must still choose the
        // initial state before the machine runs.
        addState(defaultState);
        addState(wifiState, defaultState);
        addState(searchState, defaultState);
        addState(connectState, defaultState);
        addState(connectedState, defaultState);
        addState(needLoginState, defaultState);
        addState(simInvalidState, defaultState);
    }

    /**
     * Pushes an initial picture to a newly attached UI handler: first a state 5 message carrying a
     * connected flag, then either the remembered code or one derived from live conditions. For an
     * invalid SIM or a needed login, nothing goes to the UI directly. Message 9 or 8 is queued on
     * the machine instead, and the current state handles it.
     */
    public void registerHandler(final Handler handler) {
        this.handler = handler;
        Logger.i(getName(), "registerHandler, mCode: " + lastCode);
        if (lastCode > 0) {
            // 有上次状态，直接发送
            sendState5(WifiLogic.getInstance().isConnected());
            // Resending lastCode stores the same value again. A positive lastCode can never be
            // 800000 or carry 99 in its second and third digits, because sendMsg would not have
            // stored it.
            sendCode(lastCode);
        } else {
            // 无上次状态，根据当前状态发送消息
            if (WifiLogic.getInstance().isConnected() && isInRange()) {
                Logger.i(getName(), "registerHandler, connected in range");
                sendState5(true);
                sendCode(500000);
            } else {
                sendState5(false);
                if (!isSimValid()) {
                    Logger.i(getName(), "registerHandler, not in range");
                    sendMessage(9);
                } else if (needLogin()) {
                    Logger.i(getName(), "registerHandler, need login");
                    sendMessage(8);
                } else if (!WifiAdmin.getInstance().isWifiEnabled()) {
                    Logger.i(getName(), "registerHandler, wifi closed");
                    sendCode(100000);
                } else if (connectState == getCurrentState()) {
                    Logger.i(getName(), "registerHandler, has ssid in range");
                    sendCode(300000);
                } else {
                    Logger.i(getName(), "registerHandler, no ssid in range");
                    sendCode(200000);
                }
            }
        }
        Logger.i(getName(), "registerHandler, end");
    }

    /**
     * 返回UI切入时需要的初始消息
     */
    public List<Message> getInitMessageList() {
        // Mirrors registerHandler's decisions but builds the messages instead of sending them, and
        // never touches lastCode or the machine. For an invalid SIM or a needed login the second
        // message keeps what = 0, because a new Message's int field starts at 0.
        List<Message> messageList = new ArrayList<>(2);
        Message stateMessage = new Message();
        stateMessage.what = 5;
        Message codeMessage = new Message();
        if (lastCode > 0) {
            // 有上次状态，直接发送
            stateMessage.obj = WifiLogic.getInstance().isConnected();
            codeMessage.what = lastCode;
        } else {
            // 无上次状态，根据当前状态发送消息
            if (WifiLogic.getInstance().isConnected() && isInRange()) {
                Logger.i(getName(), "getInitMessageList, connected in range");
                stateMessage.obj = true;
                codeMessage.what = 500000;
            } else {
                stateMessage.obj = false;
                if (!isSimValid()) {
                    Logger.i(getName(), "getInitMessageList, not in range");
                } else if (needLogin()) {
                    Logger.i(getName(), "getInitMessageList, need login");
                } else if (!WifiAdmin.getInstance().isWifiEnabled()) {
                    Logger.i(getName(), "getInitMessageList, wifi closed");
                    codeMessage.what = 100000;
                } else if (connectState == getCurrentState()) {
                    Logger.i(getName(), "getInitMessageList, has ssid in range");
                    codeMessage.what = 300000;
                } else {
                    Logger.i(getName(), "getInitMessageList, no ssid in range");
                    codeMessage.what = 200000;
                }
            }
        }
        messageList.add(stateMessage);
        messageList.add(codeMessage);
        return messageList;
    }

    /**
     * These subclass hooks are called again at nearly every routing decision, so the machine
     * always reads their current answers.
     */
    protected abstract boolean needLogin();

    protected abstract boolean isInRange();

    protected abstract boolean isSimValid();

    /**
     * Shared guard used by the states. With both checks on, an invalid SIM wins over a needed
     * login. It returns true only after requesting a transition, so callers fall through to their
     * own routing on false.
     */
    protected boolean checkAndTransition(boolean isCheckSim, boolean isCheckLogin) {
        if (isCheckSim && !isSimValid()) {
            transitionTo(simInvalidState);
            return true;
        }
        if (isCheckLogin && needLogin()) {
            transitionTo(needLoginState);
            return true;
        }
        return false;
    }

    private void sendCode(int codeTmp) {
        sendMsg(codeTmp, null);
    }

    /**
     * Records the code in lastCode, then posts it to the UI handler with msg as obj. The code
     * needs at least three decimal digits or substring(1, 3) throws; every code passed here in
     * this class has six.
     */
    private void sendMsg(int codeTmp, Object msg) {
        // 800000不记录；第2、3位为99的码清除上次状态
        if (codeTmp != 800000) {
            // Example: 599001 gives "99" and clears lastCode, while 501001 gives "01" and is
            // stored.
            if ("99".equals(String.valueOf(codeTmp).substring(1, 3))) {
                lastCode = 0;
            } else {
                lastCode = codeTmp;
            }
        }
        if (handler != null) {
            Logger.d(getName(), "sendMsgToUi codeTmp:" + codeTmp);
            Message message = handler.obtainMessage(codeTmp, msg);
            handler.sendMessage(message);
        }
    }

    /**
     * Posts what = 5 with the boolean in obj. ConnectedState and the 500000 replay send true.
     * Entering ConnectState, SearchState or WifiState, or leaving ConnectedState, sends false.
     */
    private void sendState5(boolean shake) {
        if (handler != null) {
            Logger.d(getName(), "sendMsgToUi state:5");
            Message message = handler.obtainMessage();
            message.what = 5;
            message.obj = shake;
            handler.sendMessage(message);
        }
    }

    /**
     * Posts what = 6 with no payload. This is the per-minute tick sent while ConnectedState is
     * idle, and it is also sent by checkConnectedTimeout.
     */
    private void sendState6() {
        if (handler != null) {
            Logger.d(getName(), "sendMsgToUi state:6");
            Message message = handler.obtainMessage();
            message.what = 6;
            handler.sendMessage(message);
        }
    }

    /**
     * Reads the scan list fresh on each call; a null list and an empty list both count as no
     * access points.
     */
    private boolean hasAccessPoints() {
        List<ScanResult> scanResults = CommonLogic.getScanResults();
        boolean hasAps = scanResults != null && !scanResults.isEmpty();
        return hasAps;
    }

    /**
     * Uses the same source as hasAccessPoints. Returns null for a null or empty list, otherwise
     * the element at index 0.
     */
    private ScanResult getFirstScanResult() {
        List<ScanResult> scanResults = CommonLogic.getScanResults();
        ScanResult firstScanResult =
                (scanResults == null || scanResults.isEmpty()) ? null : scanResults.get(0);
        return firstScanResult;
    }

    @Override
    public void start() {
        Logger.i(getName(), "start");

        // Chooses the initial state from live conditions. Each branch calls setInitialState before
        // super.start.
        String ssid = WifiInfoMgr.getSsid();
        boolean hasRestored = ConnectedContext.getInstance().isRestored(ssid);
        int vSDK = ConnectedContext.getInstance().getSdkVersion();

        // Fast path: a restored connection for the current SSID, an SDK version other than 2, a
        // live connection and isInRange start the machine directly in connectedState. Any SIM or
        // login problem is then raised by queueing 9 or 8 for that state, not by choosing another
        // initial state.
        if (hasRestored && vSDK != 2 && WifiLogic.getInstance().isConnected() && isInRange()) {
            setInitialState(connectedState);
            super.start();
            if (!isSimValid()) {
                sendMessage(9);
            } else if (needLogin()) {
                sendMessage(8);
            }
        } else {
            // Otherwise the same priority as DefaultState.routeInitial applies: SIM, then login,
            // then the Wi-Fi switch, then scan results.
            if (!isSimValid()) {
                setInitialState(simInvalidState);
                super.start();
                return;
            }

            if (needLogin()) {
                setInitialState(needLoginState);
                super.start();
                return;
            }

            if (!WifiAdmin.getInstance().isWifiEnabled()) {
                setInitialState(wifiState);
                super.start();
                return;
            }

            if (hasAccessPoints()) {
                setInitialState(connectState);
                super.start();
            } else {
                setInitialState(searchState);
                super.start();
            }
        }
    }

    /**
     * WifiLogic results are passed to the machine, so the current state decides what reaches the
     * UI and lastCode. Null data is ignored.
     */
    @Override
    public void onCallBack(WifiCallBackData wifiCallBackData) {
        Logger.i(getName(), "callback:" + wifiCallBackData);
        if (wifiCallBackData != null) {
            // getHandler is the machine's own handler, not the UI one. The callback code becomes
            // message.what and the data becomes obj, and the current state interprets them.
            Handler smHandler = getHandler();
            if (smHandler != null) {
                smHandler.sendMessage(
                        smHandler.obtainMessage(wifiCallBackData.getCode(), wifiCallBackData.getData()));
            }
        }
    }

    /**
     * Queues 12 on the machine. Only ConnectedState reacts, cancelling the pending 7 tick while
     * idle; the other states leave it unhandled.
     */
    public void requestRefresh() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(12);
        }
    }

    /**
     * Acts only while in connectedState. On timeout it cancels the tick and sends 501001 to the
     * UI. Otherwise it sends an immediate 6 and restarts the 7 tick, removing any pending 7 first
     * so only one is queued.
     */
    public void checkConnectedTimeout() {
        Handler handler = getHandler();
        if (handler != null && getCurrentState() == connectedState) {
            if (WifiInfoMgr.isConnectTimeout()) {
                removeMessages(7);
                sendCode(501001);
            } else {
                sendState6();
                handler.removeMessages(7);
                // 1000 * 60 * 1 = 60000 ms, the same one-minute period ConnectedState uses.
                sendMessageDelayed(7, 1000 * 60 * 1);
            }
        }
    }

    /**
     * True only while the current state is connectState itself.
     */
    public boolean isInConnectState() {
        return getCurrentState() == connectState;
    }

    // sim卡非已配置状态
    class SimInvalidState extends CommonState {
        /**
         * Together these two flags make UNKNOWN a two-step case. The first UNKNOWN sends 799003
         * and schedules message 10 two minutes later; once 10 has set timeoutReached, UNKNOWN
         * sends 799004. Neither flag is ever reset, so both carry over to later entries into this
         * state.
         */
        private boolean unknownTried = false;
        private boolean timeoutReached = false;

        @Override
        public String getName() {
            return "SimInvalidState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            SendNotifyCtrlMsgMgr.sendCtrlMsg();
            // Evaluates the position immediately on entry. With CN_IN or CN_OUT and a valid SIM,
            // this may request leaving the state at once.
            checkPosition();
        }

        @Override
        public boolean processMessage(Message message) {
            boolean result = true;
            Logger.i(getTag(), "msg:" + message.what);

            // 9 refreshes and rechecks the position. 10, the retry scheduled by checkPosition,
            // marks the timeout before rechecking. 11 resends the control message, and anything
            // else returns false.
            switch (message.what) {
                case 9:
                    PositionUtil.updatePosition();
                    checkPosition();
                    break;

                case 10:
                    timeoutReached = true;
                    PositionUtil.updatePosition();
                    checkPosition();
                    break;

                case 11:
                    SendNotifyCtrlMsgMgr.sendCtrlMsg();
                    break;

                default:
                    Logger.i(getTag(), "unhandled msg:" + message.what);
                    result = false;
                    break;
            }

            return result;

        }

        /**
         * Maps PositionUtil's position to UI codes. Every 799xxx code sent here clears lastCode,
         * so registerHandler later rebuilds the SIM case by queueing 9 instead of replaying a
         * code.
         */
        private void checkPosition() {
            PositionEnum positionEnum = PositionUtil.getPosition();
            Logger.i(getTag(), "position:" + positionEnum);
            switch (positionEnum) {
                case UNKNOWN:
                    if (unknownTried && timeoutReached) {
                        sendCode(799004);
                        Logger.i(getTag(), "unknown AutoConnect");
                    } else {
                        unknownTried = true;
                        // 2分钟后用定时器再尝试
                        sendCode(799003);
                        // 1000 * 60 * 2 = 120000 ms.
                        sendMessageDelayed(10,
                                1000 * 60 * 2);
                        Logger.i(getTag(), "unknown AutoConnect");
                    }

                    policy.onPositionChanged();

                    break;
                case NOSIM:
                    sendCode(799001);
                    policy.onPositionChanged();

                    break;
                // Both CN positions leave this state only if the subclass now reports the SIM as
                // valid; otherwise 799002 is shown and the state stays.
                case CN_IN:
                case CN_OUT:
                    if (isSimValid()) {
                        routeToNextState();
                        policy.onPositionChanged();
                        BroadcastUtils.sendBroadcast("re_unre_gist_broadcast");
                    } else {
                        sendCode(799002);
                        policy.onPositionChanged();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Unlike start and routeInitial, this order puts an existing connection ahead of the Wi-Fi
         * switch check and does not require isInRange. Login is checked first because the SIM was
         * just found valid.
         */
        private void routeToNextState() {
            // 需要登录状态
            if (needLogin()) {
                transitionTo(needLoginState);
                return;
            }
            // 已联网状态
            if (WifiLogic.getInstance().isConnected()) {
                transitionTo(connectedState);
                return;
            }
            // 打开WIFI开关状态
            if (!WifiAdmin.getInstance().isWifiEnabled()) {
                transitionTo(wifiState);
                return;
            }
            // 搜索状态
            if (hasAccessPoints()) {
                transitionTo(connectState);
            } else {
                transitionTo(searchState);
            }
        }

        @Override
        public void onExit() {
            // Sends 799005 before the base exit runs. As a 99 code, it also leaves lastCode at 0.
            sendCode(799005);
            super.onExit();
        }

    }

    // 需要登录状态
    class NeedLoginState extends CommonState {

        @Override
        public String getName() {
            return "NeedLoginState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            SendNotifyCtrlMsgMgr.sendCtrlMsg();
            checkLoginStatus();
        }

        /**
         * Maps the LoginStatus value to a UI code. 600001 and 600002 are remembered in lastCode,
         * while the 699xxx codes clear it. Status 20 leaves this state through routeAfterLogin.
         * Any unlisted status sends nothing, so the UI keeps whatever it showed last.
         */
        private void checkLoginStatus() {
            // 根据登录状态更新UI
            int curStatus = LoginStatus.getInstance().getStatus();
            Logger.d(getTag(), "stateHandle curStatus:" + curStatus);
            switch (curStatus) {
                case 1:
                case 4:
                case 5:
                    sendCode(699001);
                    break;
                case 2:
                case 17:
                    sendCode(600001);
                    break;
                case 6:
                case 9:
                case 10:
                    sendCode(600002);
                    break;
                case 16:
                    sendCode(699002);
                    break;
                case 19:
                    sendCode(699003);
                    break;
                case 20:
                    routeAfterLogin();
                    break;
                default:
                    break;
            }
        }

        /**
         * SIM is rechecked first because it outranks login. The rest matches routeToNextState's
         * order, with an existing connection ahead of the Wi-Fi switch.
         */
        private void routeAfterLogin() {
            if (!isSimValid()) {
                transitionTo(simInvalidState);
                return;
            }
            // 已联网状态
            if (WifiLogic.getInstance().isConnected()) {
                transitionTo(connectedState);
                return;
            }
            // 打开WIFI开关状态
            if (!WifiAdmin.getInstance().isWifiEnabled()) {
                transitionTo(wifiState);
                return;
            }
            // 搜索状态
            if (hasAccessPoints()) {
                transitionTo(connectState);
            } else {
                transitionTo(searchState);
            }
        }

        @Override
        public boolean processMessage(Message message) {
            // 8 re-reads login status, so repeated 8 messages resend the code. 9 refreshes the
            // position and checks only the SIM, which can move to simInvalidState. Leaving for
            // login reasons happens only through status 20 in checkLoginStatus.
            boolean result = false;
            Logger.i(getTag(), "msg:" + message.what);

            switch (message.what) {
                case 8:
                    checkLoginStatus();
                    result = true;
                    break;
                case 9:
                    PositionUtil.updatePosition();
                    result = true;
                    checkAndTransition(true, false);
                    break;
                case 11:
                    SendNotifyCtrlMsgMgr.sendCtrlMsg();
                    result = true;
                    break;
                default:
                    Logger.i(getTag(), "unhandled msg:" + message.what);
                    break;
            }

            return result;
        }
    }

    // 已联网状态
    class ConnectedState extends CommonState {
        @Override
        public String getName() {
            return "ConnectedState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            SendNotifyCtrlMsgMgr.sendCtrlMsg();
            long nowServerTime = SynServerTimeLogic.getInstance().getServerTime();
            long wifiTime = WifiInfoMgr.getWifiTime();
            long timeInterval = nowServerTime - wifiTime;
            int requestTime = WifiInfoMgr.getRequestTime();

            if (nowServerTime > 0 && wifiTime > 0 && timeInterval > 0) {
                // 毫秒差换算为分钟后从请求时长中扣除
                int minute = (int) (timeInterval / (1000 * 60));
                Logger.i(getTag(), "getRequestTime:" + requestTime + " minute:" + minute);
                InfoMgr.setRequestTime(requestTime - minute);
            }

            // Time left and time used are copied from the account info on every entry, whether or
            // not the request time was adjusted.
            InfoMgr.setTimeLeft(TrafficAccountInfoLogic.getInstance().getAccountInfo().getTimeLeft());
            InfoMgr.setTimeUsed(TrafficAccountInfoLogic.getInstance().getAccountInfo().getTimeUsed());

            // super.onEnter has already cleared logicRunning. Setting it here blocks routine
            // messages until a 599000-599003 message runs disconnectWithToast, which clears it.
            if (needLogin()) {
                Logger.i(getTag(), "ok:connects -> disconnect");
                logicRunning = true;
                sendCode(501001);
                String logInfo = " login status:" + LoginStatus.getInstance().getStatus();
                WifiLogic.getInstance().disconnect("ui connect->" + logInfo);
            } else {
                // On an idle entry this reports 500000 and starts the one-minute 7 tick, which
                // handleBackground keeps re-arming.
                sendCode(500000);
                sendState5(true);
                if (!logicRunning) {
                    sendMessageDelayed(7,
                            60 * 1000);
                }
            }
        }

        @Override
        public boolean processMessage(Message message) {
            boolean result = false;
            Logger.i(getTag(), "msg:" + message.what + " ls:" + logicRunning);

            // handleBackground sees every message first, even while logicRunning is set. The
            // switch below then handles 8, 9 and 11 only when idle, and only those make
            // processMessage return true.
            handleBackground(message);
            if (!logicRunning) {
                switch (message.what) {
                    case 8:
                        // Disconnects if login became necessary or the SIM turned invalid. It
                        // cancels the tick and sends 501001 to the UI before asking WifiLogic to
                        // disconnect.
                        if (needLogin() || !isSimValid()) {
                            removeMessages(7);
                            sendCode(501001);
                            String logInfo = "logins:" + LoginStatus.getInstance().getStatus() + " pos:"
                                    + PositionUtil.getPosition();
                            WifiLogic.getInstance().disconnect("ui connected->" + logInfo);
                        }
                        result = true;
                        break;
                    case 9:
                        PositionUtil.updatePosition();
                        result = true;
                        break;

                    case 11:
                        SendNotifyCtrlMsgMgr.sendCtrlMsg();
                        result = true;
                        break;
                    default:
                        break;
                }
            }

            return result;
        }

        /**
         * While idle, message 7 re-arms itself every 60000 ms, so one delayed 7 becomes a periodic
         * tick. The 12, 500000, 501001 and disconnect paths stop it by removing pending 7s.
         */
        private void handleBackground(Message message) {
            switch (message.what) {
                case 7:
                    if (!logicRunning) {
                        sendState6();
                        sendMessageDelayed(7,
                                60 * 1000);
                    }
                    break;
                case 12:
                    if (!logicRunning) {
                        removeMessages(7);
                    }
                    break;
                case 9:
                    PositionUtil.updatePosition();
                    break;
                case 11:
                    SendNotifyCtrlMsgMgr.sendCtrlMsg();
                    break;
                // 500000 arriving as a message marks an operation running. It stops the tick, and
                // the switch in processMessage stays blocked until a 599000-599003 message clears
                // the flag.
                case 500000:
                    logicRunning = true;
                    removeMessages(7);
                    TaskReminderMgr.getInstance().refresh();
                    SendNotifyCtrlMsgMgr.cancelCtrlMsg();
                    break;
                case 599000:
                case 599001:
                case 599002:
                case 599003:
                    disconnectWithToast(message);
                    break;
                case 501001:
                    removeMessages(7);
                    sendCode(message.what);
                    break;
                case 600000:
                    sendState5(true);
                    break;
                default:
                    break;
            }
        }

        /**
         * Shows a toast, stops the tick, forwards the 599xxx code (which clears lastCode) and ends
         * the running operation. It then leaves ConnectedState: SIM or login problems win first,
         * then the Wi-Fi switch being off, then an empty scan list, and otherwise connectState.
         */
        private void disconnectWithToast(Message message) {
            ToastUtils.show(R.string.wifi_tip56);
            // 清除流量刷新的定时消息
            removeMessages(7);
            sendCode(message.what);
            logicRunning = false;
            if (!checkAndTransition(true, true)) {
                if (!WifiAdmin.getInstance().isWifiEnabled()) {
                    transitionTo(wifiState);
                } else if (!hasAccessPoints()) {
                    transitionTo(searchState);
                } else {
                    transitionTo(connectState);
                }
            }
        }

        @Override
        public void onExit() {
            // Runs on every exit from ConnectedState, so the UI always receives state 5 false when
            // the connected view is left.
            super.onExit();
            sendState5(false);
            TaskReminderMgr.getInstance().refresh();
            SendNotifyCtrlMsgMgr.cancelCtrlMsg();
        }

    }

    // 范围内存在热点状态
    class ConnectState extends CommonState {

        @Override
        public String getName() {
            return "ConnectState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            // Reports 300000 and state 5 false on each entry. The control message is sent on exit
            // in this state, not on entry.
            sendCode(300000);
            sendState5(false);
        }

        @Override
        public void onExit() {
            super.onExit();
            SendNotifyCtrlMsgMgr.sendCtrlMsg();
        }

        @Override
        public boolean processMessage(Message message) {
            boolean result = false;
            Logger.i(getTag(), "msg:" + message.what + " isLogicRunning:" + logicRunning);

            // handleResult runs for every message first, and the switch acts only when no
            // connection attempt is running. Message 13 only forwards 800000, which sendMsg never
            // stores in lastCode, and leaves result false.
            handleResult(message);
            if (!logicRunning) {
                switch (message.what) {
                    case 8:
                        result = true;
                        checkAndTransition(false, true);
                        break;
                    case 9:
                        PositionUtil.updatePosition();
                        result = true;
                        checkAndTransition(true, false);
                        break;
                    // 2 moves to wifiState without rechecking the switch itself.
                    case 2:
                        result = true;
                        transitionTo(wifiState);
                        break;
                    case 13:
                        sendCode(800000);
                        Logger.i(getTag(), "wlan auto connect.");
                        break;
                    case 11:
                    case 3:
                        result = true;
                        // With 11 or 3, a null or empty scan list drops back to searchState.
                        // Otherwise the state stays and the UI keeps its current code.
                        if (getFirstScanResult() == null) {
                            transitionTo(searchState);
                        }
                        break;
                    default:
                        break;
                }
            }

            return result;
        }

        private void handleResult(Message message) {
            // 301000-305000 and 399022-399024 are passed to the UI with their obj. 300000 marks an
            // attempt running, 399000 ends it by entering connectedState, and 399001-399021 go to
            // handleFailure.
            switch (message.what) {
                case 301000:
                case 302000:
                case 303000:
                case 304000:
                case 304001:
                case 304002:
                case 305000:
                case 399022:
                case 399023:
                case 399024:
                    sendMsg(message.what, message.obj);
                    break;
                case 300000:
                    SendNotifyCtrlMsgMgr.sendConnectingCtrlMsg();
                    logicRunning = true;
                    break;
                case 399000:
                    logicRunning = false;
                    // Clearing the flag affects only this instance. ConnectedState has its own
                    // logicRunning, which its onEnter resets.
                    transitionTo(connectedState);
                    break;
                case 399001:
                case 399002:
                case 399003:
                case 399004:
                case 399005:
                case 399006:
                case 399007:
                case 399008:
                case 399009:
                case 399010:
                case 399011:
                case 399012:
                case 399013:
                case 399014:
                case 399015:
                case 399016:
                case 399017:
                case 399018:
                case 399019:
                case 399020:
                case 399021:
                    handleFailure(message);
                    break;
                case 11:
                    SendNotifyCtrlMsgMgr.sendCtrlMsg();
                    break;
                case 9:
                    PositionUtil.updatePosition();
                    break;
                default:
                    break;
            }
        }

        /**
         * The failure code reaches the UI only when no transition is taken. When the machine moves
         * to another state, that state's onEnter or checks send its own code instead.
         */
        private void handleFailure(Message message) {
            logicRunning = false;
            if (!checkAndTransition(true, true)) {
                if (!WifiAdmin.getInstance().isWifiEnabled()) {
                    transitionTo(wifiState);
                } else if (!hasAccessPoints()) {
                    transitionTo(searchState);
                } else {
                    int code = message.what;
                    // For 399018, ActivityEnum OK turns the code into 399901 and UPDATE_TIME_OUT
                    // into 399011; any other activity state sends 399018 unchanged. All three
                    // clear lastCode.
                    if (message.what == 399018) {
                        // 根据活动状态修正返回码
                        ActivityEnum activityState = ActivityUtils.getActivityState();
                        switch (activityState) {
                            case OK:
                                code = 399901;
                                break;
                            case UPDATE_TIME_OUT:
                                code = 399011;
                                break;
                            default:
                                break;
                        }
                    }
                    sendMsg(code, message.obj);
                }
            }
        }
    }

    // 搜索状态
    class SearchState extends CommonState {

        @Override
        public String getName() {
            return "SearchState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            SendNotifyCtrlMsgMgr.sendCtrlMsg();
            // Reports 200000 and state 5 false on each entry, after sending the control message.
            sendCode(200000);
            sendState5(false);
        }

        @Override
        public boolean processMessage(Message message) {
            boolean result = false;
            Logger.i(getTag(), "msg:" + message.what + " isLogicRunning:" + logicRunning);

            // Uses the same gating as ConnectState: handleSearchMessage runs first, then 8, 9, 11,
            // 3 and 2 are handled only when idle. 3 moves to connectState once scan results exist.
            handleSearchMessage(message);
            if (!logicRunning) {
                switch (message.what) {
                    case 8:
                        result = true;
                        checkAndTransition(false, true);
                        break;
                    case 9:
                        PositionUtil.updatePosition();
                        result = true;
                        checkAndTransition(true, false);
                        break;
                    case 11:
                        SendNotifyCtrlMsgMgr.sendCtrlMsg();
                        result = true;
                        break;
                    case 3:
                        result = true;
                        if (hasAccessPoints()) {
                            transitionTo(connectState);
                        }
                        break;
                    case 2:
                        result = true;
                        transitionTo(wifiState);
                        break;
                    default:
                        Logger.i(getTag(), "SearchState, default");
                        break;
                }
            }

            return result;
        }

        /**
         * 299000 and 299001 end a running search and route: SIM or login first, then the Wi-Fi
         * switch being off, then access points being present. Only when none are present is the
         * code forwarded and the state kept. 200000 marks a search running. 201001 and 299002 are
         * forwarded, and 299002 also ends the run.
         */
        private void handleSearchMessage(Message message) {
            switch (message.what) {
                case 299000:
                case 299001:
                    logicRunning = false;
                    if (!checkAndTransition(true, true)) {
                        if (!WifiAdmin.getInstance().isWifiEnabled()) {
                            transitionTo(wifiState);
                        } else if (hasAccessPoints()) {
                            transitionTo(connectState);
                        } else {
                            sendCode(message.what);
                        }
                    }
                    break;
                case 201001:
                    PositionUtil.updatePosition();
                    sendCode(message.what);
                    break;
                case 11:
                    SendNotifyCtrlMsgMgr.sendCtrlMsg();
                    break;
                case 9:
                    PositionUtil.updatePosition();
                    break;
                case 299002:
                    logicRunning = false;
                    Logger.i(getTag(), "switch button closed, AutoConnect");
                    sendCode(message.what);
                    break;
                case 200000:
                    logicRunning = true;
                    break;
                default:
                    break;
            }
        }
    }

    // 打开WIFI开关状态
    class WifiState extends CommonState {

        @Override
        public String getName() {
            return "WifiState";
        }

        @Override
        public void onEnter() {
            super.onEnter();
            SendNotifyCtrlMsgMgr.sendCtrlMsg();
            // Reports 100000 and state 5 false on each entry.
            sendCode(100000);
            sendState5(false);
        }

        @Override
        public boolean processMessage(Message message) {
            boolean result = false;
            Logger.i(getTag(), "msg:" + message.what + " isLogicRunning:" + logicRunning);

            // handleWifiMessage runs first. 8, 9, 11 and 1 are handled only when idle, and 1
            // routes by scan results.
            handleWifiMessage(message);
            if (!logicRunning) {
                switch (message.what) {
                    case 8:
                        result = true;
                        checkAndTransition(false, true);
                        break;
                    case 9:
                        PositionUtil.updatePosition();
                        result = true;
                        checkAndTransition(true, false);
                        break;
                    case 11:
                        SendNotifyCtrlMsgMgr.sendCtrlMsg();
                        result = true;
                        break;
                    case 1:
                        result = true;
                        routeWifiState();
                        break;
                    default:
                        break;
                }
            }

            return result;
        }

        /**
         * 199000 ends the run and routes by scan results unless SIM or login moves the machine.
         * 199001 and 199002 end the run and forward the code under the same guard. 101001 starts a
         * run and is forwarded. 101002 refreshes the position and is forwarded without touching
         * logicRunning.
         */
        private void handleWifiMessage(Message message) {
            switch (message.what) {
                case 199000:
                    logicRunning = false;
                    if (!checkAndTransition(true, true)) {
                        routeWifiState();
                    }
                    break;
                case 199001:
                case 199002:
                    logicRunning = false;
                    if (!checkAndTransition(true, true)) {
                        sendCode(message.what);
                    }
                    break;
                case 101001:
                    logicRunning = true;
                    sendCode(message.what);
                    break;
                case 101002:
                    PositionUtil.updatePosition();
                    sendCode(message.what);
                    break;
                case 11:
                    SendNotifyCtrlMsgMgr.sendCtrlMsg();
                    break;
                case 9:
                    PositionUtil.updatePosition();
                    break;
                default:
                    break;
            }
        }

        /**
         * Does not recheck the Wi-Fi switch; only scan results choose between searchState and
         * connectState.
         */
        protected void routeWifiState() {
            if (!hasAccessPoints()) {
                transitionTo(searchState);
            } else {
                transitionTo(connectState);
            }
        }
    }

    // 默认状态
    class DefaultState extends CommonState {

        @Override
        public String getName() {
            return "DefaultState";
        }

        /**
         * Parent of every other state. It answers 1000 by routing from scratch and returns true
         * for every other message after logging it.
         */
        @Override
        public boolean processMessage(Message message) {
            if (message.what == 1000) {
                routeInitial();
            } else {
                Logger.i(getTag(), "unhandled msg:" + message.what);
            }
            return true;
        }

        /**
         * Same priority as start's non-restored path: SIM, then login, then the Wi-Fi switch, then
         * scan results.
         */
        private void routeInitial() {
            if (!isSimValid()) {
                Logger.i(getTag(), "DefaultState sim invalid");
                transitionTo(simInvalidState);
                return;
            }

            if (needLogin()) {
                Logger.i(getTag(), "DefaultState need to login ");
                transitionTo(needLoginState);
                return;
            }

            // 打开WIFI开关状态
            if (!WifiAdmin.getInstance().isWifiEnabled()) {
                transitionTo(wifiState);
                return;
            }

            // 搜索状态
            if (hasAccessPoints()) {
                Logger.i(getTag(), "DefaultState has access points");
                transitionTo(connectState);
            } else if (!hasAccessPoints()) {
                Logger.i(getTag(), "DefaultState search access points");
                transitionTo(searchState);
            }
        }
    }

    /**
     * Base of all seven states. Each instance has its own logicRunning flag, cleared on every
     * entry and exit.
     */
    abstract class CommonState extends State {
        protected boolean logicRunning = false;

        @Override
        public void onEnter() {
            super.onEnter();
            Logger.i(getTag(), "begin");
            // Every subclass onEnter calls this first, so SIM validity is re-evaluated before any
            // state-specific work. A transition requested here does not stop the caller's onEnter;
            // the rest of it still runs.
            if (isSimValid()) {
                if (callbackRegistered.compareAndSet(false, true)) {
                    Logger.i(getTag(), "register callback if");
                    WifiLogic.getInstance().registerCallBack(UIWifiStateMachine.this);
                }
            } else {
                // Unregistering only on a true-to-false change lets repeated invalid-SIM entries,
                // including re-entering SimInvalidState, skip duplicate unregister calls.
                if (callbackRegistered.compareAndSet(true, false)) {
                    Logger.i(getTag(), "unregister callback if");
                    WifiLogic.getInstance().unregisterCallBack(UIWifiStateMachine.this);
                }

                // && binds tighter than ||, so this disconnects when the position is NOSIM, or
                // when the device is connected and in range.
                if (PositionEnum.NOSIM.equals(PositionUtil.getPosition())
                        || WifiLogic.getInstance().isConnected() && isInRange()) {
                    WifiLogic.getInstance().disconnect("ui, no sim then disconnect");
                }

                Logger.i(getTag(), "Common SimInvalid");
                transitionTo(simInvalidState);
            }

            // Cleared last, after any callback change or transition request, so every state starts
            // idle.
            logicRunning = false;
        }

        @Override
        public void onExit() {
            super.onExit();
            Logger.i(getTag(), "end");

            logicRunning = false;
        }

        @Override
        public String getTag() {
            // Example: a machine named M in ConnectState logs under M-ConnectState.
            return UIWifiStateMachine.this.getName() + "-" + getName();
        }

        public abstract String getName();

    }

}
