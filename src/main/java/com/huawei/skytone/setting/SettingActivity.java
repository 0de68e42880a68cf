/*
 * Drives the settings screen. onCreate inflates the layout, wires the account, update, about,
 * feedback, switch and logout rows in initView, registers three account broadcast receivers and an
 * update handler, and adds a day-left fragment only on a fresh start; onResume then re-reads login
 * state and version status. Clicks arrive at onClick, which opens another screen, flips a switch
 * so its change listener acts, or starts a flow such as an update check or logout. Logout,
 * location-off and update checks show dialogs kept in fields, and onDestroy unregisters the
 * receivers and dismisses any dialogs still held. Helper listeners, receivers, handlers and
 * callbacks are built with this activity so they can call back into its package-visible final
 * methods.
 */
package com.huawei.skytone.setting;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.cloudwifi.component.dialog.ConfirmDialog;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.logic.account.AccountSessionManager;
import com.huawei.cloudwifi.logic.account.config.AppConfig;
import com.huawei.cloudwifi.logic.account.state.AccountStateManager;
import com.huawei.cloudwifi.update.logic.UpdateManager;
import com.huawei.cloudwifi.util.LocationUtils;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.service.VsimInitManager;
import com.huawei.skytone.service.VsimInitRequest;
import com.huawei.skytone.notify.NotifySwitch;
import com.huawei.skytone.setting.about.UiAboutActivity;
import com.huawei.skytone.setting.feedback.UiFeedBackActivity;
import com.huawei.skytone.setting.record.RecordActivity;
import com.huawei.skytone.setting.selfdiagnose.SelfDiagnoseActivity;
import com.huawei.skytone.setting.wlandayleft.WlanDayLeftActivity;
import com.huawei.skytone.setting.wlandayleft.WlanDayLeftFragment;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.vsim.ui.logout.VsimLogoutManager;

public class SettingActivity extends UiBaseActivity implements View.OnClickListener {
    private static final String TAG = "SettingActivity";
    /**
     * Action strings passed to registerActionReceiver in onCreate for the picture and name
     * receivers below.
     */
    private static final String ACCOUNT_PCI_CHANGE_REFRESH_ACTION = "com.huawei.cloudwifi.ACCOUNT_PIC_CHANGED_ACTION";
    private static final String ACCOUNT_NAME_CHANGE_REFRESH_ACTION = "com.huawei.cloudwifi.ACCOUNT_NAME_CHANGED_ACTION";

    /**
     * Static, so a single logout dialog reference is shared by all instances of this activity;
     * dismissLogoutDialog sets it back to null after dismissing.
     */
    private static AlertDialog logoutDialog = null;
    TextView accountNameView;
    ImageView defaultPicView;
    ImageView userPicView;
    CustomDialog logoutProgressDialog;
    Switch locationSwitch;
    CustomDialog checkProgressDialog;
    CustomDialog updateProgressDialog;
    private TextView titleView;
    private LinearLayout afterLoginLayout;
    private LinearLayout beforeLoginLayout;
    private RelativeLayout updateLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout accountLayout;
    RelativeLayout accountPicLayout;
    private TextView newVersionView;
    private Button logoutButton;
    private ConfirmDialog closeLocationDialog;
    /**
     * Cached result of the session check in refreshLoginState; onClick on the account row uses it
     * to choose between the account settings screen and login.
     */
    private boolean loggedIn = false;
    private Switch msgNotifySwitch;
    private Switch wifiNotifySwitch;
    /**
     * Set true just before the logout dialog's checkbox is ticked, so the box always opens
     * checked.
     */
    boolean logoutChecked = false;

    /**
     * Builds a custom dialog with a fresh listener each call; the logout, update-check and update
     * progress dialogs are all made here.
     */
    private static CustomDialog createDialog(DialogParams params, SettingActivity activity) {
        CustomDialog dialog = new CustomDialog(params, activity);
        dialog.setListener(new CustomDialogListener());
        return dialog;
    }

