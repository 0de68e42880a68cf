/*
 * Runs the WLAN data tab: it binds the bottom buttons, listens for task, account and SIM
 * broadcasts and for database change notices, and drives refresh of the shared
 * MainUIWifiStateMachine. The task receiver lives from onCreate to onDestroy; the account and SIM
 * receivers and the EffectActivityDB observer live from onResume to onPause. SIM and database
 * events go through a weakly referenced main handler that recomputes the mission tip dot. A
 * connect request outside CN_OUT goes through an asynchronous network check and a security phone
 * request, and WifiLogic.connect() is only called from that request's callback.
 */
package com.huawei.hiskytone.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudwifi.logic.wifis.WifiLogic;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.report.records.RecordConnPerpareMgr;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.database.preset.DataBaseNotifyImpl;
import com.huawei.hiskytone.base.common.database.preset.EffectActivityDB;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.base.service.notify.bean.RemindBean;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.base.service.util.NetworkUtil;
import com.huawei.hiskytone.cloudwifi.servicelogic.CommonCallBack;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.activities.ActivitiesManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.activities.AppMarketManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.dbmgr.TrafficAccountInfoManager;
import com.huawei.hiskytone.logic.wlan.ActivityUtils;
import com.huawei.hiskytone.logic.wlan.HwSecurityPhoneMgr;
import com.huawei.hiskytone.logic.wlan.MainUIWifiStateMachine;
import com.huawei.hiskytone.logic.wlan.PositionEnum;
import com.huawei.hiskytone.logic.wlan.PositionUtil;
import com.huawei.hiskytone.recevier.RefreshAccountReceiver;
import com.huawei.hiskytone.ui.dialog.MapGetLocDialog;
import com.huawei.hiskytone.ui.taskremind.TaskReminderMgr;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WLAN数据页 Fragment
 */
