/*
 * Drives the WLAN tab's screen from integer status codes. Each code arrives as a Message, either
 * replayed from getInitMessages during view setup or delivered through the IHandler callback, and
 * ViewHandler routes it by checking which of the code lists filled in initMessageCodes contains
 * it. The matching handler picks one WifiLayoutEnum layout with showLayout, then looks the code up
 * in CodeMapResult to set the button's text, enabled state and tag, the tip text and any toast.
 * Button clicks read that tag back to choose an action on WifiLogic or AccountMgr, disabling the
 * button first so only a later code's button state or a failed guard enables it again. Subclasses
 * supply the initial messages, the background data load, the connected hook and the readiness
 * check used by the broadcast receiver.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.report.records.RecordConnPerpareMgr;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.base.service.notify.bean.RemindBean;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.CheckAccountCallback;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.ResLangResLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.components.push.PushMsgManager;
import com.huawei.hiskytone.logic.CouponTaker;
import com.huawei.hiskytone.logic.wlan.CodeMapResult;
import com.huawei.hiskytone.logic.wlan.PositionEnum;
import com.huawei.hiskytone.logic.wlan.PositionUtil;
import com.huawei.hiskytone.logic.wlan.UIWifiMessage;
import com.huawei.hiskytone.logic.wlan.WifiLayoutEnum;
import com.huawei.hiskytone.logic.wlan.WlanErrorConnectTipMgr;
import com.huawei.hiskytone.ui.taskremind.TaskReminderMgr;
import com.huawei.hiskytone.widget.TimePresentView;
import com.huawei.hiskytone.widget.TimeTextView;
import com.huawei.hiskytone.widget.VSimPercentRelativeLayout;
import com.huawei.hiskytone.widget.circledialprogress.ProgressUpdateListener;
import com.huawei.hiskytone.widget.tab.listener.OnTabSelectChangedListener;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.framework.extend.handler.IHandler;
import com.huawei.hicloud.framework.extend.handler.WeakReferenceHandler;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment for the WLAN tab; it owns every view reference and the code-to-layout routing,
 * while subclasses decide which messages seed the screen and what data is loaded in the
 * background.
 */
