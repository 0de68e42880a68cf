/*
 * Sets up the application's shared services when the process starts and tears them down on
 * request. onCreate initializes context, logging, logic and accounts, then goes no further unless
 * the native-library check and StartupChecker pass, killing the process when either fails. It
 * registers broadcast receivers and starts background init in every process that passes, and runs
 * notification, message-dialog, VSim and alert setup only in the process named after the package.
 * exitCurrentProcess undoes the receiver registrations and closes logging and the database before
 * starting the exit thread, and onConfigurationChanged reloads language resources when the locale
 * changes.
 */
package com.huawei.skytone;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Process;

import com.huawei.android.vsim.VsimCallback;
import com.huawei.android.vsim.VsimManager;
import com.huawei.android.vsim.exception.VsimException;
import com.huawei.cloudwifi.appmarket.AppMarketManager;
import com.huawei.cloudwifi.base.SoChecker;
import com.huawei.cloudwifi.db.DatabaseManager;
import com.huawei.cloudwifi.db.DbOpenHelper;
import com.huawei.cloudwifi.filelog.FileLogger;
import com.huawei.cloudwifi.logic.account.AccountManager;
import com.huawei.cloudwifi.logic.account.data.AccountData;
import com.huawei.cloudwifi.logic.init.LogicInitializer;
import com.huawei.cloudwifi.logic.langres.LangResManager;
import com.huawei.cloudwifi.logic.wifis.state.WifiStateManager;
import com.huawei.cloudwifi.logic.wifis.wlan.WlanOperatorHolder;
import com.huawei.cloudwifi.logic.wlanbase.WlanBaseOperatorHolder;
import com.huawei.cloudwifi.network.NetworkManager;
import com.huawei.cloudwifi.reportlog.core.common.ReportLogNetReceiver;
import com.huawei.cloudwifi.reportlog.core.ReportLogManager;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.hiskytone.R;
import com.huawei.skytone.account.ad.core.AdInitializer;
import com.huawei.skytone.alerts.AlertManager;
import com.huawei.skytone.alerts.AlertTrigger;
import com.huawei.skytone.alerts.checker.AlertChecker;
import com.huawei.skytone.alerts.receiver.ScreenOnReceiver;
import com.huawei.skytone.message.dlg.MessageDlgManager;
import com.huawei.skytone.notify.NotifyLoader;
import com.huawei.skytone.notify.NotifyManager;
import com.huawei.skytone.notify.helper.NotifyHelper;
import com.huawei.skytone.push.PushInitATOkReceiver;
import com.huawei.skytone.receiver.ToastMsgReceiver;
import com.huawei.skytone.setting.report.SettingReportProvider;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.vsim.listener.VsimNotifyListener;
import com.huawei.skytone.wlan.impl.WlanOperator;
import com.huawei.skytone.wlanbase.impl.WlanBaseOperator;

import java.util.List;
import java.util.Locale;

public class UiApplication extends Application {
    /**
     * Starts empty, and a computed locale always contains an underscore, so the first
     * configuration change always counts as a new locale.
     */
    String currentLocale = "";
    /**
     * Registered under "exit_app_broadcast" in onCreate and unregistered in exitCurrentProcess.
     */
    private final BroadcastReceiver exitAppReceiver = new ExitAppReceiver(this);
    private final BroadcastReceiver connectivityReceiver = createConnectivityReceiver();

    private static BroadcastReceiver createConnectivityReceiver() {
        return new ConnectivityReceiver();
    }

    private static Thread createExitThread() {
        return new ExitThread();
    }

    private static VsimCallback createVsimListener() {
        return new UiVsimCallback();
    }