public class WlanDataFragment extends MainBaseWlanFragment
        implements View.OnClickListener, DataBaseNotifyImpl {
    private static final String TAG = "WlanDataFragment";
    /**
     * Each AtomicBoolean below guards one registration with compareAndSet, so repeated register or
     * unregister calls are no-ops and a receiver is never registered twice or unregistered when
     * absent.
     */
    private AtomicBoolean accountRefreshRegistered = new AtomicBoolean(false);
    /**
     * Non-null only while the network check or phone request started by isConnectAllowed is
     * pending.
     */
    private ProgressDialog progressDialog = null;
    private AtomicBoolean handlerAttached = new AtomicBoolean(false);
    private AtomicBoolean taskReceiverRegistered = new AtomicBoolean(false);
    private AtomicBoolean simReceiverRegistered  = new AtomicBoolean(false);
    /**
     * Final step of the connect flow started in isConnectAllowed: codes 0 and 4 store the returned
     * phone and connect, 1 to 3 and 5 to 6 show one of two toasts, and other codes only dismiss
     * the dialog.
     */
    private HwSecurityPhoneMgr.IHwSecurityPhoneRequest phoneRequestCallback = new HwSecurityPhoneMgr.IHwSecurityPhoneRequest(){
        @Override
        public void onRequest(int operate, String msg) {
            Logger.info(TAG,"onRequest code:"+operate);
            // Dismissed first so the spinner closes whatever code comes back, including codes the
            // switch ignores.
            dismissProgressDialog();
            switch (operate){
                case 0:
                case 4:
                    InfoMgr.saveSecurityPhone(msg);
                    WifiLogic.getInstance().connect();
                    break;
                case 1:
                case 2:
                case 3:
                    ToastUtils.showResToast(R.string.wifi_phonne_tip3);
                    break;
                case 5:
                case 6:
                    ToastUtils.showResToast(R.string.wifi_phonne_tip4);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Passed to the left-time reminder in handleLeftTimeTip; on confirm it sends the broadcast,
     * then returns the base result.
     */
    private BaseDialog.OnAction onDialogAction = new BaseDialog.OnAction(){
        @Override
        public boolean onAction(){
            BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.jmptomarker");
            return super.onAction();
        }
    };

    /**
     * Registered in onCreate and removed in onDestroy, so it also receives while the fragment is
     * paused.
     */
    private SuperSafeBroadcastReceiver taskReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                @NonNull String action) {
            Logger.info(TAG, "onReceive action:" + action);
            // When the position is CN_OUT, all three task broadcasts are ignored.
            if (isOutCnRange()){
                return ;
            }
            switch (action) {
                case "leftTimeTipForTask":
                    handleLeftTimeTip(intent);
                    break;
                case "needTipUserPresentTimeForTask":
                    int userPresentTime = intent
                            .getIntExtra("value", 0);
                    int promp = intent
                            .getIntExtra("promp", 0);
                    RemindBean bean = new RemindBean();
                    bean.setRemindValue(userPresentTime);
                    // Bits of promp: bit 0 notify, bit 1 dialog, bit 2 popup, bit 3 task. Example:
                    // promp 5 (binary 0101) gives notify and popup true, dialog and task false.
                    bean.setPopupPrompt(((promp >> 2) & 0x0001) == 1);
                    bean.setNotifyPrompt((promp & 0x0001) == 1);
                    bean.setDialogPrompt(((promp >> 1) & 0x0001) == 1);
                    bean.setNeedRemind(true);
                    bean.setTaskPrompt(((promp >> 3) & 0x0001) == 1);
                    TaskReminderMgr.getInstance().showUserPresentReminder(bean, getActivity());
                    break;
                // The action string is matched exactly as registered in registerTaskReceiver.
                case "trafficAccountInfoUpted":
                    int leftTime = intent
                            .getIntExtra("value", 0);
                    boolean marketPresent = intent
                            .getBooleanExtra("marketPresent", false);
                    onTrafficAccountInfoUpdated(leftTime, marketPresent);
                    break;
                default:
                    Logger.debug(TAG, "There is no match action : " + action);
                    break;
            }

        }
    };

    private SuperSafeBroadcastReceiver accountReceiver = new RefreshAccountReceiver();

    /**
     * Only the SIM country change action is acted on; it is forwarded to mainHandler rather than
     * handled here.
     */
    private SuperSafeBroadcastReceiver simReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                           @NonNull String action) {
            Logger.info(TAG, "mReceiver action:" + action);
            if("t_sim_country_changed".equals(action)){
                mainHandler.sendEmptyMessage(MainUIRefreshHandler.MSG_TYPE_SIM_STATE_CHANGE);
            }
        }
    };


    /**
     * Both message types lead to showMissionTips; any other what value is only logged.
     */
    static class MainUIRefreshHandler extends Handler {
        static final int MSG_TYPE_NOTIFY = 1;
        static final int MSG_TYPE_SIM_STATE_CHANGE = 2;
        /**
         * Weak reference so queued messages do not keep a destroyed fragment alive; a cleared
         * reference drops the message.
         */
        WeakReference<WlanDataFragment> fragmentRef;
        MainUIRefreshHandler(WlanDataFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.debug(TAG, "msg:" + msg);
            if (msg.what == MSG_TYPE_NOTIFY || msg.what == MSG_TYPE_SIM_STATE_CHANGE) {
                WlanDataFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    fragment.showMissionTips();
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the fragment.
     */
    private final Handler mainHandler = new MainUIRefreshHandler(this);

    private void registerAccountReceiver() {
        if(accountRefreshRegistered.compareAndSet(false,true)) {
            BroadcastUtils.registerReceiver(accountReceiver, "refreshAccountOnResume");
        }
    }

    private void unregisterAccountReceiver() {
        if(accountRefreshRegistered.compareAndSet(true,false)) {
            BroadcastUtils.unregisterReceiver(accountReceiver);
        }
    }

    private void registerTaskReceiver() {
        if(taskReceiverRegistered.compareAndSet(false,true)) {
            Logger.debug(TAG, "registerReceiver");
            BroadcastUtils.registerReceiver(taskReceiver, "leftTimeTipForTask",
                    "needTipUserPresentTimeForTask",
                "trafficAccountInfoUpted");
        }
    }

    private void unregisterTaskReceiver() {
        if(taskReceiverRegistered.compareAndSet(true,false)) {
            Logger.debug(TAG, "unRegisterReceiver");
            BroadcastUtils.unregisterReceiver(taskReceiver);
        }
    }

    private void registerSimReceiver(){
        if(simReceiverRegistered.compareAndSet(false,true)) {
            BroadcastUtils.registerReceiver(simReceiver, "t_sim_country_changed");
        }
    }

    private void unregisterSimReceiver(){
        if(simReceiverRegistered.compareAndSet(true,false)) {
            BroadcastUtils.unregisterReceiver(simReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Registered here rather than in onResume so task reminders arrive for the fragment's
        // whole lifetime.
        registerTaskReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_wlan_fragment_exist_service, container, false);
        bindViews(view);
        // The top padding is added only when the package checked by name is not installed.
        if (!PackageUtils.isPackageInstalled(ContextUtils.getContext(), "com.huawei.skytone")) {
            // 为标题栏预留顶部间距
            applyTitleBarPadding(view);
        }
        return view;
    }

    private void applyTitleBarPadding(View view) {
        if (view == null) {
            Logger.info(TAG, "view is null.");
            return;
        }
        FragmentActivity activity = getActivity();

        // A null activity yields height 0, which falls through to the dimension resource below.
        int statusBarHeight = (activity != null) ? ProductInfoUtils.getStatusBarHeight(activity) : 0;

        // Example: status bar height 72 gives padding 72; height 0 gives the title_bar_height
        // dimension instead.
        int titleBarHeight = (statusBarHeight > 0) ? statusBarHeight
                : (int) ResUtils.getDimension(R.dimen.title_bar_height);

        view.setPadding(0, titleBarHeight, 0, 0);
    }

    private void bindViews(View view) {
        bottomBtnLayout = ViewUtils.findViewById(view, R.id.bottom_btn_layout, RelativeLayout.class);
        // The two tip images, their texts and the notice view are looked up inside
        // bottomBtnLayout, not the root view.
        cnTipImage = ViewUtils.findViewById(bottomBtnLayout, R.id.btn_appmarket, ImageView.class);
        ViewUtils.setOnClickListener(cnTipImage, this);
        signalTipText = ViewUtils.findViewById(bottomBtnLayout, R.id.txt_appmarket, TextView.class);
        cnSignalImage =  ViewUtils.findViewById(bottomBtnLayout, R.id.btn_map, ImageView.class);
        ViewUtils.setOnClickListener(cnSignalImage, this);
        signalText = ViewUtils.findViewById(bottomBtnLayout, R.id.txt_map, TextView.class);
        noticeView = ViewUtils.findViewById(bottomBtnLayout, R.id.v_mission_tip, View.class);
        ImageView onlineHelpView = ViewUtils.findViewById(view, R.id.btn_online_help, ImageView.class);
        ViewUtils.setOnClickListener(onlineHelpView, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FragmentActivity activity = getActivity();
        switch (v.getId()) {
            case R.id.btn_appmarket:
                // An available account opens the market; otherwise the checks below choose a
                // toast, first for not logged in, then for account info not ready.
                if(AccountMgr.getInstance().isAccountAvailable()){
                    if(BaseActivity.isActivityValid(activity)){
                        AppMarketManager.getInstance().openAppMarket();
                    }else{
                        Logger.warn(TAG, (Object) "btn_mission onBtnMoreClick failed,Activity invalid.");
                    }
                    return;
                }
                if(!AccountMgr.getInstance().isLoggedIn()){
                    ToastUtils.showToast(ResUtils.getString(R.string.wlan_timeleft_pls_login));
                }else if(!AccountMgr.getInstance().isAccountInfoReady()){
                    ToastUtils.showToast(ResUtils.getString(R.string.wlan_timeleft_pls_retry));
                }else{
                    Logger.warn(TAG, (Object) "click map err: up and aid is null");
                }
                break;
            case R.id.btn_map:
                // Passes getActivity() directly, with no validity check as in the other cases.
                MapLoadHelper.getInstance().loadMap(getActivity());
                break;
            case R.id.btn_online_help:
                // The diagnose screen is started only while the activity is valid.
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.error(TAG, "btn_online_help activity is null");
                    return;
                }
                Logger.debug(TAG, "btnHelp click");
                BaseActivity.safeStartActivity(activity, DiagnoseActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 sends message 13 to the state machine and 1004 is only logged; other
        // codes go to the base class.
        if (requestCode == 1000) {
            MainUIWifiStateMachine.getInstance().sendMessage(13);
        } else if(requestCode == 1004){
            Logger.info(TAG, "doNotify  wlanfind content notify,do noting");
        }else {
            super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        // Receivers and the database observer are registered before the refresh steps, and each is
        // undone in onPause.
        registerAccountReceiver();
        registerSimReceiver();
        EffectActivityDB.getInstance(ContextUtils.getContext()).registerNotify(this);
        // Refresh starts only when the position matches the Wi-Fi mode (isFragmentReady) and Wi-Fi
        // is connected.
        if (isFragmentReady() && WifiLogic.getInstance().isConnected()) {
            MainUIWifiStateMachine.getInstance().startRefresh();
        }
        // Position is refreshed before showMissionTips, which reads PositionUtil.getPosition().
        PositionUtil.refreshPosition();
        TaskReminderMgr.getInstance().resume();
        updateAccountByCondition();
        showMissionTips();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterAccountReceiver();
        unregisterSimReceiver();
        EffectActivityDB.getInstance(ContextUtils.getContext()).unregisterNotify(this);
        TaskReminderMgr.getInstance().pause();
        // Refresh always stops on pause; onResume or onTabSelectChanged restarts it.
        MainUIWifiStateMachine.getInstance().stopRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        // Teardown of what onCreate and the connect flow created: the countdown, the task
        // receiver, a pending progress dialog and the map dialog singleton.
        countDownHelper.cancel();
        unregisterTaskReceiver();
        dismissProgressDialog();
        MapGetLocDialog.getInstance().release();
    }

    @Override
    public void onTabSelectChanged(boolean isSelected){
        Logger.debug(TAG, "on selected:"+isSelected);
        // Deselecting the tab, or selecting it while not ready or not connected, stops refresh.
        if(isSelected && isFragmentReady() && WifiLogic.getInstance().isConnected()){
            MainUIWifiStateMachine.getInstance().startRefresh();
        }else{
            MainUIWifiStateMachine.getInstance().stopRefresh();
        }
    }

    @Override
    protected void refreshView() {
        // Only stops refresh when hidden; a visible fragment takes no action here.
        if (!isVisible()) {
            MainUIWifiStateMachine.getInstance().stopRefresh();
        }
    }

    @Override
    protected List<Message> getInitMessages(){
        return MainUIWifiStateMachine.getInstance().getPendingMessages();
    }

    /**
     * Called with the inherited handler; the flag makes sure WifiLogic.onCreate and setHandler run
     * only once per fragment instance.
     */
    @Override
    protected void loadData(Handler handler) {
        if(handlerAttached.compareAndSet(false,true)){
            WifiLogic.getInstance().onCreate();
            MainUIWifiStateMachine.getInstance().setHandler(handler);
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean isFragmentReady(){
        // True when mode and position agree. Example: CN_OUT with CN mode off gives true; UNKNOWN
        // with CN mode on gives true, as UNKNOWN counts as in range.
        return isInCnRange() && WifiInfoMgr.isCnMode()
                || isOutCnRange() && !WifiInfoMgr.isCnMode();
    }

    /**
     * CN_IN, UNKNOWN and NOSIM all count as in range, so a missing SIM or unknown position behaves
     * like CN_IN here.
     */
    protected boolean isInCnRange() {
        PositionEnum positon = PositionUtil.getPosition();
        Logger.info(TAG, "isInCnRange position:"+positon);
        return PositionEnum.CN_IN.equals(positon)
                || PositionEnum.UNKNOWN.equals(positon)
                || PositionEnum.NOSIM.equals(positon);
    }
    /**
     * Only CN_OUT counts as out of range; no position is both in and out.
     */
    protected boolean isOutCnRange() {
        PositionEnum positon = PositionUtil.getPosition();
        Logger.info(TAG, "isOutCnRange position:"+positon);
        return PositionEnum.CN_OUT.equals(positon);

    }
    @Override
    protected boolean isConnectAllowed(){
        // Outside CN_OUT the method returns false at once and the connection happens later, from
        // phoneRequestCallback.
        if(isOutCnRange()){
            return true;
        }
        // Pending notifications are cancelled and the progress dialog shown before the
        // asynchronous check starts.
        SendNotifyCtrlMsgMgr.cancelAll();
        showProgressDialog();
        NetworkUtil.checkNetworkAvailable(new CommonCallBack<Boolean>(){
            @Override
            public void onSuccess(Boolean data) {
                onNetworkChecked(data);
            }

            @Override
            public void onFailure(String msg) {
                // Unused method.
            }

            // A reachable network moves on to the security phone request; an unreachable one
            // closes the dialog, shows a toast and records failure code SC_10001.
            public void onNetworkChecked(Boolean isConnected){
                RecordConnPerpareMgr.recordCheckNetwork();
                if(isConnected){
                    HwSecurityPhoneMgr.getInstance().requestSecurityPhone(phoneRequestCallback);
                }else{
                    dismissProgressDialog();
                    ToastUtils.showResToast(R.string.net_work_not_connected);
                    RecordConnPerpareMgr.recordFail(true, "SC_10001");
                }
            }
        });
        return false;
    }

    @Override
    protected void onStateChanged(int state, int lastState){
        super.onStateChanged(state, lastState);
    }

    /**
     * The account is refreshed only while Wi-Fi is disconnected and the manager's on-resume flag
     * is set.
     */
    private void updateAccountByCondition(){
        boolean isConnected = WifiLogic.getInstance().isConnected();
        boolean isOnResumeFlg = TrafficAccountInfoManager.isOnResumeFlag();
        Logger.info(TAG, "updateAccountByCondition isConnected:"+isConnected
                +" isOnResumeFlg:"+isOnResumeFlg);
        if(!isConnected && isOnResumeFlg){
            TrafficAccountInfoLogic.getInstance().refreshAccount(false);
        }
    }

    /**
     * Nothing is shown unless ActivityUtils reports task support.
     */
    protected void handleLeftTimeTip(Intent intent){
        if(!ActivityUtils.isSupportTask()){
            Logger.info(TAG, "onReceive not support task");
        } else {
            int leftTime = intent
                    .getIntExtra("value", 0);
            int promp = intent.getIntExtra("promp", 0);
            // Uses the same promp bits as the user-present case, but the fifth argument is true if
            // bit 3 or bit 2 is set. Example: promp 4 sets the fifth argument only; promp 8 sets
            // the fifth and sixth.
            RemindBean bean = new RemindBean(leftTime, true, (promp & 0x0001) == 1,
                    ((promp >> 1) & 0x0001) == 1,((promp >> 3) & 0x0001) == 1
                    || ((promp >> 2) & 0x0001) == 1, ((promp >> 3) & 0x0001) == 1);
            // Any existing left-time notification is cancelled before the reminder is shown.
            SendNotifyCtrlMsgMgr.cancelLeftTimeNotify();
            TaskReminderMgr.getInstance().showLeftTimeReminder(bean, onDialogAction);
        }
    }

    private void showProgressDialog(){
        // The null check stops a second dialog from stacking; the dialog has an empty title, is
        // indeterminate and cannot be cancelled.
        if(progressDialog == null){
            progressDialog = ProgressDialog.show(getActivity(), "",
                    getString(R.string.wifi_phonne_tip1), true, false);
        }
    }

    private void dismissProgressDialog(){
        // Nulling the field lets the next showProgressDialog create a fresh dialog.
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * While disconnected, a market-present update shows the tip in the page when operateWlanButton
     * is visible and a reminder may show, otherwise sends a notification; without a market it does
     * nothing.
     */
    private void onTrafficAccountInfoUpdated(int leftTime,boolean marketPresent) {
        if(!WifiLogic.getInstance().isConnected()){
            if(marketPresent){
                if(ViewUtils.isVisible(operateWlanButton)
                        && TaskReminderMgr.getInstance().canShowReminder()){
                    showLeftTimeTip(leftTime);
                }else {
                    SendNotifyCtrlMsgMgr.sendLeftTimeNotify(leftTime);
                }
            }
        }else {
            // While connected, the update goes to the inherited handler as message 6, with
            // leftTime in obj and arg1 set to 1 or 0 for marketPresent.
            Message msg = handler.obtainMessage();
            msg.what = 6;
            msg.obj = leftTime;
            if(marketPresent){
                msg.arg1 = 1;
            }else {
                msg.arg1 = 0;
            }
            handler.sendMessage(msg);
        }
    }
    /**
     * 通知
     *
     * @param notify notification type
     */
    @Override
    public void onDataBaseChanged(int notify) {
        Logger.info(TAG, "notifyDataChanged");
        // The notice goes to mainHandler instead of updating views directly, so showMissionTips
        // runs on that handler's thread.
        mainHandler.sendEmptyMessage(MainUIRefreshHandler.MSG_TYPE_NOTIFY);
    }

    private void showMissionTips() {
        // 当天是否已经显示过
        boolean isShowedToday = ActivitiesManager.getInstance().isShowedToday();

        // 活动开关
        boolean isActivityOnline = ActivitiesManager.getInstance().isActivityOnline(getActivity(), "2001");

        // 是否为国内用户
        PositionEnum positon = PositionUtil.getPosition();
        boolean isInServiceArea = PositionEnum.CN_IN.equals(positon);

        Logger.info(getLogTag(), "showMissionTips"
                + " isShowedToday:" + isShowedToday
                + " isActivityOnline:" + isActivityOnline
                + " isInServiceArea:" + isInServiceArea);
        // visible is true when the tip should be hidden. Example: activity online, not shown today
        // and position CN_IN give visible false, so noticeView is shown and isShow true is sent.
        boolean visible = !(isActivityOnline && !isShowedToday && isInServiceArea);
        ViewUtils.setVisibility(noticeView, visible ? View.GONE : View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", !visible);
        // The tip state is sent as event 59 with the isShow flag.
        Dispatcher.getInstance().send(59, bundle);
        Logger.info(TAG, "showMissionTip visible:\uff1a " + !visible);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