    /**
     * One listener instance, reused for the checkbox of every logout dialog this activity shows.
     */
    private CompoundButton.OnCheckedChangeListener logoutCheckListener = new LogoutCheckListener(this);

    /**
     * account update action receiver
     */
    private BroadcastReceiver accountUpdateReceiver = new AccountUpdateReceiver(this);

    private BroadcastReceiver accountPicReceiver = new AccountPicReceiver(this);

    private BroadcastReceiver accountNameReceiver = new AccountNameReceiver(this);

    /**
     * Both handlers post to the main looper so their callbacks run on the UI thread. updateHandler
     * is registered with the update manager in onCreate, while updateResultHandler is passed to
     * each manual checkUpdate call.
     */
    private Handler updateHandler =  new UpdateHandler(this, Looper.getMainLooper());

    private Handler updateResultHandler = new UpdateResultHandler(this, Looper.getMainLooper());

    /**
     * Shows whether a newer version is available.
     */
    private void showVersionTip() {
        // Picks text and colour together: the found-version pair when a newer version is known,
        // otherwise the latest-version pair.
        if (CommonUtils.hasNewVersion(this)) {
            if (newVersionView != null) {
                newVersionView.setText(getResources().getString(R.string.skytone_wlan_find_version));
                newVersionView.setTextColor(ResourceFormatUtils.getColor(R.color.skytone_wlan_find_version_color));
            }
        } else {
            if (newVersionView != null) {
                newVersionView.setText(getResources().getString(R.string.skytone_wlan_latest_version1));
                newVersionView.setTextColor(ResourceFormatUtils.getColor(R.color.skytone_wlan_latest_version1_color));
            }
        }
    }

    private void showVSimInitExceptionDialog(int resId) {
        ToastUtil.showToast(resId);
    }

