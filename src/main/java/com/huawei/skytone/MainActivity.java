/*
 * Runs the app's home screen: a view pager with WLAN and ipass tabs, plus a vsim tab when the
 * device supports it, under a title bar with map, mission and setting buttons and a vsim switch.
 * onCreate binds the title bar, builds the pager and its tab indicator, then requests the phone
 * permission before showing the account guide, checking for updates and starting a background
 * thread. MainCallback methods then drive the switch state, tab tips, guide masks and free-time
 * popups. Each overlay is held in a nullable field that is non-null only while it is visible, and
 * dispatchTouchEvent dismisses these overlays in a fixed priority order. onResume refreshes the
 * state that depends on the account, and the first window focus triggers the tab replacement.
 */
package com.huawei.skytone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.huawei.android.vsim.VsimManager;
import com.huawei.cloudwifi.been.PresentTimeInfo;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.db.DbListener;
import com.huawei.cloudwifi.db.DbManager;
import com.huawei.cloudwifi.logic.account.AccountSessionManager;
import com.huawei.cloudwifi.logic.sync.UserDataSync;
import com.huawei.cloudwifi.logic.synservertime.ServerTimeManager;
import com.huawei.cloudwifi.permission.PermissionCategory;
import com.huawei.cloudwifi.task.ActivityStateManager;
import com.huawei.cloudwifi.update.logic.UpdateManager;
import com.huawei.cloudwifi.util.ActivityUtil;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.LocationConsentUtil;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.account.guide.AccountGuide;
import com.huawei.skytone.home.TabIndicator;
import com.huawei.skytone.home.TabTipChecker;
import com.huawei.skytone.home.TabTipState;
import com.huawei.skytone.init.VsimInitManager;
import com.huawei.skytone.init.VsimInitRequest;
import com.huawei.skytone.ipass.view.IpassFragment;
import com.huawei.skytone.map.BaiduMapActivity;
import com.huawei.skytone.map.MapLcDialog;
import com.huawei.skytone.message.center.logic.MessageCenterManager;
import com.huawei.skytone.message.dlg.MessageDlgManager;
import com.huawei.skytone.notify.NotifyManager;
import com.huawei.skytone.notify.NotifyOperate;
import com.huawei.skytone.notify.components.NotifyJumpActivity;
import com.huawei.skytone.notify.config.NotifyEnableConfig;
import com.huawei.skytone.notify.exception.NotifyException;
import com.huawei.skytone.notify.util.NotifyIntentUtil;
import com.huawei.skytone.notify.util.NotifyJumpUtil;
import com.huawei.skytone.notify.util.NotifyLog;
import com.huawei.skytone.push.PushManager;
import com.huawei.skytone.setting.config.VsimSwitchConfig;
import com.huawei.skytone.setting.wlandayleft.WlanDayLeftManager;
import com.huawei.skytone.statistics.StatisticsManager;
import com.huawei.skytone.statistics.page.PageType;
import com.huawei.skytone.user.SkytoneUserManager;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.utils.MapUtils;
import com.huawei.skytone.utils.PermissionRequester;
import com.huawei.skytone.vsim.core.state.code.VsimStateCode;
import com.huawei.skytone.vsim.view.NoServiceLeadFragment;
import com.huawei.skytone.vsim.view.VsimFragment;
import com.huawei.skytone.widget.tab.CustomViewPager;
import com.huawei.skytone.widget.tab.TabItem;
import com.huawei.skytone.widget.tab.TabPagerAdapter;
import com.huawei.skytone.widget.vsimswitch.VsimSwitch;
import com.huawei.skytone.widget.vsimswitch.VsimSwitchState;
import com.huawei.skytone.wlan.view.WlanFragment;
import com.huawei.skytone.wlanbase.common.PositionEnum;
import com.huawei.skytone.wlanbase.common.RegionHelper;
import com.huawei.skytone.wlanbase.common.ScaleInterpolator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UiBaseActivity implements View.OnClickListener, DbListener, MainCallback
{
    /**
     * Tab index, where 0 is WLAN, 1 is ipass and 2 is vsim. It starts at the int default of 0 and
     * is the fallback read by getViewPagerInitItem.
     */
    int currentTab;

    private CustomViewPager viewPager;

    TabPagerAdapter pagerAdapter;

    /**
     * Non-null only while the dialpad guide mask is showing; dispatchTouchEvent uses that to
     * decide whether to swallow a touch.
     */
    private View dialpadMask;

    CustomDialog updateProgressDialog;

    private TabIndicator tabIndicator;

    private Button missionButton;

    private View activitiesMask;

    private Button mapButton;

    VsimSwitch vsimSwitch;

    private View vsimSwitchMask;

    private View vsimSwitchOffMask;

    private View popupFreeTimeMask;

    private View popupIpassFreeTimeMask;

    private View missionTipView;

    View titleWlanLayout = null;

    private AccountGuide leadGuide;

    /**
     * Set to true only when a guide should not be shown again; it is reset nowhere in this class.
     */
    boolean guideShown = false;

    /**
     * Captured in onAttachFragment; both touch handling and the vsim switch click check it for
     * null before use.
     */
    NoServiceLeadFragment noServiceLeadFragment;

    /**
     * Set when the phone permission dialog is requested, so that onResume skips its update check
     * while that dialog is in front. Cleared in onStop.
     */
    private boolean permissionRequested = false;

    /**
     * True when the launch intent carries notify id 109. It stops getVsimInitCode from showing the
     * account guide once and is cleared there and in onStop.
     */
    private boolean fromNotify = false;

    private MapLcDialog mapLcDialog;

    /**
     * Static, so one receiver instance is shared by every MainActivity instance. onCreate
     * registers it on the same local action as accountResponseReceiver.
     */
    private static BroadcastReceiver accountInitReceiver = new AccountInitReceiver();

    /**
     * Shows the activities guide mask only until the persisted shown flag is set; the ViewStub is
     * inflated on the first call only.
     */
    final void showActivitiesMask()
    {
        if (!SkytoneUserManager.getInstance().isActivitiesMaskShown())
        {
            activitiesMask = findOrInflateView(R.id.activities_mask, R.id.activities_mask_view);
            ViewUtil.setVisibility(activitiesMask, 0);
        }
    }

    /**
     * Setting the field back to null marks the popup as dismissed, so dispatchTouchEvent stops
     * intercepting touches for it. Both background views are hidden along with it.
     */
    private void hidePopupFreeTime()
    {
        if (popupFreeTimeMask != null)
        {
            popupFreeTimeMask.setVisibility(8);
            popupFreeTimeMask = null;
            findViewById(R.id.popupFreeTime_background).setVisibility(8);
            ViewUtil.setVisibility(findViewById(R.id.mark_background), 8);
        }
    }

    private void hidePopupIpassFreeTime()
    {
        if (popupIpassFreeTimeMask != null)
        {
            popupIpassFreeTimeMask.setVisibility(8);
            popupIpassFreeTimeMask = null;
            findViewById(R.id.popupIpassFreeTime_background).setVisibility(8);
            ViewUtil.setVisibility(findViewById(R.id.mark_background), 8);
        }
    }

    /**
     * Asks the vsim init manager to close only the WLAN service on logout; LogoutCallback receives
     * the result.
     */
    final void logoutCloseWlanService()
    {
        VsimInitManager.execute(VsimInitRequest.LOGOUT_JUST_CLOSEWLANSERVICE, new LogoutCallback(this));
    }

    /**
     * Supplies the key listener for the non-cancelable logout progress dialog built in
     * showLoggingOutDialog.
     */
    private static DialogInterface.OnKeyListener createBackKeyListener()
    {
        return new BackKeyListener();
    }

    /**
     * Mirrors account readiness as of the last onResume: false when the account is ready, true
     * otherwise. onDestroy resets it.
     */
    boolean loggedOut = false;
    /**
     * Bound to the main looper, so update results posted to it by UpdateManager run on the UI
     * thread.
     */
    private final Handler mainHandler = new MainHandler(this, Looper.getMainLooper());
    private final BroadcastReceiver jumpToMarkerReceiver = new JumpToMarkerReceiver(this);
    private final Handler mapLcHandler = new MapLcHandler(this);
    private final BroadcastReceiver accountResponseReceiver = new AccountResponseReceiver(this);
    /**
     * Told the initial tab in isAppInForeground; its replacement starts on the first window focus
     * gain.
     */
    private final TabReplacer tabReplacer = new TabReplacer(this);
    final PageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * The tip dot is visible (0) only when task "2001" has a new task and the tip is unread;
     * otherwise it is gone (8).
     */
    final void updateMissionTip()
    {
        ActivityStateManager stateManager = ActivityStateManager.getInstance();
        boolean tipRead = stateManager.isTipRead(this);
        if (stateManager.hasNewTask(this, "2001") && !tipRead)
        {
            ViewUtil.setVisibility(missionTipView, 0);
        }
        else
        {
            ViewUtil.setVisibility(missionTipView, 8);
        }
    }

    /**
     * A ViewStub removes itself from the hierarchy when inflated, so a later findViewById(stubId)
     * returns null and the method only looks up viewId. The result is the same on the first and on
     * later calls.
     */
    private View findOrInflateView(int stubId, int viewId)
    {
        ViewStub stub = (ViewStub)findViewById(stubId);

        if (stub != null)
        {
            stub.inflate();
        }

        return findViewById(viewId);
    }

    /**
     * Guards against calls made before dismissVSimInitExceptionDialog has built the indicator.
     */
    private void updateTabState(int position, boolean smooth)
    {
        if (tabIndicator != null)
        {
            tabIndicator.selectTab(position, smooth);
        }
    }

    /**
     * Shows the vsim switch guide when isShow is true and hides it when false.
     */
    private void performVsimSwitchLead(boolean isShow)
    {
        HwLogger.debug("MainActivity", (Object)("performVsimSwitchLead isShow:" + isShow));

        if (isShow)
        {
            showVsimSwitchLead();
        }
        else
        {
            hideVsimSwitchLead();
        }
    }

    /**
     * Does nothing at all unless the off-lead config is enabled, including the hide path.
     */
    final void performVsimSwitchOffLead(boolean isShow)
    {
        HwLogger.debug("MainActivity", (Object)("performVsimSwitchOffLead isShow:" + isShow));

        if (VsimSwitchConfig.getInstance().isOffLeadEnabled())
        {
            if (isShow)
            {
                showVsimSwitchOffLead();
            }
            else
            {
                hideVsimSwitchOffLead();
            }
        }
    }

    /**
     * Runs with true on every touch that dispatchTouchEvent passes through, so the activities mask
     * is persisted as shown after the first ordinary touch.
     */
    final void onMaskDismissed(boolean markShown)
    {
        if (markShown)
        {
            SkytoneUserManager.getInstance().setActivitiesMaskShown(true);
        }

        ViewUtil.setVisibility(activitiesMask, 8);
    }

    /**
     * Enables or disables the mission button. The map button's enabled state is set only in
     * showExceptionProgressDialog.
     */
    final void setMapButtonEnabled(boolean enabled)
    {
        missionButton.setEnabled(enabled);
    }

    /**
     * Goes straight to getVsimInitCode when the phone permission is already granted. Otherwise it
     * sets permissionRequested and hands the outcome to PhonePermissionCallback.
     */
    private void isNoVsimInitError()
    {
        HwLogger.debug("MainActivity", (Object) "requestPhonePermission...");

        if (CommonUtils.isPhonePermissionGranted())
        {
            getVsimInitCode();
        }
        else
        {
            permissionRequested = true;
            (new PermissionRequester()).request(this, PermissionCategory.PHONE, new PhonePermissionCallback(this));
        }
    }

    /**
     * The account guide appears only when vsim is supported, a guide is needed, and the screen was
     * not opened from notify 109. fromNotify is then cleared, so it suppresses the guide once.
     */
    final void getVsimInitCode()
    {
        // The isFromIt value in this log is the negation of fromNotify.
        HwLogger.debug("MainActivity", (Object)("isNeedGuide: " + SkytoneUserManager.getInstance().isNeedGuide() + " |isFromIt: " + String.valueOf(!fromNotify)));

        if (VsimManager.getInstance().isVsimSupported(AppContext.getContext()))
        {
            if (SkytoneUserManager.getInstance().isNeedGuide() && !fromNotify)
            {
                leadGuide = new AccountGuide(this);
                leadGuide.show();
            }
        }

        fromNotify = false;
        sendUpdateRequest();
        hideLoggingOutDialog();
    }

    /**
     * Returns a fresh InitThread on every call, so each caller gets its own thread.
     */
    private static Thread createLoggingOutKeyListener()
    {
        return new InitThread();
    }

    /**
     * Starts a new background InitThread; it does not touch any dialog.
     */
    private void hideLoggingOutDialog()
    {
        createLoggingOutKeyListener().start();
    }

    /**
     * Binds the title bar: the vsim switch, the map, setting and mission buttons, the mission tip
     * dot and the WLAN title layout. mapButton must be assigned before showExceptionProgressDialog
     * runs below, and missionButton before onResume calls setMapButtonEnabled.
     */
    private void showExceptionDialog()
    {
        vsimSwitch = (VsimSwitch) findViewById(R.id.btn_vsim_switch);
        vsimSwitch.setOnClickListener(this);
        vsimSwitch.setOnSwitchListener(new VsimSwitchListener(this));
        mapButton = (Button)findViewById(R.id.btn_map);
        mapButton.setOnClickListener(this);
        showExceptionProgressDialog();
        ViewUtil.setText((TextView)findViewById(R.id.main_title), ResourceFormatUtils.getString(R.string.app_name));
        ((Button)findViewById(R.id.btn_setting)).setOnClickListener(this);
        missionButton = (Button)findViewById(R.id.btn_mission);
        missionButton.setOnClickListener(this);
        missionTipView = findViewById(R.id.v_mission_tip);
        titleWlanLayout = findViewById(R.id.title_wlan_layout);
    }

    /**
     * Enables the map button only when the region is CN_IN. Calling equals on the constant means a
     * null position gives a disabled button.
     */
    final void showExceptionProgressDialog()
    {
        PositionEnum position = RegionHelper.getPosition();
        HwLogger.log("MainActivity", "updateMapBtnEnable positionEnum:" + position);
        ViewUtil.setEnabled(mapButton, PositionEnum.CN_IN.equals(position));
    }

    /**
     * Entries 0 to 2 of the buttons, circles and breakings arrays match pager positions 0 to 2.
     * Needs viewPager, so it must run after the pager is created.
     */
    private void dismissVSimInitExceptionDialog()
    {
        SparseArray <Button> buttons = new SparseArray<Button>();
        buttons.put(0, (Button)findViewById(R.id.left_btn));
        buttons.put(1, (Button)findViewById(R.id.middle_btn));
        buttons.put(2, (Button)findViewById(R.id.right_btn));
        SparseArray<View> circles = new SparseArray<View>();
        circles.put(0, findViewById(R.id.left_circle));
        circles.put(1, findViewById(R.id.middle_circle));
        circles.put(2, findViewById(R.id.right_circle));
        SparseArray<View> breakings = new SparseArray<View>();
        breakings.put(0, findViewById(R.id.left_breaking));
        breakings.put(1, findViewById(R.id.middle_breaking));
        breakings.put(2, findViewById(R.id.right_breaking));
        tabIndicator = new TabIndicator(viewPager, buttons, circles, breakings);
    }

    /**
     * Builds the pager. Only the tab at currentTab gets its real fragment; the others get an empty
     * Fragment placeholder until tabReplacer swaps them.
     */
    private void isAppInForeground()
    {
        currentTab = getViewPagerInitItem();
        tabReplacer.setInitTab(currentTab);
        HwLogger.debug("MainActivity", (Object)("initViewPage new tab pos:" + currentTab));
        List <TabItem> tabs = new ArrayList<TabItem>(3);
        tabs.add(new TabItem(currentTab == 0 ? new WlanFragment() : new Fragment(), Integer.valueOf(R.string.main_btn_one)));
        tabs.add(new TabItem(currentTab == 1 ? new IpassFragment() : new Fragment(), Integer.valueOf(R.string.main_btn_two)));

        if (VsimManager.getInstance().isVsimSupported(AppContext.getContext()))
        {
            tabs.add(new TabItem(currentTab == 2 ? new VsimFragment() : new Fragment(), Integer.valueOf(R.string.main_btn_three)));
        }

        viewPager = (CustomViewPager)findViewById(R.id.main_pager);
        pagerAdapter = new TabPagerAdapter(this, tabs, viewPager);
        // Keeps every page alive: with three tabs the limit is 2, and with two tabs it is 1.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        dismissVSimInitExceptionDialog();
        updateTabState(currentTab, false);
        // Called by hand because a ViewPager does not report its initial page through
        // onPageSelected.
        pageChangeListener.onPageSelected(currentTab);
        HwLogger.debug("MainActivity", (Object)("initViewPage item:" + currentTab));

        // Flags the launch from notify 109 before onCreate calls isNoVsimInitError, so
        // getVsimInitCode sees it.
        if (NotifyJumpUtil.getNotifyId(getIntent()) == 109)
        {
            HwLogger.debug("MainActivity", (Object) "SMART_NOTIFY_ID enter...");
            fromNotify = true;
        }
    }

    /**
     * Starts from currentTab. Notify id 1000 gives 0 and a vsim notify id gives 2; any other id
     * keeps the current value. For example, a fresh activity launched with id 1000 returns 0.
     */
    private int getViewPagerInitItem()
    {
        int item = currentTab;
        HwLogger.debug("MainActivity", (Object)("initViewPage last tab pos:" + currentTab));
        int notifyId = NotifyJumpUtil.getNotifyId(getIntent());
        HwLogger.debug("MainActivity", (Object)("getViewPagerInitItem notifyId:" + notifyId));

        if (notifyId == 1000)
        {
            item = 0;
        }
        else if (NotifyManager.getInstance().isVsimNotify(notifyId))
        {
            item = 2;
        }

        return item;
    }

    /**
     * When the control id is 1000, 1001 or a vsim notify id, any account guide on screen is
     * dismissed and dropped. A NotifyException is printed and leaves the guide in place.
     */
    private void handleNotifyCtrl()
    {
        Intent intent = getIntent();

        if (intent != null)
        {
            try
            {
                int notifyId = NotifyIntentUtil.getNotifyId(intent);
                int ctrlId = NotifyIntentUtil.getCtrlId(notifyId);
                HwLogger.debug("MainActivity", (Object)("handleNotifyCtrl notifyId:" + notifyId + "|notifyCtrlId:" + ctrlId));

                if (ctrlId == 1000 || ctrlId == 1001 || NotifyManager.getInstance().isVsimNotify(ctrlId))
                {
                    if (leadGuide != null)
                    {
                        leadGuide.dismiss();
                        leadGuide = null;
                    }
                }
            }
            catch (NotifyException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the check time before starting the check. mainHandler receives the results, and both
     * flags are passed as false.
     */
    private void sendUpdateRequest()
    {
        SkytoneUserManager.getInstance().setUpdateCheckTime(System.currentTimeMillis());

        UpdateManager.getInstance().checkUpdate(this, NotifyJumpActivity.class, mainHandler, Boolean.valueOf(false), Boolean.valueOf(false));
    }

    /**
     * Broadcasts whether the user agreed to location access, under the LOCATION_SEND action.
     */
    final void sendLocationToWifi()
    {
        HwLogger.debug("MainActivity", (Object) "<an> sendBroadToWifi");
        Intent intent = new Intent();
        intent.putExtra("isAgreeGetLoc", LocationConsentUtil.isAgreeGetLocation());
        ReceiverUtil.sendBroadcast("com.huawei.skytone.LOCATION_SEND", intent);
    }

    /**
     * Keeps a reference to the singleton dialog so onDestroy can dismiss it.
     */
    private void showMapLcDialog()
    {
        HwLogger.debug("MainActivity", (Object) "<an> showMapLCDialog");
        mapLcDialog = MapLcDialog.getInstance();
        mapLcDialog.show(this, mapLcHandler);
    }

    /**
     * The account is checked first. When it is ready, the map opens directly unless a permission
     * request is needed, in which case BaiduPermissionCallback gets the result. When it is not
     * ready, the toast explains whether login or account init failed, and the remaining case is
     * only logged.
     */
    private void onMapButtonClick()
    {
        if (AccountSessionManager.getInstance().isAccountReady())
        {
            if (!CommonUtils.needRequestPermission())
            {
                MapUtils.startMap(this);
            }
            else
            {
                (new PermissionRequester()).request(this, PermissionCategory.BAIDU, new BaiduPermissionCallback(this));
            }
        }
        else if (!AccountSessionManager.getInstance().isUpLogin())
        {
            ToastUtil.show(ResourceFormatUtils.getString(R.string.wlan_nologin_up));
        }
        else if (!AccountSessionManager.getInstance().isAccountInitSuccess())
        {
            ToastUtil.show(ResourceFormatUtils.getString(R.string.wlan_initaccout_fail));
        }
        else
        {
            HwLogger.error("MainActivity", "click map error: up and aid is null");
        }
    }

    /**
     * Opens the map activity only when consent was given and location is enabled. Both the
     * undecided and the refused cases show the same consent dialog, and only when NotifyJumpUtil
     * allows a dialog.
     */
    final void transMapLogic()
    {
        if (LocationConsentUtil.needShowAgreeDialog())
        {
            HwLogger.debug("MainActivity", (Object) "<an> transMapLogic agree show dialog");

            if (NotifyJumpUtil.canShowDialog())
            {
                showMapLcDialog();
            }
        }
        else if (LocationConsentUtil.isAgreeGetLocation() && LocationConsentUtil.isLocationEnabled())
        {
            HwLogger.debug("MainActivity", (Object) "<an> transMapLogic jump MapActivity");
            Intent intent = new Intent();
            intent.setClass(this, BaiduMapActivity.class);
            intent.setAction("intent.baidu.action");
            startActivity(intent);
        }
        else
        {
            HwLogger.debug("MainActivity", (Object) "<an> transMapLogic toast msg");

            if (NotifyJumpUtil.canShowDialog())
            {
                showMapLcDialog();
            }
        }
    }

    /**
     * Returns true only when it closed an open statistics menu, which consumes the back key.
     */
    private boolean handleBackKey()
    {
        boolean handled;

        if (StatisticsManager.getInstance().isMenuShowing())
        {
            StatisticsManager.getInstance().closeMenu();
            handled = true;
        }
        else
        {
            handled = false;
        }

        return handled;
    }

    private void hideDialpadMask()
    {
        if (dialpadMask != null)
        {
            dialpadMask.setVisibility(8);
            dialpadMask = null;
        }
    }

    /**
     * The shown flag is not persisted here; it is set only when the user taps the switch in
     * onClick, so the lead can reappear until then.
     */
    private void showVsimSwitchLead()
    {
        if (!SkytoneUserManager.getInstance().isVsimSwitchLeadShown())
        {
            vsimSwitchMask = findOrInflateView(R.id.vstub_vsimswitch_mask, R.id.v_vsimswitch_mask);
            ViewUtil.setVisibility(vsimSwitchMask, 0);
        }
    }

    /**
     * Unlike the on-lead, this lead is marked shown as soon as it appears, so it is displayed at
     * most once.
     */
    private void showVsimSwitchOffLead()
    {
        if (!SkytoneUserManager.getInstance().isVsimSwitchOffLeadShown())
        {
            vsimSwitchOffMask = findOrInflateView(R.id.vstub_vsimswitch_mask_off, R.id.v_vsimswitch_mask_off);
            ViewUtil.setVisibility(vsimSwitchOffMask, 0);
            SkytoneUserManager.getInstance().setVsimSwitchOffLeadShown(true);
        }
    }

    private void hideVsimSwitchLead()
    {
        if (vsimSwitchMask != null)
        {
            vsimSwitchMask.setVisibility(8);
            vsimSwitchMask = null;
        }
    }

    private void hideVsimSwitchOffLead()
    {
        if (vsimSwitchOffMask != null)
        {
            vsimSwitchOffMask.setVisibility(8);
            vsimSwitchOffMask = null;
        }
    }

    /**
     * onVsimInitCallback posts message 1 here whatever the code, so the reaction runs on the
     * handler's thread.
     */
    private final Handler notifyHandler = new NotifyHandler(this);
    private final BroadcastReceiver simCountryReceiver = new SimCountryReceiver(this);

    /**
     * The init code is ignored; only the fact that init finished is forwarded.
     */
    @Override
    public void onVsimInitCallback(int code)
    {
        notifyHandler.sendEmptyMessage(1);
    }

    /**
     * Assumes tabIndicator has already been built in onCreate.
     */
    @Override
    public void onTabStateChanged(int position, TabTipState state)
    {
        tabIndicator.updateTabTip(position, state);
    }

    /**
     * Ignores every state until the switch is bound. TURNON shows the off-lead only on the vsim
     * tab, since onVsimTab stays false otherwise. DISABLE disables the switch, and nothing in
     * these cases enables it again.
     */
    @Override
    public void onVsimSwitchStateChanged(VsimSwitchState state)
    {
        boolean onVsimTab = false;

        if (vsimSwitch != null)
        {
            switch (state)
            {
                case TURNON:
                    performVsimSwitchOffLead(viewPager != null && viewPager.getCurrentItem() == 2 ? true : onVsimTab);
                    vsimSwitch.setChecked(true);
                    break;

                case TURNOFF:
                    vsimSwitch.setChecked(false);
                    break;

                case TURNONING:
                    vsimSwitch.startCheckedAnimation();
                    break;

                case DISABLE:
                    vsimSwitch.setEnabled(false);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Acts only while the vsim tab is current: the switch guide is shown for CODE_GOTO_DISABLED
     * and hidden for any other code.
     */
    @Override
    public void onVsimCodeCallback(Enum<?> code)
    {
        if (viewPager != null && viewPager.getCurrentItem() == 2)
        {
            HwLogger.debug("MainActivity", (Object)("callBackVsimState vsimcode:" + code));
            performVsimSwitchLead(VsimStateCode.CODE_GOTO_DISABLED == code);
        }
    }

    /**
     * Shows the popup only on the WLAN tab.
     */
    public void showPopupFreeTime(String text)
    {
        if (viewPager != null && viewPager.getCurrentItem() == 0)
        {
            findViewById(R.id.popupFreeTime_background).setVisibility(0);
            ViewUtil.setVisibility(findViewById(R.id.mark_background), 0);
            popupFreeTimeMask = findOrInflateView(R.id.popupFreeTime_mask, R.id.popupFreeTime_mask_view);
            ((TextView)popupFreeTimeMask.findViewById(R.id.popText)).setText(text);
            ViewUtil.setVisibility(popupFreeTimeMask, 0);
            // false lets each child keep its own interpolator: the scale uses ScaleInterpolator
            // and the fade keeps the default. Both run for 500 ms.
            AnimationSet set = new AnimationSet(false);
            // Scales from 0 to full size on both axes around the view's center, using
            // relative-to-self pivots of 0.5.
            ScaleAnimation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            scale.setInterpolator(new ScaleInterpolator());
            scale.setDuration(500L);
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(500L);
            set.addAnimation(alpha);
            set.addAnimation(scale);
            popupFreeTimeMask.startAnimation(set);
        }
    }

    /**
     * Reports true only when the switch exists, is enabled and is not animating.
     */
    @Override
    public boolean showVersionTip()
    {
        boolean clickable;

        if (vsimSwitch != null && vsimSwitch.isEnabled() && !vsimSwitch.isAnimating())
        {
            clickable = true;
        }
        else
        {
            clickable = false;
        }

        return clickable;
    }

    /**
     * Shows the dialpad mask on the WLAN tab until the map mask is persisted as shown;
     * dispatchTouchEvent sets that flag on dismissal. showMask is only logged.
     */
    @Override
    public void disposeLoggingOut()
    {
        boolean mapMaskShown = SkytoneUserManager.getInstance().isMapMaskShown();
        boolean showMask;

        if (!mapMaskShown)
        {
            showMask = true;
        }
        else
        {
            showMask = false;
        }

        HwLogger.debug("MainActivity", (Object)("isShowMB: " + String.valueOf(showMask)));

        if (viewPager != null && viewPager.getCurrentItem() == 0 && !mapMaskShown)
        {
            dialpadMask = findOrInflateView(R.id.dialpad_mask, R.id.dialpad_mask_view);
            ViewUtil.setVisibility(dialpadMask, 0);
        }
    }

    /**
     * Moves the indicator without animation and drops the dialpad mask. Leaving the vsim tab hides
     * the switch lead without persisting it as shown.
     */
    @Override
    public void onNotifyChangeTab(int position)
    {
        NotifyLog.info("MainActivity", "onNotifyChangeTab currentPos:" + position);
        updateTabState(position, false);
        hideDialpadMask();

        if (position != 2)
        {
            hideVsimSwitchLead();
        }
    }

    /**
     * Same popup flow as the WLAN one, but only on the ipass tab, and it first records the current
     * server time as the show time.
     */
    public void showPopupIpassFreeTime(String text)
    {
        if (viewPager != null && viewPager.getCurrentItem() == 1)
        {
            PresentTimeInfo.setShowTime(ServerTimeManager.getInstance().getServerTime());
            HwLogger.debug("MainActivity", (Object)("show ipass present time:" + text));
            findViewById(R.id.popupIpassFreeTime_background).setVisibility(0);
            ViewUtil.setVisibility(findViewById(R.id.mark_background), 0);
            popupIpassFreeTimeMask = findOrInflateView(R.id.popupIpassFreeTime_mask, R.id.popupIpassFreeTime_mask_view);
            ((TextView)popupIpassFreeTimeMask.findViewById(R.id.popText)).setText(text);
            ViewUtil.setVisibility(popupIpassFreeTimeMask, 0);
            AnimationSet set = new AnimationSet(false);
            ScaleAnimation scale = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            scale.setInterpolator(new ScaleInterpolator());
            scale.setDuration(500L);
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(500L);
            set.addAnimation(alpha);
            set.addAnimation(scale);
            popupIpassFreeTimeMask.startAnimation(set);
        }
    }

    /**
     * Skipped while the activity is finishing. The dialog has no title (-1), cannot be cancelled,
     * and uses BackKeyListener for key events.
     */
    public void showLoggingOutDialog()
    {
        HwLogger.debug("MainActivity", (Object) "showUpdateProDiaLog");

        if (!this.isFinishing())
        {
            DialogParams params = new DialogParams();
            params.setMessage(R.string.setting_logout_progress);
            params.setTitle(-1);
            params.setCancelable(false);
            updateProgressDialog = new CustomDialog(params, this);
            updateProgressDialog.setOnKeyListener(createBackKeyListener());
            updateProgressDialog.show();
        }
    }

    // A touch first dismisses any visible guide mask or popup before reaching the views
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // true means the touch is consumed. Only the last branch forwards it to the views.
        boolean result = true;

        if (dialpadMask != null)
        {
            hideDialpadMask();
            // Persisting this flag stops disposeLoggingOut from showing the dialpad mask again.
            SkytoneUserManager.getInstance().setMapMaskShown(true);
            HwLogger.debug("MainActivity", (Object) "dispatchTouchEvent mMapmaskView");
        }
        else if (popupFreeTimeMask != null)
        {
            hidePopupFreeTime();
        }
        else if (popupIpassFreeTimeMask != null)
        {
            hidePopupIpassFreeTime();
        }
        else if (noServiceLeadFragment != null && noServiceLeadFragment.isLeadShowing())
        {
            // While the no-service lead is showing, touches are swallowed and nothing is
            // dismissed.
            HwLogger.debug("MainActivity", (Object) "dispatchTouchEvent NoServiceLeadView");
        }
        else if (vsimSwitchOffMask != null)
        {
            hideVsimSwitchOffLead();
        }
        else
        {
            onMaskDismissed(true);
            result = super.dispatchTouchEvent(event);
        }

        return result;
    }

    /**
     * Captures the NoServiceLeadFragment whenever one is attached, so later touches and switch
     * clicks can reach it.
     */
    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);

        if (fragment instanceof NoServiceLeadFragment)
        {
            noServiceLeadFragment = (NoServiceLeadFragment)fragment;
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The mission screen opens only while ActivityUtil reports the activity as valid;
            // otherwise the click is logged.
            case R.id.btn_mission:
                if (ActivityUtil.isValid(this))
                {
                    ActivityStack.startMissionActivity(this);
                }
                else
                {
                    HwLogger.error("MainActivity", "btn_mission onBtnMoreClick failed,Activity invaild.");
                }

                break;

            case R.id.btn_map:
                onMapButtonClick();
                break;

            case R.id.btn_vsim_switch:
                // Tapping the switch while its lead is visible hides the lead and persists it as
                // shown.
                if (vsimSwitchMask != null)
                {
                    hideVsimSwitchLead();
                    SkytoneUserManager.getInstance().setVsimSwitchLeadShown(true);
                    HwLogger.debug("MainActivity", (Object) "dispatchTouchEvent vsimSwitchLead");
                }

                if (noServiceLeadFragment != null)
                {
                    noServiceLeadFragment.onVsimSwitchClick();
                }

                break;

            case R.id.btn_setting:
                StatisticsManager.getInstance().onSettingClick();
                break;

            default:
                break;
        }
    }

    /**
     * Order matters. The title bar is bound before the pager so its buttons exist, and the pager
     * is built before the permission step so that fromNotify is already set when getVsimInitCode
     * reads it.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        HwLogger.debug("MainActivity", (Object) "MainActivity onCreate ");
        // Initializes the Baidu map SDK with the application context before the layout is
        // inflated.
        SDKInitializer.initialize(getApplicationContext());
        applyStatusBarStyle(true);
        setContentView(R.layout.main_layout);
        StatisticsManager.getInstance().attach(this);
        showExceptionDialog();
        isAppInForeground();
        NotifyEnableConfig.getInstance().load();
        isNoVsimInitError();
        ReceiverUtil.registerReceiver(jumpToMarkerReceiver, "com.huawei.cloudwifi.jmptomarker");
        ReceiverUtil.registerLocalReceiver(accountResponseReceiver, "broadcast_init_account_on_responsed");
        ReceiverUtil.registerLocalReceiver(accountInitReceiver, "broadcast_init_account_on_responsed");
        WlanDayLeftManager.getInstance().start();
        DbManager.getInstance((Context) this).addListener((DbListener) this);
        ReceiverUtil.registerReceiver(simCountryReceiver, "t_sim_country_changed");
    }

    /**
     * Unregisters the global receivers and accountResponseReceiver; the static accountInitReceiver
     * stays registered. The guide and the map dialog are dismissed and dropped, while the progress
     * dialog is only dismissed.
     */
    @Override
    protected void onDestroy()
    {
        loggedOut = false;
        ReceiverUtil.unregisterReceiver(jumpToMarkerReceiver);
        ReceiverUtil.unregisterReceiver(simCountryReceiver);

        if (leadGuide != null)
        {
            leadGuide.dismiss();
            leadGuide = null;
        }

        if (mapLcDialog != null)
        {
            mapLcDialog.dismiss();
            mapLcDialog = null;
        }

        if (updateProgressDialog != null)
        {
            updateProgressDialog.dismiss();
        }

        UpdateManager.getInstance().release();
        super.onDestroy();
        HwLogger.debug("MainActivity", (Object) "onDestroy");
        WlanDayLeftManager.getInstance().stop();
        ReceiverUtil.unregisterLocalReceiver(accountResponseReceiver);
    }

    /**
     * keyCode 4 is the back key. It first closes an open statistics menu, and only otherwise gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;

        if (keyCode == 4 && handleBackKey())
        {
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * A ready account resets loggedOut, syncs user data, enables the mission button and refreshes
     * messages. A missing account sets loggedOut and disables the button.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        HwLogger.debug("MainActivity", (Object) "MainActivity onResume ");
        PushManager.getInstance().register(getApplicationContext());
        updateMissionTip();

        if (AccountSessionManager.getInstance().isAccountReady())
        {
            loggedOut = false;
            UserDataSync dataSync = UserDataSync.getInstance(this);

            if (dataSync != null)
            {
                dataSync.sync();
            }

            setMapButtonEnabled(true);
            MessageCenterManager.getInstance().refresh();
        }
        else
        {
            loggedOut = true;
            setMapButtonEnabled(false);
        }

        if (MessageDlgManager.getInstance().hasPendingDialog())
        {
            MessageDlgManager.getInstance().showPendingDialog();
        }

        StatisticsManager.getInstance().onPageShow(PageType.SETTING);

        // Skips the update check while one is already running, or while a permission request made
        // in this visible session is pending.
        if (!ActivityStack.isUpdateChecking() && !permissionRequested)
        {
            HwLogger.debug("MainActivity", (Object) "onResume send request update...");
            sendUpdateRequest();
        }

        NotifyOperate.refresh();
        // Runs last, so a guide shown during onCreate can be dismissed when the launch came from a
        // qualifying notification.
        handleNotifyCtrl();
    }

    /**
     * Clearing both flags lets the next onResume check for updates again and lets the account
     * guide show again.
     */
    @Override
    protected void onStop()
    {
        HwLogger.debug("MainActivity", (Object) "main onStop...");
        super.onStop();
        permissionRequested = false;
        fromNotify = false;
    }

    /**
     * Only the first focus gain before tabReplacer reports replaced runs the tab tip check, vsim
     * devices only, and starts the replacement. Later focus changes are just logged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        HwLogger.debug("MainActivity", (Object)("onWindowFocusChanged hasFocus:" + hasFocus));

        if (hasFocus && !tabReplacer.isReplaced())
        {
            if (VsimManager.getInstance().isVsimSupported(AppContext.getContext()))
            {
                (new TabTipChecker()).check(new TabTipCallback(this));
            }

            HwLogger.debug("MainActivity", (Object) "onWindowFocusChanged startReplace");
            tabReplacer.startReplace();
        }
        else
        {
            HwLogger.debug("MainActivity", (Object)("onWindowFocusChanged hasFocus:" + String.valueOf(hasFocus) + "|Tab not  Replace():" + String.valueOf(!tabReplacer.isReplaced())));
        }
    }
}