    /**
     * Scans the running processes for the given pid; returns null when the list is unavailable or
     * has no match, and the caller then treats the process as not the main one.
     */
    final String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        // AppContext, the file logger, the app and logic initializers and the account manager are
        // set up before the native-library check, so they run even in a process that is then
        // killed.
        super.onCreate();
        AppContext.init(getBaseContext());
        FileLogger.init(this);
        AppInitializer.init(this);
        LogicInitializer.init();
        AccountManager.getInstance().init(getBaseContext());
        if (checkSoLibrary(getBaseContext())) {
            // Each operator is installed only when its holder instance exists.
            if (WlanOperatorHolder.getInstance() != null) {
                WlanOperatorHolder.getInstance().setOperator(new WlanOperator());
            }
            if (WlanBaseOperatorHolder.getInstance() != null) {
                WlanBaseOperatorHolder.getInstance().setOperator(new WlanBaseOperator());
            }
            // A failed startup check kills the process, so none of the database, receiver or
            // background setup below runs.
            if (!new StartupChecker(getApplicationContext()).check()) {
                Process.killProcess(Process.myPid());
            } else {
                DbOpenHelper.getInstance(this).init(this);
                // These four registrations, with the report-log network receiver below, are the
                // ones exitCurrentProcess unregisters.
                ReceiverUtil.register(this.exitAppReceiver, "exit_app_broadcast");
                ReceiverUtil.registerGlobal(this.connectivityReceiver, "android.net.conn.CONNECTIVITY_CHANGE");
                ReceiverUtil.register(PushInitATOkReceiver.getInstance(), "broadcast_init_account_on_responsed");
                ReceiverUtil.registerActions(ToastMsgReceiver.getInstance(), "show_toast_in_ui", "permission_exception_action");
                // Background initialization and the receivers above run in every process that
                // passes the checks, not only the main one.
                new BackgroundInitThread(this).start();
                // The remaining setup only runs in the main UI process
                String packageName = "com.huawei.hiskytone";
                // A null from getProcessName makes this false, so a process whose name cannot be
                // found skips the main-process setup.
                if (packageName.equals(getProcessName(this, Process.myPid()))) {
                    NotifyHelper.init();
                    new NotifyLoader().load();
                    MessageDlgManager.getInstance().start();
                    WifiStateManager wifiStateManager = WifiStateManager.getInstance();
                    if (wifiStateManager != null) {
                        // Wi-Fi state tracking starts inactive; the call is skipped if the manager
                        // instance is null.
                        wifiStateManager.setActive(false);
                    }
                    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                    NetworkManager.getInstance().registerReceiver(filter, ReportLogNetReceiver.getInstance());
                    // A new receiver instance is registered here and is not kept in a field.
                    ReceiverUtil.register(new ScreenOnReceiver(), "android.intent.action.SCREEN_ON");
                    if (VsimManager.getInstance().isAvailable(AppContext.getContext())) {
                        try {
                            // Prepares VSim with the callback from createVsimListener and the
                            // account language; on VsimException the error is logged, the process
                            // is killed and the notify listener is not added.
                            VsimManager.getInstance().prepare(getBaseContext(), createVsimListener(), AccountData.getLanguage());
                            VsimManager.getInstance().getNotifyCenter().addNotifyListener(VsimNotifyListener.getInstance());
                            HwLogger.logObject("UiApplication", "VSim addNotifyListener");
                        } catch (VsimException e) {
                            HwLogger.logError("UiApplication", "VSim Prepare failed,exception:" + e.getMessage());
                            Process.killProcess(Process.myPid());
                        }
                        // The report provider and AlertChecker are set up only when VSim is
                        // available.
                        ReportLogManager.getInstance().setProvider(new SettingReportProvider());
                        AlertChecker.start();
                    }
                    AppMarketManager.getInstance().init();
                    boolean allowPrivacy = ActivityStack.isPrivacyAllowed();
                    boolean allowBg = ActivityStack.isBackgroundAllowed();
                    HwLogger.logObject("UiApplication", "application oncreate: allowPrivacy:" + allowPrivacy + " allowBackground:" + allowBg);
                    // ActivityStack is initialized only when both privacy and background use are
                    // allowed, and a failed initialization kills the process; the startup alert
                    // additionally requires VSim to be available.
                    if (allowPrivacy && allowBg) {
                        if (!ActivityStack.initialize()) {
                            HwLogger.logError("UiApplication", "init fail");
                            Process.killProcess(Process.myPid());
                        }
                        if (VsimManager.getInstance().isAvailable(AppContext.getContext())) {
                            AlertManager.getInstance().trigger(1, AlertTrigger.STARTUP);
                        }
                    }
                }
                // Runs in every process that passed the checks, after the main-process block.
                AdInitializer.init(this);
            }
        }
    }

    /**
     * Returns true only for result code 0; any other code, for example 3, is formatted into the
     * so_invalid_log string and the process is killed.
     */
    private boolean checkSoLibrary(Context context) {
        int retCode = SoChecker.getInstance().check(context);
        if (retCode == 0) {
            return true;
        }
        String reason = String.format(getString(R.string.so_invalid_log), new Object[]{Integer.valueOf(retCode)});
        Process.killProcess(Process.myPid());
        HwLogger.logError("UiApplication", "check f1:" + reason);
        return false;
    }

    /**
     * Unregisters the exit, connectivity, push-init and toast receivers and the report-log network
     * receiver, clears notifications, and closes the file log and database on the calling thread
     * before the exit thread starts.
     */
    final void exitCurrentProcess(Context context) {
        HwLogger.logObject("UiApplication", "<an> exitCurrentProcess kill progress");
        ReceiverUtil.unregister(this.exitAppReceiver);
        ReceiverUtil.unregister(this.connectivityReceiver);
        ReceiverUtil.unregister(PushInitATOkReceiver.getInstance());
        ReceiverUtil.unregisterActions(ToastMsgReceiver.getInstance());
        NetworkManager.getInstance().unregisterReceiver(ReportLogNetReceiver.getInstance());
        NotifyManager.getInstance().clearAll();
        FileLogger.close(context);
        DatabaseManager.getInstance(AppContext.getContext()).close();
        createExitThread().start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Builds a lower-cased language_country key, so language "en" with country "US" gives
        // "en_us", and compares it with the last one seen.
        String tmpLocale = (Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry()).toLowerCase(Locale.getDefault());
        FileLogger.log("UiApplication", "old:" + this.currentLocale + " new:" + tmpLocale);
        // Only a real change reloads language resources; in the UI process the VSim manager also
        // gets the account language, while other processes only log.
        if (!tmpLocale.equals(this.currentLocale)) {
            this.currentLocale = tmpLocale;
            LangResManager.getInstance().reload();
            if (ActivityStack.isUiProcess()) {
                VsimManager.getInstance().setLanguage(AccountData.getLanguage());
                FileLogger.log("UiApplication", "onConfigurationChanged  ui process,do call vsim.setLanguage");
                return;
            }
            FileLogger.log("UiApplication", "onConfigurationChanged not ui process,do not call vsim.setLanguage");
        }
    }
}