    /**
     * initView
     */
    private void initView() {
        HwLogger.i(TAG, "initView begin");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.setting_title));

        accountLayout = (RelativeLayout) findViewById(R.id.account);
        accountLayout.setOnClickListener(this);
        accountPicLayout = (RelativeLayout) findViewById(R.id.accountpic);
        defaultPicView = (ImageView)findViewById(R.id.accountpic_def);
        userPicView = (ImageView)findViewById(R.id.accountpic_user);
        // The user picture starts hidden; refreshHeadPic then shows the default picture when
        // logged out, or starts a loader when logged in.
        userPicView.setVisibility(View.GONE);
        refreshHeadPic();

        beforeLoginLayout = (LinearLayout) findViewById(R.id.before_login);
        afterLoginLayout  = (LinearLayout) findViewById(R.id.after_login);
        // The after-login section stays hidden until refreshLoginState runs in onResume.
        afterLoginLayout.setVisibility(View.GONE);
        accountNameView = (TextView) findViewById(R.id.setting_account_logined);

        updateLayout = (RelativeLayout) findViewById(R.id.update);
        updateLayout.setOnClickListener(this);

        newVersionView = (TextView) findViewById(R.id.ivNewVersion);
        // Placeholder label until showVersionTip in onResume chooses the real text and colour.
        newVersionView.setText(getResources().getString(R.string.skytone_wlan_latest_version1));

        accountNameView = (TextView) findViewById(R.id.setting_account_logined);

        aboutLayout = (RelativeLayout) findViewById(R.id.rlAbout);
        aboutLayout.setOnClickListener(this);

        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback);
        feedbackLayout.setOnClickListener(this);

        // click layout to check switch status
        findViewById(R.id.msgenotifyswitch).setOnClickListener(this);
        // The whole row is clickable; onClick toggles this switch, and the change listener set
        // below does the enable or disable work.
        msgNotifySwitch = (Switch) findViewById(R.id.msgnotify_switch_btn);
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the listener.
        msgNotifySwitch.setChecked(NotifySwitch.getInstance().isEnabled());
        msgNotifySwitch.setOnCheckedChangeListener(new MsgSwitchListener(this));

        // wifi notify switch
        findViewById(R.id.wifi_notifyswitch).setOnClickListener(this);
        wifiNotifySwitch = (Switch) findViewById(R.id.wifi_notify_switch_btn);
        // Same order as above: restore the stored flag first, then attach the listener.
        wifiNotifySwitch.setChecked(CommonUtils.isWifiNotifyEnabled(this));
        wifiNotifySwitch.setOnCheckedChangeListener(new WifiSwitchListener(this));

        // location
        findViewById(R.id.locationswitch).setOnClickListener(this);
        locationSwitch = (Switch) findViewById(R.id.location_switch_btn);
        // Reflects the current location setting before the listener is attached, so opening the
        // screen never triggers a location change.
        locationSwitch.setChecked(LocationUtils.isLocationEnabled());
        locationSwitch.setOnCheckedChangeListener(new LocationSwitchListener(this));

        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        HwLogger.i(TAG, "initView end");
    }

    /**
     * Turning location off first asks for confirmation through a dialog; turning it on is applied
     * at once.
     */
    private void handleLocationSwitch(boolean isChecked) {
        HwLogger.i(TAG, "<an> handleLocationSwitch isChecked:" + isChecked);
        if (!isChecked) {
            showCloseLocationDialog();
        } else {
            LocationUtils.enableLocation();
        }
    }

    /**
     * Starts a fresh LoginThread on every call; it is built without a reference to this activity.
     */
    private static void startLogin() {
        new LoginThread().start();
    }

    /**
     * Maps the switch state directly onto the notify setting singleton: unchecked disables,
     * checked enables.
     */
    final void handleNotifySwitch(boolean isChecked) {
        HwLogger.i(TAG, "<an> handleNotifySwitch isChecked:" + isChecked);
        if (!isChecked) {
            NotifySwitch.getInstance().disable();
        } else {
            NotifySwitch.getInstance().enable();
        }
    }

    // display logout dialog
    final void showLogoutDialog() {
        HwLogger.i(TAG, "<an> showLogoutDialog");
        try {
            // Skipped when the activity is finishing or destroyed, since showing a dialog on a
            // window that is going away throws.
            if (!isFinishing() && !isDestroyed()) {
                logoutDialog = new AlertDialog.Builder(this).create();
                logoutDialog.setCanceledOnTouchOutside(false);
                logoutDialog.getWindow().setWindowAnimations(R.style.mystyle);
                logoutDialog.show();
                // The custom layout is set after show() so it replaces the content AlertDialog
                // installs when first shown; the buttons and checkbox below are found in this
                // layout.
                logoutDialog.getWindow().setContentView(R.layout.logout_dialog);
                // negative button listener
                Button negativeBtn;
                negativeBtn = (Button) logoutDialog.getWindow().findViewById(R.id.logout_negativeButton);
                // Each lookup is null-checked because findViewById returns null when the layout
                // lacks that id, and the dialog still shows without that control.
                if (negativeBtn != null) {
                    negativeBtn.setOnClickListener(new LogoutCancelClickListener(this));
                }
                Button positiveBtn;
                positiveBtn = (Button) logoutDialog.getWindow().findViewById(R.id.logout_positiveButton);
                if (positiveBtn != null) {
                    positiveBtn.setOnClickListener(new LogoutConfirmClickListener(this));
                }
                CheckBox logoutCheckbox = (CheckBox) logoutDialog.getWindow().findViewById(R.id.logout_checkbox);
                if (logoutCheckbox != null) {
                    logoutChecked = true;
                    // The listener is attached before setChecked, so if the box started unchecked
                    // the listener also sees this initial change to true.
                    logoutCheckbox.setOnCheckedChangeListener(logoutCheckListener);
                    logoutCheckbox.setChecked(logoutChecked);
                }
            }
        } catch (Exception e) {
            // Any failure while building the dialog is logged and swallowed so the settings screen
            // stays open.
            HwLogger.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * show progress and request logout once the service is closed
     */
    final void logout() {
        // show progress dialog
        showProgressDialog();
        // The progress dialog goes up before the request so it covers the wait; the callback is
        // built with this activity, and onDestroy dismisses the dialog if it is still held.
        VsimInitManager.execute(VsimInitRequest.LOGOUT_WAIT_CLOSESERVICE, new LogoutWaitCallback(this));
    }

    /**
     * shows the logout progress dialog
     */
    private void showProgressDialog() {
        HwLogger.d(TAG, "showProgressDiaLog");
        if (!isFinishing() && !isDestroyed()) {
            DialogParams params = new DialogParams();
            params.setMessage(getString(R.string.setting_logout_progress));
            params.setProgressStyle(-1);
            // Not cancelable, so back or an outside touch cannot close the dialog while logout is
            // in progress.
            params.setCancelable(false);
            logoutProgressDialog = createDialog(params, this);
            logoutProgressDialog.showDialog();
        }
    }

    /**
     * showCloseLocDialog
     */
    private void showCloseLocationDialog() {
        HwLogger.i(TAG, "showCloseLocDialog");
        try {
            DialogParams params = new DialogParams();
            params.setMessageId(R.string.setting_locationdg_content);
            params.setPositiveTextId(R.string.setting_locationdg_continue);
            params.setNegativeTextId(R.string.setting_locationdg_cancel);
            // Kept in a field so dismissCloseLocationDialog can close it later, including from
            // onDestroy.
            closeLocationDialog = new ConfirmDialog(params, this);
            closeLocationDialog.setPositiveListener(new CloseLocationContinueListener(this));
            closeLocationDialog.setNegativeListener(new CloseLocationCancelListener(this));
            closeLocationDialog.showDialog();
        } catch (Exception e) {
            HwLogger.e(TAG, "CloseLocDialog Exception: " + e.getMessage());
        }
    }

    /**
     * shows the update check progress dialog
     */
    private void showCheckProgressDialog() {
        try {
            HwLogger.i(TAG, "showProgressDiaLog");
            if (!isFinishing()) {
                DialogParams params = new DialogParams();
                params.setMessage(getString(R.string.skytone_wlan_update_checking));
                params.setProgressStyle(-1);
                params.setCancelable(false);
                // Stored in a field so onDestroy can dismiss it.
                checkProgressDialog = createDialog(params, this);
                checkProgressDialog.showDialog();
            }
        } catch (Exception e) {
            HwLogger.e(TAG, "showProgressDiaLog Exception: " + e.getMessage());
        }
    }

    final void refreshLoginState() {
        // Re-reads the session on each call, so returning from the account or login screens
        // updates the header; the picture is refreshed last in both branches.
        loggedIn = AccountSessionManager.getInstance().isLoggedIn();
        if (loggedIn) {
            // if logined, show the account name
            accountNameView.setText(AccountInfo.getAccountName());
            beforeLoginLayout.setVisibility(View.GONE);
            afterLoginLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text leaves the name view empty while the before-login section is
            // shown.
            accountNameView.setText(null);
            afterLoginLayout.setVisibility(View.GONE);
            beforeLoginLayout.setVisibility(View.VISIBLE);
        }
        refreshHeadPic();
    }

    /**
     * after logout dismiss dialog
     */
    final synchronized void dismissLogoutDialog() {
        // Dismissing and then nulling the field makes a second call a no-op, so onDestroy can call
        // this even after the dialog was already closed.
        if (logoutDialog != null) {
            logoutDialog.dismiss();
            logoutDialog = null;
        }
    }

    final synchronized void dismissCloseLocationDialog() {
        if (closeLocationDialog != null) {
            closeLocationDialog.dismiss();
            closeLocationDialog = null;
        }
    }

    final void logoutCloseWlanService() {
        // Sends the request to close just the WLAN service, while logout sends the request that
        // waits for the service to close; the callback is built with this activity.
        VsimInitManager.execute(VsimInitRequest.LOGOUT_JUST_CLOSEWLANSERVICE, new CloseServiceCallback(this));
    }

    final void showUpdateProDialog() {
        try {
            HwLogger.i(TAG, "showUpdateProDiaLog");
            // Built like the other progress dialogs: not cancelable and kept in a field for
            // onDestroy.
            if (!isFinishing()) {
                DialogParams params = new DialogParams();
                params.setMessageId(R.string.setting_logout_progress);
                params.setProgressStyle(-1);
                params.setCancelable(false);
                updateProgressDialog = createDialog(params, this);
                updateProgressDialog.showDialog();
            }
        } catch (Exception e) {
            HwLogger.e(TAG, "showProgressDiaLog Exception: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        Intent accountIntent = null;
        // Ignores clicks that arrive while the activity is finishing, so no screen is opened or
        // request started from a closing page.
        if (isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rlwlandayleft:
                HwLogger.i(TAG, "rlwlandayleft");
                jumpOtherActivity(WlanDayLeftActivity.class);
                break;

            case R.id.account:
                HwLogger.i(TAG, "account logout");
                // Logged in: opens the external account settings activity with the channel and a
                // flag to show logout; logged out: starts login instead.
                if (loggedIn) {
                    accountIntent = new Intent();
                    // CLEAR_TOP brings an existing instance of the target activity forward and
                    // clears the activities above it rather than stacking another.
                    accountIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    accountIntent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
                    accountIntent.setPackage("com.huawei.hwid");
                    accountIntent.putExtra("channel", AppConfig.getChannel());
                    accountIntent.putExtra("showLogout", true);
                    startActivity(accountIntent);
                } else {
                    startLogin();
                }
                break;
            case R.id.recordView:
                HwLogger.i(TAG, "recordView");
                jumpOtherActivity(RecordActivity.class);
                break;
            case R.id.msgenotifyswitch:
                // handled by change listener
                HwLogger.i(TAG, "msgenotifyswitch:" + msgNotifySwitch.isChecked());
                // Toggling fires the switch's change listener, which does the actual work, just as
                // a direct tap on the switch would.
                msgNotifySwitch.setChecked(!msgNotifySwitch.isChecked());
                break;
            case R.id.wifi_notifyswitch:
                // Unlike the other rows, this case also writes the preference itself; for example,
                // a checked switch becomes unchecked and setWifiNotifyEnabled receives false.
                boolean wifiNotifySwithOn = !wifiNotifySwitch.isChecked();
                wifiNotifySwitch.setChecked(wifiNotifySwithOn);
                CommonUtils.setWifiNotifyEnabled(this, wifiNotifySwithOn);
                break;
            case R.id.locationswitch:
                // handled by change listener
                HwLogger.i(TAG, "locationswitch:" + locationSwitch.isChecked());
                // Toggling fires the location change listener like a direct tap, so turning off
                // follows the same path as tapping the switch.
                locationSwitch.setChecked(!locationSwitch.isChecked());
                break;
            case R.id.vsim_selfdiagnose_mgr:
                HwLogger.i(TAG, "vsim_selfdiagnose_mgr");
                jumpOtherActivity(SelfDiagnoseActivity.class);
                break;
            case R.id.server_area:
                HwLogger.i(TAG, "serverArea");
                ActivityStack.startServerAreaPage(this, "", "");
                break;
            case R.id.feedback:
                HwLogger.i(TAG, "feedback");
                jumpOtherActivity(UiFeedBackActivity.class);
                break;
            case R.id.update:
                HwLogger.i(TAG, "update");
                // Any running check is cancelled first so only one manual check is live; results
                // go to updateResultHandler, and the progress dialog is shown right after the
                // check starts.
                UpdateManager.getInstance().cancelCheck();
                UpdateManager.getInstance().checkUpdate(this, null, updateResultHandler, true, false);
                showCheckProgressDialog();
                break;
            case R.id.rlAbout:
                HwLogger.i(TAG, "rlAbout");
                jumpOtherActivity(UiAboutActivity.class);
                break;
            case R.id.logout:
                HwLogger.i(TAG, "logout");
                // Both outcome callbacks are built with this activity.
                VsimLogoutManager.logout(this, new LogoutSuccessCallback(this), new LogoutFailCallback(this));
                break;
            default:
                break;
        }
    }

    public void jumpOtherActivity(Class<?> activityName) {
        HwLogger.i(TAG, "jumpOtherActivity");
        // A null class is ignored instead of starting an intent with no target.
        if (activityName != null) {
            HwLogger.i(TAG, "jumpOtherActivity name: " + activityName.getName());
            Intent serverIntent = new Intent();
            serverIntent.setClass(this, activityName);
            startActivity(serverIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HwLogger.i(TAG, "onCreate begin");
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        // requestWindowFeature must run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_layout);
        // initView needs the inflated layout and runs before the receivers and handler are
        // registered, so the views are assigned by the time those objects are set up.
        initView();
        // register for account change broadcast
        ReceiverUtil.registerReceiver(accountUpdateReceiver, "broadcast_HWAccountUpdate");
        // register for account pic change broadcast
        ReceiverUtil.registerActionReceiver(accountPicReceiver, ACCOUNT_PCI_CHANGE_REFRESH_ACTION); //lint !e866
        // register for account nickName change broadcast
        ReceiverUtil.registerActionReceiver(accountNameReceiver, ACCOUNT_NAME_CHANGE_REFRESH_ACTION); //lint !e866
        UpdateManager.getInstance().addUpdateHandler(updateHandler);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            // commitAllowingStateLoss commits even if state was already saved, accepting that the
            // transaction may be lost in that case.
            getSupportFragmentManager().beginTransaction().add(R.id.v_itemwlandayleft, new WlanDayLeftFragment())
                    .commitAllowingStateLoss();
        }
        HwLogger.i(TAG, "onCreate end");
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered first so no broadcast is delivered to a screen being torn
        // down.
        ReceiverUtil.unregisterReceiver(accountUpdateReceiver);
        ReceiverUtil.unregisterActionReceiver(accountPicReceiver);
        ReceiverUtil.unregisterActionReceiver(accountNameReceiver);
        super.onDestroy();
        // release dialog
        if (logoutProgressDialog != null) {
            logoutProgressDialog.dismiss();
        }
        // release dialog
        if (checkProgressDialog != null) {
            checkProgressDialog.dismiss();
        }
        // release dialog
        if (updateProgressDialog != null) {
            updateProgressDialog.dismiss();
        }
        // Cancels any update check still running from this screen.
        UpdateManager.getInstance().cancelCheck();
        // release logout dialog if necessary
        dismissLogoutDialog();
        // release close location dialog if necessary
        dismissCloseLocationDialog();
    }


    @Override
    protected void onResume() {
        HwLogger.i(TAG, "onResume begin");
        super.onResume();
        // refresh login state
        refreshLoginState();
        showVersionTip();
        // The picture refresh flag is reset only while the app is in the foreground.
        if (ActivityStack.isAppInForeground()) {
            AccountStateManager.getInstance().setPicRefresh(false);
        }
        HwLogger.i(TAG, "onResume end");
    }

    final void onAccountNameChanged() {
        String nickName = AccountInfo.getAccountName();
        // An empty name is logged as an error; the view is updated with the value either way.
        if (!TextUtils.isEmpty(nickName)) {
            accountNameView.setText(nickName);
        } else {
            accountNameView.setText(nickName);
            HwLogger.e(TAG, "onAccountNameChanged: AccountName is null!");
        }
    }

    final void refreshHeadPic() {
        // Uses the state manager's login flag, not AccountSessionManager as refreshLoginState
        // does. Logged out: the default picture replaces the user picture. Logged in: an
        // AccountPicLoader built with this activity is started, and the views stay unchanged here.
        if (!AccountStateManager.getInstance().isLoggedIn()) {
            userPicView.setVisibility(View.GONE);
            defaultPicView.setVisibility(View.VISIBLE);
            HwLogger.i(TAG, "set head default pic");
        } else {
            new AccountPicLoader(this).start();
        }
    }
}
