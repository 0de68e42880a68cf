/*
 * Turns a request to open the app market into either a launch or a broadcast explaining why not.
 * jumpToAppMarket broadcasts 20005; if no sync has succeeded today, it registers the main-thread
 * handler and starts a sync with results. Message 2 from UpdateActivities makes the handler
 * unregister itself and post 101, which runs checkLocalDb; with a sync already done today, 101 is
 * posted at once. checkLocalDb requires activity 2001 online and a new enough market package, then
 * records the show time and starts the market. The class also owns the connectivity receiver,
 * registered at most once at a time through an atomic flag.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppMarketManager {

    private static final String TAG = "AppMarketManager";

    private static final AppMarketManager instance = new AppMarketManager();

    /**
     * Bound to the main looper, so checkLocalDb and the market launch run on the main thread
     * whichever thread posts the message.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    Logger.i(TAG, "Create handler in main thread ");
                    break;
                case 2:
                    //活动同步完毕
                    ActivitiesManager.getInstance().unregisterHandler(handler);
                    handler.sendEmptyMessage(101);
                    break;
                case 101:
                    //进行活动检查.
                    instance.checkLocalDb();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lets registerReceiver and unregisterReceiver each act only on a real state change, even when
     * called from several threads.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);

    private final ActivityUpdateReceiver receiver = new ActivityUpdateReceiver();

    private AppMarketManager() {
    }

    public static AppMarketManager getInstance() {
        return instance;
    }

    /**
     * 跳转到AppMarket
     */
    public void jumpToAppMarket() {
        Logger.i(TAG, "Will jump to appmarket");
        BroadcastUtils.sendBroadcast(20005);
        checkActivity();
    }

    /**
     * 主线程handler准备好
     */
    public void onHandlerReady() {
        handler.sendEmptyMessage(102);
    }

    /**
     * 判断需不需要拉活AppMarket
     */
    private void checkActivity() {
        Logger.i(TAG, "checkActivity");
        // With no successful sync today, the check waits for message 2 from UpdateActivities;
        // otherwise it runs from local data right away through message 101.
        if (!ActivitiesManager.getInstance().isSyncedToday()) {
            Logger.i(TAG, "Sync from internet !");
            ActivitiesManager.getInstance().registerHandler(handler);
            ActivitiesManager.getInstance().syncActivities(true);
        } else {
            handler.sendEmptyMessage(101);
        }
    }

    private void startAppMarket(final Context context) {
        if (context != null) {
            try {
                AppMarketData appMarketData = new AppMarketData();
                Intent intent = new Intent("com.huawei.appmarket.ext.public");
                intent.putExtra("thirdId", appMarketData.getThirdId());
                // The account ID is passed as buildParams' activity ID, so it becomes aId both in
                // the sign source and in openStr.
                intent.putExtra("openStr", appMarketData.buildParams(AccountInfo.getAccountId()));
                intent.setPackage("com.huawei.appmarket");
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK clears the
                // target task before the market starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e(TAG, "jump to appmarket exception " + e.getMessage());
            }
        }
    }

    /**
     * Returns true only when the package is installed with versionCode at least 6315003; a null
     * context, an empty name or a missing package gives false.
     */
    public boolean isPackageSupported(final Context context, final String packageName) {
        boolean isSupported = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                int versionCode = packageInfo.versionCode;
                if (versionCode >= 6315003) {
                    isSupported = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, "nnf exception, not install pck:" + packageName);
            }
        }

        return isSupported;
    }

    public void registerReceiver() {
        Logger.i(TAG, "register listener after update activities failed !");
        // The log line is written on every call, but the receiver is registered only on the first
        // call after an unregister.
        if (registered.compareAndSet(false, true)) {
            BroadcastUtils.registerReceiver(receiver, ConnectivityManager.CONNECTIVITY_ACTION);
        }
    }

    public void unregisterReceiver() {
        if (registered.compareAndSet(true, false)) {
            BroadcastUtils.unregisterReceiver(receiver);
        }
    }

    private void checkLocalDb() {
        Logger.d(TAG, "Check from local db !");

        // Only activity 2001 is checked, so the 1001 override in isActivityOnline never applies
        // here.
        final boolean supported = ActivitiesManager.getInstance().isActivityOnline(ContextUtils.getContext(), "2001");
        boolean jump = false;
        if (supported) {
            boolean installed = isPackageSupported(ContextUtils.getContext(), "com.huawei.appmarket");
            Logger.d(TAG, "install appMarket ret:" + installed);
            if (installed) {
                jump = true;
            } else {
                Logger.d(TAG, "The appMarket can not support !");
                BroadcastUtils.sendBroadcast(20007);
            }
        } else {
            Logger.d(TAG, "We do not support this activity !");
            BroadcastUtils.sendBroadcast(20001);
        }

        if (jump) {
            Logger.d(TAG, "Jump to App market now !");
            // The show time read by isShowedToday is recorded only on the launch path, before
            // startActivity is attempted.
            WlanSpManager.getInstance().setLastShowTime(SynServerTimeLogic.getInstance().getServerTime());
            BroadcastUtils.sendBroadcast(20006);
            startAppMarket(ContextUtils.getContext());
        } else {
            // Both branches end with broadcast 20006, so listeners get it on every outcome; a
            // failed check has already sent 20001 or 20007 first.
            BroadcastUtils.sendBroadcast(20006);
        }
    }
}