public abstract class MainBaseWlanFragment extends MainTabBaseFragment
        implements OnTabSelectChangedListener, View.OnClickListener, IHandler {
    /**
     * Root of the tab; onViewCreated gives it the main background drawable only when the app's
     * package name differs from the one checked there.
     */
    protected VSimPercentRelativeLayout wlanLayout;

    protected TextView hwAccountTipText;

    protected TextView hwAccountSubTipText;

    protected TextView serviceTipText;

    protected RelativeLayout bottomBtnLayout;

    protected LinearLayout hwAccountLayout;

    protected View progressLinear;

    protected TextView serviceProgressText;

    protected EmuiButton hwAccountButton;

    /**
     * Codes that switch the screen to the hwAccount layout; dispatchMessage checks this list
     * second, after simCodes.
     */
    private List<Integer> hwAccountCodes = new ArrayList<Integer>(6);

    protected EmuiButton operateWlanButton;

    protected View noInRangeLayout;

    protected TextView signalText;

    protected ImageView cnSignalImage;

    protected ImageView cnTipImage;

    protected TextView signalTipText;

    protected LinearLayout connectedLayout;

    protected TextView providerText;

    protected ImageView providerImage;

    protected View extraView;

    protected View noSimEmptyLayout;

    protected TextView noInRangeTipText;

    protected TextView noSimText;

    protected TextView noSimTipText;

    protected LinearLayout noSimLayout;

    protected RelativeLayout normalLayout;

    protected RelativeLayout unknownLayout;

    protected FrameLayout countDownLayout;

    /**
     * Handler passed to loadData and used by the receiver and the hwAccount clicks to post status
     * codes; it is built with this fragment as its IHandler target.
     */
    protected WeakReferenceHandler handler = new WeakReferenceHandler(this);

    /**
     * Single router for every status code, whether it comes from handleMessage2 or from the
     * initial replay in resetViews.
     */
    private ViewHandler viewHandler = new ViewHandler();

    /**
     * Codes handled by handleDisconnectingMsg; despite the name they are checked before
     * unconnectedErrorCodes.
     */
    private List<Integer> normalUnconnectedCodes = new ArrayList<Integer>(5);

    /**
     * Codes handled by handleNormalUnconnectedMsg.
     */
    private List<Integer> unconnectedErrorCodes = new ArrayList<Integer>(5);

    /**
     * Codes handled by handleConnectingMsg; it also holds code 5, which connectedCodes lists too,
     * and because this list is checked first code 5 always lands in handleConnectingMsg.
     */
    private List<Integer> connectErrorCodes = new ArrayList<Integer>(29);

    /**
     * Codes handled by handleSignalMsg, including 6, which the key-value broadcast posts and which
     * triggers onWifiConnected.
     */
    private List<Integer> connectedCodes = new ArrayList<Integer>(6);

    /**
     * Codes handled by handleSimMsg; this list is checked before every other list.
     */
    private List<Integer> simCodes = new ArrayList<Integer>(5);

    /**
     * Subset of connectErrorCodes for which handleConnectingMsg shows the numeric progress row
     * instead of the spinning process view.
     */
    private List<Integer> progressCodes = new ArrayList<Integer>(10);

    /**
     * Shown in place of the hwAccount tip and button while a login or retry step reports progress.
     */
    private LinearLayout loginProgressLayout;

    protected TimeTextView leftTimeText;

    private View serviceProcessView;

    private View processView;

    private TimePresentView timePresentView;

    private View initUnknownLayout;

    /**
     * Refreshes the connected view when the key-value broadcast registered in onCreate arrives,
     * but only while WLAN is usable and the subclass reports it is ready.
     */
    private SuperSafeBroadcastReceiver wifiUpdateReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return getLogTag();
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String broadcastAction) {
            // canUseWifi keeps the refresh to the connected state; isFragmentReady lets subclasses
            // hold it back until their data is in place.
            if (WifiLogic.getInstance().canUseWifi() && isFragmentReady()) {
                // A disabled operate button means a connect, disconnect or other action is in
                // flight, so the refresh is skipped to avoid redrawing over that step.
                if (!operateWlanButton.isEnabled()) {
                    return;
                }
                Logger.i(getLogTag(), "update view");
                if (null != providerText) {
                    // Posting code 6 sends the refresh through the normal routing: connectedCodes
                    // holds 6, so handleConnectedMsg calls onWifiConnected and then recomputes the
                    // remaining time.
                    handler.sendEmptyMessage(6);
                }
            }

        }
    };

    /**
     * Receives manual connect requests on the action registered at the end of onViewCreated and
     * hands the carried ssid to connectSsid.
     */
    private SuperSafeBroadcastReceiver ssidConnectReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return getLogTag();
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String broadcastAction) {
            String ssid = intent.getStringExtra("ssid");
            Logger.i(getLogTag(), "Intent contains a SSID to connect. Now connect: " + ssid);
            // A missing or empty ssid extra is ignored here; connectSsid repeats the check for the
            // intent path in onViewCreated.
            if (!TextUtils.isEmpty(ssid)) {
                connectSsid(ssid);
            }
        }
    };

    @Override
    public void handleMessage2(Message msg) {
        Logger.i(getLogTag(), "UIWifiMessage what: " + msg.what + " obj:" + msg.obj);
        viewHandler.dispatchMessage(msg);
    }

    /**
     * Handles code 800000 by clicking the operate button for the user, but only when its tag shows
     * the connect action; any other tag, or a non-Integer tag, is logged and dropped.
     */
    private void handleAutoConnect() {
        if (operateWlanButton == null) {
            NotifyLog.w(getLogTag(), "handleAutoConnect oprBtn is null, e.");
            return;
        }

        Object tag = operateWlanButton.getTag();
        if (tag instanceof Integer) {
            if ((Integer) tag == R.string.wlan_btn_connect) {
                // performClick goes through onClick and onOperateButtonClick, so the same VSim,
                // environment and permission guards apply as for a real tap.
                operateWlanButton.performClick();
            } else {
                NotifyLog.w(getLogTag(), "handleAutoConnect oprBtn is not wifi_btn_connect.");
            }
        } else {
            NotifyLog.w(getLogTag(), "handleAutoConnect oprBtn is not Integer.");
        }
    }

    /**
     * Fills the routing lists once per fragment; onCreate calls it before any view exists, so
     * resetViews and later messages always find them populated. The progress list added last
     * repeats entries from connectErrorCodes, because it refines how those codes are drawn rather
     * than routing them.
     */
    private void initMessageCodes() {
        // add hw account codes
        hwAccountCodes.add(699001);
        hwAccountCodes.add(699002);
        hwAccountCodes.add(699003);
        hwAccountCodes.add(699004);
        hwAccountCodes.add(600001);
        hwAccountCodes.add(600002);

        // add disconnecting msg codes
        normalUnconnectedCodes.add(100000);
        normalUnconnectedCodes.add(101001);
        normalUnconnectedCodes.add(101002);
        normalUnconnectedCodes.add(199001);
        normalUnconnectedCodes.add(199002);

        // add normal unconnected codes
        unconnectedErrorCodes.add(200000);
        unconnectedErrorCodes.add(201001);
        unconnectedErrorCodes.add(299000);
        unconnectedErrorCodes.add(299001);

        unconnectedErrorCodes.add(299002);

        // add connecting codes
        connectErrorCodes.add(300000);
        connectErrorCodes.add(301000);
        connectErrorCodes.add(302000);
        connectErrorCodes.add(303000);
        connectErrorCodes.add(304000);
        connectErrorCodes.add(304001);
        connectErrorCodes.add(304002);
        connectErrorCodes.add(305000);
        connectErrorCodes.add(399001);
        connectErrorCodes.add(399002);
        connectErrorCodes.add(399003);
        connectErrorCodes.add(399004);
        connectErrorCodes.add(399005);
        connectErrorCodes.add(399006);
        connectErrorCodes.add(399007);
        connectErrorCodes.add(399008);
        connectErrorCodes.add(399009);
        connectErrorCodes.add(399010);
        connectErrorCodes.add(399011);
        connectErrorCodes.add(399012);
        connectErrorCodes.add(399013);
        connectErrorCodes.add(399014);
        connectErrorCodes.add(399015);
        connectErrorCodes.add(399016);
        connectErrorCodes.add(399017);
        connectErrorCodes.add(399018);
        connectErrorCodes.add(399019);
        connectErrorCodes.add(399020);
        connectErrorCodes.add(399021);
        connectErrorCodes.add(399022);
        connectErrorCodes.add(399023);
        connectErrorCodes.add(399024);
        // Code 5 carries a Boolean in obj; handleConnectingMsg unboxes it to decide between
        // first-connect and ordinary progress display.
        connectErrorCodes.add(5);
        connectErrorCodes.add(399901);

        // add connected codes
        connectedCodes.add(500000);
        connectedCodes.add(501001);
        connectedCodes.add(599002);
        connectedCodes.add(599003);
        // Code 6 is the refresh posted by wifiUpdateReceiver; it carries no Integer in obj, so
        // handleConnectedMsg treats its present time as 0.
        connectedCodes.add(6);
        connectedCodes.add(5);

        // add sim codes
        simCodes.add(799001);
        simCodes.add(799002);
        simCodes.add(799003);
        simCodes.add(799004);
        simCodes.add(799005);

        // add progress codes
        progressCodes.add(301000);
        progressCodes.add(302000);
        progressCodes.add(303000);
        progressCodes.add(304000);
        progressCodes.add(304001);
        progressCodes.add(304002);
        progressCodes.add(305000);
        progressCodes.add(399022);

        progressCodes.add(399023);
        progressCodes.add(399024);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any message is dispatched; with empty lists dispatchMessage would ignore
        // every code.
        initMessageCodes();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.cloudwifi.keyValueChanged");
        // Registered in onCreate and paired with the unregister in onDestroy, so key-value changes
        // are received even before the view exists; the receiver itself checks isFragmentReady and
        // the button state.
        BroadcastUtils.registerReceiver(wifiUpdateReceiver, filter);
    }

    /**
     * Binds every view, wires both buttons to onClick, replays the initial messages, then starts
     * the background load and handles any ssid in the launching intent. The order matters:
     * resetViews dispatches messages that touch these views, so every lookup must finish first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.d(getLogTag(), "onViewCreated: " + this);
        super.onViewCreated(view, savedInstanceState);

        wlanLayout = ViewUtils.findView(view, R.id.wlan_layout, VSimPercentRelativeLayout.class);
        // Same package-name test as the NO_SIM case in showLayout; only when the package differs
        // does the root get the main background colour.
        if (!PackageUtils.isPackageName(ContextUtils.getContext(), "com.huawei.skytone")) {
            ViewUtils.setBackgroundResource(wlanLayout, R.drawable.main_background_color);
        }

        noInRangeLayout = ViewUtils.findView(view, R.id.no_in_range, View.class);
        noInRangeTipText = ViewUtils.findView(noInRangeLayout, R.id.no_in_range_tip, TextView.class);
        processView = ViewUtils.findView(noInRangeLayout, R.id.v_process, View.class);
        // Sets the default tip text; later codes such as 501001 and 799003 overwrite it with their
        // own strings.
        showNotInRangeTip();

        noSimEmptyLayout = ViewUtils.findView(view, R.id.nosim_layout_empty, View.class);

        noSimLayout = ViewUtils.findView(view, R.id.no_sim_layout, LinearLayout.class);
        noSimText = ViewUtils.findView(view, R.id.no_sim_no_sim, TextView.class);
        noSimTipText = ViewUtils.findView(view, R.id.no_sim_no_sim_tip, TextView.class);

        normalLayout = ViewUtils.findView(view, R.id.normal_layout, RelativeLayout.class);
        unknownLayout = ViewUtils.findView(view, R.id.unknown_layout, RelativeLayout.class);
        hwAccountLayout = ViewUtils.findView(view, R.id.hwaccount_layout, LinearLayout.class);
        hwAccountTipText = ViewUtils.findView(view, R.id.hwaccount_ServiceTipText, TextView.class);
        hwAccountSubTipText = ViewUtils.findView(view, R.id.hwaccount_ServiceTipTextsub, TextView.class);
        hwAccountButton = ViewUtils.findView(view, R.id.hwaccount_OprBtn, EmuiButton.class);
        // Both buttons share onClick, which switches on view id to reach the hwAccount or operate
        // handlers.
        hwAccountButton.setOnClickListener(this);
        loginProgressLayout = ViewUtils.findView(view, R.id.login_progress_layout, LinearLayout.class);

        countDownLayout = ViewUtils.findView(view, R.id.ui_count_down_layout, FrameLayout.class);

        operateWlanButton = ViewUtils.findView(view, R.id.operate_wlan_btn, EmuiButton.class);
        operateWlanButton.setOnClickListener(this);

        serviceTipText = ViewUtils.findView(view, R.id.service_text_Tip, TextView.class);
        serviceProcessView = ViewUtils.findView(view, R.id.v_process_serivce, View.class);

        progressLinear = ViewUtils.findView(normalLayout, R.id.progress_linear, View.class);
        serviceProgressText = ViewUtils.findView(progressLinear, R.id.service_text_Progress, TextView.class);


        connectedLayout = ViewUtils.findView(view, R.id.connectedLayout, LinearLayout.class);
        providerText = ViewUtils.findView(view, R.id.provider, TextView.class);
        providerImage = ViewUtils.findView(view, R.id.provider_img, ImageView.class);
        leftTimeText = ViewUtils.findView(view, R.id.lefttime, TimeTextView.class);
        timePresentView = ViewUtils.findView(view, R.id.timepresent_animal_view, TimePresentView.class);
        bottomBtnLayout = ViewUtils.findView(view, R.id.bottom_btn_layout, RelativeLayout.class);
        TextView lefttimeTip = ViewUtils.findView(view, R.id.lefttimeTip, TextView.class);
        lefttimeTip.setText(R.string.skytone_wlan_available);

        initUnknownLayout = ViewUtils.findView(view, R.id.init_unknown_layout, View.class);
        View initunknownTip = ViewUtils.findView(view, R.id.tv_single_tip, View.class);
        ViewUtils.setText(initunknownTip, ResUtils.getString(R.string.vsim_loading_text));

        // One listener serves both states: while WLAN is usable the progress value is drawn as
        // remaining time in leftTimeText, otherwise it is written as plain digits into
        // serviceProgressText.
        ProgressUpdateListener listener = new ProgressUpdateListener() {
            @Override
            public void onProgressUpdate(long progress) {
                Logger.i(getLogTag(), "onProgressUpdate progress:" + progress);
                if (WifiLogic.getInstance().canUseWifi()) {
                    Logger.d(getLogTag(), "process onProgressUpdate:" + progress);
                    leftTimeText.setTimeText(progress);
                } else {
                    serviceProgressText.setText(String.valueOf(progress));
                }
            }
        };
        // progressView is inherited and may be null, so the listener is attached only when it
        // exists.
        if (progressView != null) {
            progressView.setProgressUpdateListener(listener);
        }

        // Hides every layout except the countdown and loading placeholders, then replays the
        // subclass's initial messages synchronously so the first frame already shows a state.
        resetViews();

        // load page data
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadData(handler);
            }
        });

        // Without a valid activity neither the intent ssid nor the manual-connect receiver is
        // handled, and that receiver is then never registered for this view.
        if (!BaseActivity.isActivityValid(getActivity())) {
            Logger.w(getLogTag(), (Object) "activity is null");
        } else {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                Logger.i(getLogTag(), "Activity contains a bundle.");
                // The extras are wrapped in SafeBundle before reading; the ssid key is read only
                // when present, and connectSsid rejects an empty value.
                SafeBundle bundle = new SafeBundle(intent.getExtras());
                if (bundle.containsKey("ssid")) {
                    String ssid = bundle.getString("ssid", null);
                    Logger.i(getLogTag(), "Direct connect ssid: " + ssid);
                    connectSsid(ssid);
                }
            }

            // Registered here and unregistered in onDestroy; requests arriving later reuse
            // connectSsid.
            BroadcastUtils.registerAction(ssidConnectReceiver, "com.huawei.hiskytone.wifi.connectmanual");
        }
    }

    /**
     * Connects to the given ssid as soon as an account is logged in; an empty ssid is logged and
     * ignored. When no account is logged in, an account check runs first and OnAccountCallback
     * connects only if the login state is set when it reports back.
     */
    private void connectSsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            Logger.i(getLogTag(), "Ssid to connect is null!");
            return;
        }

        if (AccountMgr.getInstance().isLogined()) {
            WifiLogic.getInstance().connectWithPriorSsid(ssid);
        } else {
            // The ssid is captured in the callback object because the check completes later; the
            // check result code itself is not consulted.
            AccountMgr.getInstance().checkAccount(true, AccountMgr.getInstance().getLoginType(),
                    new OnAccountCallback(ssid));
        }
    }

    /**
     * Puts the screen into its loading state before any code is known: only the countdown area and
     * the initial unknown placeholder are visible, and the bottom buttons are hidden.
     */
    private void resetViews() {
        ViewUtils.setVisibility(countDownLayout, View.VISIBLE);

        // reset views state
        ViewUtils.setVisibility(unknownLayout, View.GONE);
        ViewUtils.setVisibility(noInRangeLayout, View.GONE);
        ViewUtils.setVisibility(noSimLayout, View.GONE);
        ViewUtils.setVisibility(normalLayout, View.GONE);

        ViewUtils.setVisibility(hwAccountLayout, View.GONE);
        ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
        ViewUtils.setVisibility(providerText, View.INVISIBLE);
        ViewUtils.setVisibility(providerImage, View.INVISIBLE);
        ViewUtils.setVisibility(progressLinear, View.GONE);
        ViewUtils.setVisibility(initUnknownLayout, View.VISIBLE);
        ViewUtils.setVisibility(bottomBtnLayout, View.GONE);

        // init
        List<Message> initMessages = getInitMessages();
        for (Message message : initMessages) {
            viewHandler.dispatchMessage(message);
            Logger.i(getLogTag(), "init view Message what: " + message.what + " obj:" + message.obj);
        }
    }

    /**
     * Starts the present-time animation for the given minutes; the null check lets it run even
     * when the layout has no such view.
     */
    protected void updatePresentTime(int minutes) {
        if (timePresentView != null) {
            timePresentView.showPresentTime(minutes);
        }
    }

    /**
     * Restores the default not-in-range tip, used at setup and for code 799002.
     */
    private void showNotInRangeTip() {
        noInRangeTipText.setText(R.string.wifi_not_in_range);
    }

    @Override
    public void onPause() {
        // Only logs; no receiver or message is stopped here.
        Logger.d(getLogTag(), "onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers, including ssidConnectReceiver, which is registered only when
        // onViewCreated found a valid activity.
        BroadcastUtils.unregisterReceiver(wifiUpdateReceiver);
        BroadcastUtils.unregisterReceiver(ssidConnectReceiver);
    }

    /**
     * Routes taps by view id; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hwaccount_OprBtn:
                Logger.i(getLogTag(), "hwaccount pressed");
                onHwAccountClick();
                break;
            case R.id.operate_wlan_btn:
                Logger.i(getLogTag(), "connect pressed");
                onOperateButtonClick();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the action named by the operate button's tag, which updateButtonState sets to the same
     * string resource id as the button text. The button is disabled up front so repeated taps
     * cannot start a second action; each guard that stops early enables it again, and the actions
     * that proceed leave it disabled until a later status code sets its state.
     */
    private void onOperateButtonClick() {
        // With no tag yet, no status code has set the button, so there is no action to run.
        if (operateWlanButton.getTag() == null) {
            return;
        }
        int oprId = (Integer) operateWlanButton.getTag();
        operateWlanButton.setEnabled(false);
        switch (oprId) {
            case R.string.wlan_btn_connect:
                // Pending notifications are cleared before connecting, even if a guard below stops
                // the connect.
                SendNotifyCtrlMsgMgr.cancelAllNotify();
                // When VSim is enabled, the connect is not started; instead event 78 is sent with
                // type 3 and the button is enabled again.
                if (VSim.getInstance().getStateManager().isVSimEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    Dispatcher.getInstance().send(78, bundle);
                    operateWlanButton.setEnabled(true);
                    break;
                }
                // An environment that is not ready sends event 78 with type 2 and stops the
                // connect, again enabling the button.
                if (!SysUtils.isEnvironmentReady()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    Dispatcher.getInstance().send(78, bundle);
                    operateWlanButton.setEnabled(true);
                    break;
                }
                // Passing both guards still leaves the permission check and canConnectWifi in
                // createConnectPermissionListener before WifiLogic connects.
                connectWifi();
                break;
            // Disconnect closes any task reminder dialog and the connect notification before
            // asking WifiLogic to disconnect, tagging the request with a reason string.
            case R.string.wlan_btn_disconnect:
                TaskReminderMgr.getInstance().dismissDialog();
                SendNotifyCtrlMsgMgr.cancelConnectNotify();
                WifiLogic.getInstance().disconnect("user press");
                break;
            // Opening WLAN is refused with the same VSim event as connecting; otherwise WifiLogic
            // opens it.
            case R.string.wlan_btn_openwifi:
                if (VSim.getInstance().getStateManager().isVSimEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    Dispatcher.getInstance().send(78, bundle);
                    operateWlanButton.setEnabled(true);
                    break;
                }
                WifiLogic.getInstance().openWifi();
                break;
            // Search needs a ready environment and then the TELECOM permission check in
            // searchWifi.
            case R.string.wifi_btn_searchwifi:
                if (!SysUtils.isEnvironmentReady()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    Dispatcher.getInstance().send(78, bundle);
                    operateWlanButton.setEnabled(true);
                    break;
                }
                searchWifi();
                break;
            // The abort action calls enableWifiInfo; the button stays disabled until a status code
            // sets it.
            case R.string.wifi_btn_abort:
                WifiLogic.getInstance().enableWifiInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the hwAccount button's tagged action. Retry and login both post their progress code
     * first, so the login progress view shows before the account check starts, and AccountCallback
     * handles the result.
     */
    private void onHwAccountClick() {
        if (hwAccountButton.getTag() == null) {
            return;
        }
        // The tag is the button text resource id set by updateButtonState for the HW_ACCOUNT
        // layout.
        int oprId = (Integer) hwAccountButton.getTag();
        hwAccountButton.setEnabled(false);
        switch (oprId) {
            case R.string.wifi_btn_retry:
                handler.sendEmptyMessage(600001);
                AccountMgr.getInstance().checkAccount(true, AccountMgr.getInstance().getLoginType(),
                        new AccountCallback());
                break;
            case R.string.wifi_btn_login:
                Logger.i(getLogTag(), "login initAccountInfo");
                // Without the account app installed, login only shows a toast and enables the
                // button again; no account check runs.
                if (!HWAccountSDKMgr.getInstance().isInstallHuaweiAccount()) {
                    Logger.d(getLogTag(), "isInstallHuaweiAccount: false.");
                    ToastUtils.showToast(R.string.uninstall_hw_account);
                    hwAccountButton.setEnabled(true);
                    break;
                }
                handler.sendEmptyMessage(600002);
                AccountMgr.getInstance().checkAccount(true, AccountMgr.getInstance().getLoginType(),
                        new AccountCallback());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the TELECOM permission and searches only when it is granted; a refusal enables the
     * operate button again so the user can retry.
     */
    private void searchWifi() {
        PermissionCheckUtils permissionCheck = new PermissionCheckUtils();
        permissionCheck.checkPermission(getActivity(), Module.TELECOM, new PermissionCheckUtils.PermissionCheckLister() {
            @Override
            public void onResult(boolean isPass) {
                if (isPass) {
                    WifiLogic.getInstance().searchWifi();
                } else {
                    operateWlanButton.setEnabled(true);
                    Logger.i(getLogTag(), "handlerSearchClick not permission");
                }

            }
        });
    }

    /**
     * Connect path after the click guards: the permission result arrives in the listener built by
     * createConnectPermissionListener.
     */
    private void connectWifi() {
        PermissionCheckUtils permissionCheck = new PermissionCheckUtils();
        permissionCheck.checkPermission(getActivity(), Module.TELECOM, createConnectPermissionListener());
    }

    /**
     * Builds the permission callback for connecting. On grant it records the start of connect
     * preparation, then asks canConnectWifi; every path that does not reach connectWifi enables
     * the operate button again.
     */
    private PermissionCheckUtils.PermissionCheckLister createConnectPermissionListener() {
        return new PermissionCheckUtils.PermissionCheckLister() {
            @Override
            public void onResult(boolean isPass) {
                if (isPass) {
                    // The preparation start is recorded before canConnectWifi, so it is logged
                    // even when the subclass then refuses the connect.
                    RecordConnPerpareMgr.recordConnectPrepareStart();
                    if (canConnectWifi()) {
                        WifiLogic.getInstance().connectWifi();
                    } else {
                        operateWlanButton.setEnabled(true);
                    }
                } else {
                    operateWlanButton.setEnabled(true);
                }
            }
        };
    }

    /**
     * Hook for subclasses to veto a connect after permission is granted; returning false just
     * enables the button again.
     */
    protected boolean canConnectWifi() {
        return true;
    }

    /**
     * Acts on request code 1001 according to the operate button's current tag: with the connect
     * action it disables the button and stops WLAN, and with the disconnect action it sends the
     * market broadcast, but only while WLAN is usable. A missing button or non-Integer tag is
     * logged and nothing happens.
     */
    @Override
    protected void doNotifyMessage(int requestCode, int resultCode, Intent data) {
        if (operateWlanButton == null) {
            NotifyLog.w(getLogTag(), "doNotifyMessage oprBtn is null, e.");
            return;
        }

        Object tag = operateWlanButton.getTag();
        if (tag instanceof Integer) {
            if ((Integer) tag == R.string.wlan_btn_connect) {
                if (requestCode == 1001) {
                    operateWlanButton.setEnabled(false);
                    WifiLogic.getInstance().stopWifi();
                }
            } else if ((Integer) tag == R.string.wlan_btn_disconnect) {
                if (requestCode == 1001 && WifiLogic.getInstance().canUseWifi()) {
                    NotifyLog.i(getLogTag(), "doNotifyMessage connected jump to market");
                    BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.jmptomarker");
                }
            }
        } else {
            NotifyLog.i(getLogTag(), "doNotifyMessage oprBtn is not connect, tag:" + tag);
        }
    }

    /**
     * Tab selection changes are accepted but have no effect here.
     */
    @Override
    public void onTabSelectChanged(boolean isSelected) {

    }

    /**
     * Enables the signal and tip images and uses the normal grey text colour only when
     * PositionUtil reports CN_IN; any other position, including an unknown one, gets disabled
     * images and the disabled text colour.
     */
    private void updateCnLayout() {
        PositionEnum position = PositionUtil.getPosition();
        if (PositionEnum.CN_IN.equals(position)) {
            ViewUtils.setEnabled(cnSignalImage, true);
            ViewUtils.setEnabled(cnTipImage, true);
            ViewUtils.setTextColor(signalText, ResUtils.getColor(R.color.emui_color_gray_7));
            ViewUtils.setTextColor(signalTipText, ResUtils.getColor(R.color.emui_color_gray_7));
        } else {
            ViewUtils.setEnabled(cnSignalImage, false);
            ViewUtils.setEnabled(cnTipImage, false);
            ViewUtils.setTextColor(signalText, ResUtils.getColor(R.color.emui_primary_disable));
            ViewUtils.setTextColor(signalTipText, ResUtils.getColor(R.color.emui_primary_disable));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page clears every pending notification.
        SendNotifyCtrlMsgMgr.cancelAllNotify();
    }

    /**
     * Messages replayed by resetViews during onViewCreated, in list order, to draw the first
     * state.
     */
    protected abstract List<Message> getInitMessages();

    /**
     * Runs on a GlobalExecutor thread, so implementations should report back by posting codes to
     * the given handler.
     */
    protected abstract void loadData(Handler handler);

    /**
     * Called from handleConnectedMsg only for code 6, before the remaining time is recomputed.
     */
    protected abstract void onWifiConnected();

    /**
     * Checked by wifiUpdateReceiver; while it returns false, key-value changes do not refresh the
     * view.
     */
    protected abstract boolean isFragmentReady();

    /**
     * Turns each status code into view changes. The order of checks in dispatchMessage decides
     * which handler wins when a code sits in two lists; codes in no list and not equal to 800000
     * are ignored.
     */
    class ViewHandler {
        private ViewHandler() {}

        public void dispatchMessage(Message msg) {
            Logger.d(getLogTag(), "ViewHandler handleMessage msg.what:" + msg.what);
            // Lists are checked in order: sim, hwAccount, normalUnconnected, unconnectedError,
            // connectError, connected. For example code 5 is in connectErrorCodes and
            // connectedCodes, so it is handled as a connecting code.
            if (simCodes.contains(msg.what)) {
                // sim related message
                handleSimMsg(msg);
            } else if (hwAccountCodes.contains(msg.what)) {
                // show hw account view
                showLayout(WifiLayoutEnum.HW_ACCOUNT);
                // hw account related message
                handleHwAccountMsg(msg);
            } else if (normalUnconnectedCodes.contains(msg.what)) {
                // Codes from normalUnconnectedCodes go to the disconnecting handler, while
                // unconnectedErrorCodes go to handleNormalUnconnectedMsg below.
                handleDisconnectingMsg(msg);
            } else if (unconnectedErrorCodes.contains(msg.what)) {
                // normal unconnected message
                handleNormalUnconnectedMsg(msg);
            } else if (connectErrorCodes.contains(msg.what)) {
                // connecting message
                handleConnectingMsg(msg);
            } else if (connectedCodes.contains(msg.what)) {
                // connected message
                handleSignalMsg(msg);
            } else if (800000 == msg.what) {
                // Code 800000 belongs to no list and only triggers the automatic connect click.
                handleAutoConnect();
            }
        }

        /**
         * Handles connectedCodes. 501001 shows the not-in-range layout with its own tip, a loading
         * spinner and the connected provider name; any remaining code goes to the connected layout
         * and handleConnectedMsg.
         */
        private void handleSignalMsg(Message msg) {
            if (msg.what == 501001) {
                showConnectProgress(false);
                showLayout(WifiLayoutEnum.NOT_IN_RANGE);
                noInRangeTipText.setText(R.string.wifi_tip13);
                if (progressView != null) {
                    progressView.startLoading();
                }
                // The provider line is formatted from the language resource value for the
                // connected ssid.
                String ssid = WifiLogic.getInstance().getConnectedSsid();
                String providerStr = ResUtils.getFormatString(R.string.wifi_provider_new,
                        ResLangResLogic.getInstance().getResValue(ssid));
                providerText.setText(providerStr);
                ViewUtils.setVisibility(processView, View.GONE);
                ViewUtils.setVisibility(providerText, View.VISIBLE);
                ViewUtils.setVisibility(providerImage, View.VISIBLE);
                ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
                updateCnLayout();
            } else if (msg.what == 5) {
                boolean isFirstConnect = (Boolean) msg.obj;
                showConnectProgress(isFirstConnect);
            } else {
                showLayout(WifiLayoutEnum.NORMAL_CONNECTED);
                handleConnectedMsg(msg);
            }

        }

        /**
         * Shows the unconnected layout and button state, then resets the tip to the larger primary
         * style. Only 201001 keeps a loading spinner; every other code in this list disables the
         * progress view.
         */
        private void handleNormalUnconnectedMsg(Message msg) {
            showLayout(WifiLayoutEnum.NORMAL_UNCONNECTED);
            handleUnconnectedMsg(msg);
            ViewUtils.setTextColor(serviceTipText, ResUtils.getColor(R.color.emui_primary));
            serviceTipText.setTextSize(1, ResUtils.getInteger(R.integer.service_tip1_text_size));
            // 201001 hides the small process view that updateButtonState may have shown and starts
            // the main loading spinner instead.
            if (msg.what == 201001) {
                ViewUtils.setVisibility(serviceProcessView, View.GONE);
                if (progressView != null) {
                    progressView.startLoading();
                }
            } else {
                if (progressView != null) {
                    progressView.setEnable(false);
                }

            }
        }

        /**
         * Handles normalUnconnectedCodes: it shows the unconnected layout, sets the button from
         * the code, hides the small process view and shows the disconnected provider line and
         * icon.
         */
        private void handleDisconnectingMsg(Message msg) {
            showLayout(WifiLayoutEnum.NORMAL_UNCONNECTED);
            handleLayoutMsg(msg, WifiLayoutEnum.NORMAL_UNCONNECTED);
            ViewUtils.setVisibility(serviceProcessView, View.GONE);
            if (progressView != null) {
                // Only 101001 and 101002 keep the spinner running; 100000, 199001 and 199002
                // disable the progress view.
                if (msg.what != 101001
                        && msg.what != 101002) {
                    progressView.setEnable(false);
                } else {
                    progressView.startLoading();
                }
            }
            ViewUtils.setTextColor(serviceTipText, ResUtils.getColor(R.color.emui_primary));
            serviceTipText.setTextSize(1, ResUtils.getInteger(R.integer.service_tip1_text_size));
            providerText.setText(R.string.wlan_unconnect_text);
            providerImage.setImageResource(R.drawable.ic_signal_wlan_disconnect);
            ViewUtils.setVisibility(providerText, View.VISIBLE);
            ViewUtils.setVisibility(providerImage, View.VISIBLE);
            ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
            updateCnLayout();
        }

        /**
         * Switches between the SIM-related screens; 799005 is in simCodes but has no case, so it
         * changes nothing.
         */
        private void handleSimMsg(Message msg) {
            switch (msg.what) {
                // 799001 shows the no-SIM layout, whose text and empty placeholder are set inside
                // showLayout.
                case 799001:
                    showLayout(WifiLayoutEnum.NO_SIM);
                    break;
                // 799002 is the idle not-in-range screen: default tip, no process view, visible
                // bottom buttons.
                case 799002:
                    showLayout(WifiLayoutEnum.NOT_IN_RANGE);
                    showNotInRangeTip();
                    ViewUtils.setVisibility(processView, View.GONE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
                    updateCnLayout();
                    break;
                // 799003 reuses the not-in-range layout with a scanning tip and a running spinner.
                case 799003:
                    showLayout(WifiLayoutEnum.NOT_IN_RANGE);
                    noInRangeTipText.setText(R.string.wifi_scaning_net);
                    if (progressView != null) {
                        progressView.startLoading();
                    }
                    ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
                    updateCnLayout();
                    break;
                // 799004 disables the progress view before showing the unknown layout.
                case 799004:
                    if (progressView != null) {
                        progressView.setEnable(false);
                    }
                    showLayout(WifiLayoutEnum.UNKNOWN);
                    break;
                default:
                    break;
            }
        }

        /**
         * dispatchMessage has already shown the HW_ACCOUNT layout. 600001 and 600002 are the codes
         * onHwAccountClick posts; they reapply the layout and set the hwAccount button and
         * progress view from the code, while 699001 to 699004 go through handleLayoutMsg.
         */
        private void handleHwAccountMsg(Message msg) {
            switch (msg.what) {
                case 600002:
                case 600001:
                    UIWifiMessage uimsg = CodeMapResult.getUIWifiMessage(msg.what);
                    applyLayout(WifiLayoutEnum.HW_ACCOUNT);
                    // While the operate button is disabled, its tag (the pending action's string
                    // id) is stored as the level of the mapped message.
                    if (!operateWlanButton.isEnabled()) {
                        uimsg.setLevel((Integer) operateWlanButton.getTag());
                    }
                    // When the mapped message reports progress, this call hides the hwAccount tip
                    // and button and shows loginProgressLayout.
                    updateButtonState(msg.what, WifiLayoutEnum.HW_ACCOUNT);
                    break;
                case 699001:
                case 699002:
                case 699003:
                case 699004:
                    handleLayoutMsg(msg, WifiLayoutEnum.HW_ACCOUNT);
                    break;
                default:
                    break;
            }
        }

        /**
         * Handles connectErrorCodes. Code 5 only updates the progress display from its Boolean
         * obj; every other code shows the unconnected layout, sets the button, styles the tip by
         * whether the code is a progress code, then runs any code-specific follow-up.
         */
        private void handleConnectingMsg(Message msg) {
            if (msg.what == 5) {
                boolean isFirstConnect = (Boolean) msg.obj;
                showConnectProgress(isFirstConnect);
            } else {
                showLayout(WifiLayoutEnum.NORMAL_UNCONNECTED);
                handleLayoutMsg(msg, WifiLayoutEnum.NORMAL_UNCONNECTED);
                // For progress codes the numeric row replaces the small process view that
                // updateButtonState may have just made visible, and the tip switches to the
                // smaller secondary style.
                if (progressCodes.contains(msg.what)) {
                    ViewUtils.setVisibility(progressLinear, View.VISIBLE);
                    ViewUtils.setVisibility(serviceProcessView, View.GONE);
                    ViewUtils.setTextColor(serviceTipText, ResUtils.getColor(
                            R.color.vsim_fond_undredge_smalltextcolor));
                    serviceTipText.setTextSize(1, ResUtils.getInteger(R.integer.service_tip2_text_size));
                    UIWifiMessage wifimsg = CodeMapResult.getUIWifiMessage(msg.what);
                    if (wifimsg != null) {
                        Logger.i(getLogTag(), "cur process:" + wifimsg.getProgress());
                        // A positive progress value is drawn against a maximum of 100; for example
                        // 301000 mapped to 40 shows 40 of 100. Zero or less falls back to the
                        // plain connect progress.
                        if (wifimsg.getProgress() > 0) {
                            progressView.setProgress(wifimsg.getProgress(), 100L);
                        } else {
                            showConnectProgress(false);
                        }
                    }
                } else {
                    // Non-progress codes get the larger primary tip style and the plain connect
                    // progress.
                    ViewUtils.setTextColor(serviceTipText, ResUtils.getColor(R.color.emui_primary));
                    serviceTipText.setTextSize(1, ResUtils.getInteger(R.integer.service_tip1_text_size));
                    showConnectProgress(false);
                }
                // Follow-ups run after the layout is set. 399003 and 399004 show dialogs whose
                // detail comes from a String obj, 399021 sends the broadcast action from
                // FusionField, and 399901 shows the task reminder dialog handled by guideAction.
                switch (msg.what) {
                    case 399003:
                        WlanErrorConnectTipMgr.getInstance().showCheckNetTip(getActivity(), (String) msg.obj);
                        break;
                    case 399004:
                        WlanErrorConnectTipMgr.getInstance().showAuthorTip(getActivity(), (String) msg.obj);
                        break;
                    case 399021:
                        BroadcastUtils.sendBroadcast(FusionField.BROADCAST_ACTION);
                        break;
                    // The reminder shows title, content and a positive button only, with no
                    // negative button or check box.
                    case 399901:
                        RemindBean remindBean = new RemindBean();
                        remindBean.setType(0);
                        remindBean.setShowNegative(false);
                        remindBean.setShowPositive(true);
                        remindBean.setShowTitle(true);
                        remindBean.setShowContent(true);
                        remindBean.setShowCheckBox(false);
                        TaskReminderMgr.getInstance().showTaskRemindTip(remindBean, guideAction);
                        break;
                    default:
                        break;
                }
            }
        }


        /**
         * Sets the operate button for the code, then either draws the disconnecting state or
         * recomputes remaining time. Only 500000 and 6 reach updateConnectedLayout; other codes
         * routed here, such as 599002 and 599003, switch to NORMAL_DISCONNECTING.
         */
        private void handleConnectedMsg(Message msg) {
            Logger.i(getLogTag(), "handleConnectedMsg: " + msg.what + " begin");
            updateButtonState(msg.what, WifiLayoutEnum.NORMAL_CONNECTED);
            // onWifiConnected runs before the remaining time is recomputed, so subclass work done
            // there is in place when updateConnectedLayout reads the account info.
            if (msg.what == 6) {
                onWifiConnected();
            }
            if (500000 != msg.what
                    && msg.what != 6) {
                applyLayout(WifiLayoutEnum.NORMAL_DISCONNECTING);
                showConnectProgress(false);
            } else {
                int presentTime = 0;
                boolean marketFlg = false;
                // An Integer obj is the present time in minutes, and arg1 equal to 1 marks it as a
                // market grant; any other obj, as with code 6, leaves 0 and false.
                if (msg.obj instanceof Integer) {
                    presentTime = (Integer) msg.obj;
                    if (msg.arg1 == 1) {
                        marketFlg = true;
                    }
                }

                Logger.i(getLogTag(), "presentTime: " + presentTime + " marketFlg:" + marketFlg);
                updateConnectedLayout(presentTime, marketFlg);
            }
            Logger.i(getLogTag(), "handleConnectedMsg: " + msg.what + " end");
        }

        /**
         * Unconnected codes need only the shared layout and button update.
         */
        private void handleUnconnectedMsg(Message msg) {
            handleLayoutMsg(msg, WifiLayoutEnum.NORMAL_UNCONNECTED);
        }

        /**
         * Applies a layout and then the button state for the code; the button update relies on the
         * layout having been applied first.
         */
        private void handleLayoutMsg(Message msg, WifiLayoutEnum layoutEnum) {
            Logger.i(getLogTag(), "handleUnConnectedMsg: " + msg.what + " begin");
            applyLayout(layoutEnum);
            updateButtonState(msg.what, layoutEnum);
            Logger.i(getLogTag(), "handleUnConnectedMsg: " + msg.what + " end");
        }

        private void applyLayout(WifiLayoutEnum layoutEnum) {
            showLayout(layoutEnum);
        }

        /**
         * Reads the CodeMapResult entry for the code; a code with no entry changes nothing.
         * HW_ACCOUNT targets the hwAccount button and tip and toggles the login progress view; any
         * other layout targets the operate button and service tip, toggles the small process view
         * and hides the login progress.
         */
        private void updateButtonState(int code, WifiLayoutEnum layoutEnum) {
            UIWifiMessage msg = CodeMapResult.getUIWifiMessage(code);
            if (msg != null) {
                EmuiButton button;
                TextView tipText;
                if (layoutEnum == WifiLayoutEnum.HW_ACCOUNT) {
                    button = hwAccountButton;
                    tipText = hwAccountTipText;
                    if (msg.getProgress() > 0) {
                        showHwAccountProgress();
                    } else {
                        hideHwAccountProgress();
                    }
                } else {
                    hideHwAccountProgress();
                    button = operateWlanButton;
                    tipText = serviceTipText;
                    if (msg.getProgress() > 0) {
                        serviceProcessView.setVisibility(View.VISIBLE);
                    } else {
                        serviceProcessView.setVisibility(View.GONE);
                    }
                }
                // update button state
                button.setEnabled(msg.isButtonEnabled());
                button.setText(msg.getButtonText());
                button.setTag(msg.getButtonText());
                adjustButtonWidth(button);
                // A tip id of 0 or less leaves the current tip text unchanged.
                if (msg.getTipText() > 0) {
                    // Only the first login tip shows the second line under it; every other tip
                    // hides that line.
                    if (msg.getTipText() == R.string.wifi_tip_hwid_login_tip1) {
                        ViewUtils.setVisibility(hwAccountSubTipText, View.VISIBLE);
                        ViewUtils.setText(hwAccountSubTipText, ResUtils.getString(R.string.wlan_tip_hwid_login_tip2));
                    } else {
                        ViewUtils.setVisibility(hwAccountSubTipText, View.GONE);
                    }
                    tipText.setText(msg.getTipText());
                }
                // A positive toast id shows the text followed by the code in full-width brackets,
                // for example code 399003 appended as （399003）.
                int toast = msg.getToastText();
                if (toast > 0) {
                    ToastUtils.showToastText(ResUtils.getString(toast) + "（" + code + "）");
                }
            }
        }

        /**
         * Resets the button to the standard width and widens it to the maximum width when the
         * measured text is wider in pixels. For example, with a standard width of 100 px, text
         * measuring 120 px switches to the maximum; empty text or missing layout params leave the
         * width alone.
         */
        private void adjustButtonWidth(EmuiButton button) {
            if (button != null) {
                CharSequence text = button.getText();
                if (!TextUtils.isEmpty(text)) {
                    ViewGroup.LayoutParams params = button.getLayoutParams();
                    if (params != null) {
                        // The width is reset first so a button once widened for long text shrinks
                        // again when its text gets shorter.
                        params.width = ResUtils.getDimensionPixelSize(R.dimen.tab_button_width);
                        int size = (int) button.getPaint().measureText(text.toString());
                        if (size > ResUtils.getDimensionPixelSize(R.dimen.tab_button_width)) {
                            params.width = ResUtils.getDimensionPixelSize(R.dimen.tab_button_width_max);
                        }
                        button.setLayoutParams(params);
                    }
                }
            }
        }

        /**
         * Each case sets the visibility of the same group of views, so the shown layout does not
         * depend on which layout came before; unlisted enum values change nothing.
         */
        protected void showLayout(WifiLayoutEnum wle) {
            Logger.i(getLogTag(), "showLayout params:" + wle);
            switch (wle) {
                // The not-in-range layout keeps the countdown area but hides the bottom buttons;
                // callers such as 799002 and 799003 make them visible afterwards.
                case NOT_IN_RANGE:
                    ViewUtils.setVisibility(countDownLayout, View.VISIBLE);
                    // show NoInRangeLayout
                    ViewUtils.setVisibility(noInRangeLayout, View.VISIBLE);
                    // hide other layout
                    ViewUtils.setVisibility(noSimLayout, View.GONE);
                    ViewUtils.setVisibility(normalLayout, View.GONE);
                    ViewUtils.setVisibility(unknownLayout, View.GONE);
                    ViewUtils.setVisibility(hwAccountLayout, View.GONE);
                    ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
                    ViewUtils.setVisibility(providerText, View.INVISIBLE);
                    ViewUtils.setVisibility(providerImage, View.INVISIBLE);
                    ViewUtils.setVisibility(progressLinear, View.GONE);
                    ViewUtils.setVisibility(initUnknownLayout, View.INVISIBLE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.INVISIBLE);

                    break;
                // The no-SIM layout hides the countdown area and sets its own title and tip text
                // each time it is shown.
                case NO_SIM:
                    ViewUtils.setVisibility(countDownLayout, View.GONE);
                    // show no sim layout
                    ViewUtils.setVisibility(noInRangeLayout, View.GONE);
                    ViewUtils.setVisibility(noSimLayout, View.VISIBLE);
                    ViewUtils.setVisibility(normalLayout, View.GONE);
                    ViewUtils.setVisibility(unknownLayout, View.GONE);

                    noSimText.setText(R.string.wifi_no_sim);
                    noSimTipText.setText(R.string.wifi_no_sim_tip);
                    ViewUtils.setVisibility(hwAccountLayout, View.GONE);
                    // The empty placeholder is shown only when the app's package name differs from
                    // the checked one, matching the background rule in onViewCreated.
                    if (PackageUtils.isPackageName(ContextUtils.getContext(), "com.huawei.skytone")) {
                        ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
                    } else {
                        ViewUtils.setVisibility(noSimEmptyLayout, View.VISIBLE);
                    }
                    ViewUtils.setVisibility(providerText, View.INVISIBLE);
                    ViewUtils.setVisibility(providerImage, View.INVISIBLE);
                    ViewUtils.setVisibility(progressLinear, View.GONE);
                    ViewUtils.setVisibility(initUnknownLayout, View.INVISIBLE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.INVISIBLE);

                    break;
                // The hwAccount layout hides the countdown area and uses GONE rather than
                // INVISIBLE for the provider row, so it takes no space.
                case HW_ACCOUNT:
                    // hide all layout
                    ViewUtils.setVisibility(countDownLayout, View.GONE);
                    ViewUtils.setVisibility(unknownLayout, View.GONE);
                    ViewUtils.setVisibility(noInRangeLayout, View.GONE);
                    ViewUtils.setVisibility(noSimLayout, View.GONE);
                    ViewUtils.setVisibility(normalLayout, View.GONE);
                    // show hw account layout
                    ViewUtils.setVisibility(hwAccountLayout, View.VISIBLE);
                    ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
                    ViewUtils.setVisibility(providerText, View.GONE);
                    ViewUtils.setVisibility(providerImage, View.GONE);
                    ViewUtils.setVisibility(progressLinear, View.GONE);
                    ViewUtils.setVisibility(initUnknownLayout, View.INVISIBLE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.INVISIBLE);
                    break;
                // The unknown layout keeps the bottom buttons visible and refreshes the signal
                // area.
                case UNKNOWN:
                    ViewUtils.setVisibility(countDownLayout, View.VISIBLE);
                    // show unknown layout
                    ViewUtils.setVisibility(unknownLayout, View.VISIBLE);

                    ViewUtils.setVisibility(noInRangeLayout, View.GONE);
                    ViewUtils.setVisibility(noSimLayout, View.GONE);
                    ViewUtils.setVisibility(normalLayout, View.GONE);
                    ViewUtils.setVisibility(hwAccountLayout, View.GONE);
                    ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
                    ViewUtils.setVisibility(providerText, View.INVISIBLE);
                    ViewUtils.setVisibility(providerImage, View.INVISIBLE);
                    ViewUtils.setVisibility(progressLinear, View.GONE);
                    ViewUtils.setVisibility(initUnknownLayout, View.INVISIBLE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
                    updateCnLayout();
                    break;
                // Connected shows the time block instead of the service tip and switches the
                // provider icon to the connected image.
                case NORMAL_CONNECTED:
                    ViewUtils.setVisibility(countDownLayout, View.VISIBLE);
                    // hide other layout
                    ViewUtils.setVisibility(unknownLayout, View.GONE);
                    ViewUtils.setVisibility(noInRangeLayout, View.GONE);
                    ViewUtils.setVisibility(noSimLayout, View.GONE);
                    // show normal layout
                    ViewUtils.setVisibility(normalLayout, View.VISIBLE);
                    ViewUtils.setVisibility(hwAccountLayout, View.GONE);
                    ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
                    ViewUtils.setVisibility(connectedLayout, View.VISIBLE);
                    ViewUtils.setVisibility(serviceTipText, View.GONE);
                    ViewUtils.setVisibility(providerText, View.VISIBLE);
                    ViewUtils.setVisibility(providerImage, View.VISIBLE);
                    providerImage.setImageResource(R.drawable.ic_signal_wlan_connect);
                    ViewUtils.setVisibility(initUnknownLayout, View.INVISIBLE);
                    ViewUtils.setVisibility(progressLinear, View.GONE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
                    updateCnLayout();
                    break;
                // Disconnecting and unconnected share one layout: the service tip replaces the
                // time block and the provider line resets to the unconnected text and icon.
                case NORMAL_DISCONNECTING:
                case NORMAL_UNCONNECTED:
                    ViewUtils.setVisibility(countDownLayout, View.VISIBLE);
                    // hide other layout
                    ViewUtils.setVisibility(unknownLayout, View.GONE);
                    ViewUtils.setVisibility(noInRangeLayout, View.GONE);
                    ViewUtils.setVisibility(noSimLayout, View.GONE);
                    // show normal layout
                    ViewUtils.setVisibility(normalLayout, View.VISIBLE);
                    ViewUtils.setVisibility(hwAccountLayout, View.GONE);
                    ViewUtils.setVisibility(noSimEmptyLayout, View.GONE);
                    ViewUtils.setVisibility(connectedLayout, View.GONE);
                    ViewUtils.setVisibility(serviceTipText, View.VISIBLE);
                    ViewUtils.setVisibility(providerText, View.VISIBLE);
                    ViewUtils.setVisibility(providerImage, View.VISIBLE);
                    providerText.setText(R.string.wlan_unconnect_text);
                    providerImage.setImageResource(R.drawable.ic_signal_wlan_disconnect);
                    ViewUtils.setVisibility(initUnknownLayout, View.INVISIBLE);
                    ViewUtils.setVisibility(progressLinear, View.GONE);
                    ViewUtils.setVisibility(bottomBtnLayout, View.VISIBLE);
                    updateCnLayout();
                    break;
                default:
                    break;
            }
        }

        /**
         * Recomputes the remaining time while connected; if WLAN is no longer usable it returns
         * without touching the view. With a present time above 0 while online it snapshots the
         * connected minutes and the account's left and used time, then either animates the grant
         * or refreshes the connected info. Otherwise it refreshes only the left and used values,
         * keeping the older connected-minutes snapshot.
         */
        private void updateConnectedLayout(int presentTime, boolean marketFlg) {
            if (!WifiLogic.getInstance().canUseWifi()) {
                Logger.i(getLogTag(), "updateConnectedLayout wifi disconnect");
                return;
            }

            boolean onLine = WifiInfoMgr.isOnline();

            if (presentTime > 0 && onLine) {
                // This snapshot is the baseline updateConnectedInfo subtracts from the current
                // connected minutes, so taking it now makes the elapsed part 0.
                InfoMgr.setInt001(WifiInfoMgr.getConnectedMinutes());
                InfoMgr.setInt003(TrafficAccountInfoLogic.getInstance().getAccountInfo().getTimeLeft());
                InfoMgr.setInt002(TrafficAccountInfoLogic.getInstance().getAccountInfo().getTimeUsed());
                // With the operate button visible and the reminder dialog enabled, the left time
                // is drawn against the account's total time and a market grant is animated in
                // place.
                if (ViewUtils.isVisible(operateWlanButton)
                        && TaskReminderMgr.getInstance().isReminderDlgEnabled()) {
                    Logger.d(getLogTag(), "process presentTime:" + presentTime + " cur:"
                            + InfoMgr.getInt003() + " max:" + TrafficAccountInfoLogic.getInstance().getAccountInfo()
                            .getAllTime() + " af:" + marketFlg);
                    updateLeftTime(InfoMgr.getInt003(),
                            TrafficAccountInfoLogic.getInstance().getAccountInfo().getAllTime());

                    if (marketFlg) {
                        updatePresentTime(presentTime);
                    }

                } else {
                    // Otherwise the connected info is refreshed and a market grant is announced
                    // through a notification instead of the animation.
                    updateConnectedInfo();
                    if (marketFlg) {
                        SendNotifyCtrlMsgMgr.notifyPresentTime(presentTime);
                    }
                }

            } else {
                InfoMgr.setInt003(TrafficAccountInfoLogic.getInstance().getAccountInfo().getTimeLeft());
                InfoMgr.setInt002(TrafficAccountInfoLogic.getInstance().getAccountInfo().getTimeUsed());
                updateConnectedInfo();
            }
        }

        /**
         * Draws the provider line and the remaining time from the values stored in InfoMgr. The
         * remaining time is the stored left time minus the minutes connected since the last
         * snapshot, and the maximum is left plus used.
         */
        private void updateConnectedInfo() {
            Logger.d(getLogTag(), "updateConnectedLayout b");
            String ssid = WifiLogic.getInstance().getConnectedSsid();
            String providerStr = ResUtils.getFormatString(R.string.wifi_provider_new,
                    ResLangResLogic.getInstance().getResValue(ssid));
            providerText.setText(providerStr);
            ViewUtils.setVisibility(providerText, View.VISIBLE);
            ViewUtils.setVisibility(providerImage, View.VISIBLE);
            ViewUtils.setVisibility(connectedLayout, View.VISIBLE);
            ViewUtils.setVisibility(serviceTipText, View.GONE);
            ViewUtils.setVisibility(operateWlanButton, View.VISIBLE);
            // For example, a snapshot of 10 connected minutes and a current count of 25 gives 15
            // minutes connected since then.
            int connectedTime = WifiInfoMgr.getConnectedMinutes() - InfoMgr.getInt001();
            int curTime = InfoMgr.getInt003();
            // With 60 minutes left and 40 used the maximum is 100, and the example above gives 60
            // - 15 = 45 minutes left.
            int max = InfoMgr.getInt003() + InfoMgr.getInt002();
            Logger.d(getLogTag(), "process left:" + curTime + " increment:" + connectedTime + " max:"
                    + max);
            curTime = curTime - connectedTime;

            // Zero or less is drawn as 0 and asks WifiLogic to recheck the service, passing a
            // reason string.
            if (curTime <= 0) {
                updateLeftTime(0, max);
                WifiLogic.getInstance().recheckService("left <= 0");
            } else {
                updateLeftTime(curTime, max);
            }
        }

        /**
         * While a login step reports progress, the tip, sub tip and button are hidden and the
         * progress layout is shown.
         */
        private void showHwAccountProgress() {
            hwAccountTipText.setVisibility(View.INVISIBLE);
            hwAccountSubTipText.setVisibility(View.INVISIBLE);
            hwAccountButton.setVisibility(View.INVISIBLE);
            // The hwAccount layout itself is also removed, and hideHwAccountProgress does not
            // restore it; it becomes visible again only when showLayout applies HW_ACCOUNT.
            ViewUtils.setVisibility(hwAccountLayout, View.GONE);
            ViewUtils.setVisibility(loginProgressLayout, View.VISIBLE);
        }

        /**
         * Restores the tip, sub tip and button and hides the login progress; updateButtonState
         * calls it for every non-hwAccount layout too.
         */
        private void hideHwAccountProgress() {
            hwAccountTipText.setVisibility(View.VISIBLE);
            hwAccountSubTipText.setVisibility(View.VISIBLE);
            hwAccountButton.setVisibility(View.VISIBLE);
            ViewUtils.setVisibility(loginProgressLayout, View.GONE);
        }
    }

    /**
     * Positive action of the task reminder shown for 399901: if the operate button still offers
     * connect, it is disabled and WLAN is stopped, as in doNotifyMessage.
     */
    private BaseDialog.OnAction guideAction = new BaseDialog.OnAction() {
        @Override
        public boolean onAction() {
            // The tag is unboxed directly, so this action assumes a status code has already set
            // the operate button.
            int oprId = (Integer) operateWlanButton.getTag();
            Logger.i(getLogTag(), "guideUserStartTask: " + oprId);
            if (oprId == R.string.wlan_btn_connect) {
                operateWlanButton.setEnabled(false);
                WifiLogic.getInstance().stopWifi();
            }
            // The return value comes from the base action unchanged.
            return super.onAction();
        }
    };

    /**
     * Connects to the saved ssid after an account check, but only if the account manager now
     * reports a login; the result code is not used.
     */
    static class OnAccountCallback implements CheckAccountCallback {

        private String ssid;

        public OnAccountCallback(String ssid) {
            this.ssid = ssid;
        }

        /**
         * Reads the login state when the check completes, so a check that ended without a login
         * connects nothing.
         */
        @Override
        public void onResult(int result) {
            if (AccountMgr.getInstance().isLogined()) {
                WifiLogic.getInstance().connectWithPriorSsid(ssid);
            }
        }
    }

    /**
     * Follows up a successful retry or login from onHwAccountClick. Results 0 and 1 register push
     * and request the coupon for the INITACC_SUC entry; any other result does nothing.
     */
    static class AccountCallback implements CheckAccountCallback {
        private AccountCallback() {}

        @Override
        public void onResult(int result) {
            switch (result) {
                case 0:
                case 1:
                    PushMsgManager.getInstance().registerPush(ContextUtils.getContext());
                    CouponTaker.getInstance().takeCoupon(CouponTaker.ENTRY.INITACC_SUC);
                default:
                    break;
            }
        }
    }
}
