/*
 * Turns platform network broadcasts and two app-private alarm broadcasts into numbered events for
 * the WifiStateMachine singleton. The static methods schedule and cancel those alarms through
 * TAlarmManager. Each scheduling stamps the intent's "idflg" extra with
 * SystemClock.elapsedRealtime() and stores the same value in WifiInfoMgr, and the receiver acts
 * only when the delivered id equals the stored one. Cancelling or handling an alarm resets the
 * stored id to 0. startRequestTime derives its delay from WifiInfoMgr's total and current counts.
 */
package com.huawei.cloudwifi.logic.wifis;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.hiskytone.base.service.alarm.TAlarmManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public class StaticConnectionChangeReceiver extends SuperSafeBroadcastReceiver {
    /**
     * Action of the alarm set by startRequestTime; the receiver acts on it only while WifiInfoMgr
     * reports connected.
     */
    public static final String CONNECT_TIMER_ACTION = "com.huawei.hiskytone.connectTimeAction";
    /**
     * Action of the alarm set by startOneMinuteTime; it is handled under the same connected check.
     */
    public static final String DISCONNECT_NETWORK_ACTION = "com.huawei.hiskytone.disconnectNetworkOneMinute";

    @Override
    public String getTag() {
        return "StaticConnectionChangeReceiver";
    }

    @Override
    public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        Logger.i("StaticConnectionChangeReceiver", "action:" + action);

        // While WifiInfoMgr.isNetworkChangeIgnored() is true, both network branches are skipped;
        // the timer branches do not match these actions, so the broadcast is only logged.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) && !WifiInfoMgr.isNetworkChangeIgnored()) {
            WifiStateMachine.getInstance().sendEvent(7);
        } else if ("android.net.wifi.STATE_CHANGE".equals(action) && !WifiInfoMgr.isNetworkChangeIgnored()) {
            handleWifiStateChange(intent);
        } else if (action.equals(CONNECT_TIMER_ACTION) && WifiInfoMgr.isConnected()) {
            // The id was written by startRequestTime or startOneMinuteTime; 0 is returned when the
            // extra is absent.
            long idf = intent.getLongExtra("idflg", 0L);

            // Only the most recently scheduled alarm is handled; stale ones are ignored.
            if (WifiInfoMgr.getConnectTimerId() == idf) {
                Logger.i("StaticConnectionChangeReceiver", "OR connect time action");
                // Clearing the stored id before sending the event makes a second delivery of the
                // same alarm fail the id check.
                WifiInfoMgr.setConnectTimerId(0L);
                WifiStateMachine.getInstance().sendEvent(5);
            }
        } else if (action.equals(DISCONNECT_NETWORK_ACTION) && WifiInfoMgr.isConnected()) {
            // Same id handshake as above, checked against the disconnect timer id that
            // startOneMinuteTime stored.
            long idf = intent.getLongExtra("idflg", 0L);

            if (WifiInfoMgr.getDisconnectTimerId() == idf) {
                Logger.i("StaticConnectionChangeReceiver", "OR disconnect network action");
                WifiInfoMgr.setDisconnectTimerId(0L);
                WifiStateMachine.getInstance().sendEvent(6);
            }
        }
    }

    /**
     * Only a DISCONNECTED NetworkInfo produces an event, the same event 7 that a connectivity
     * change sends; any other state is only logged.
     */
    private void handleWifiStateChange(Intent intent) {
        Parcelable parcelable = intent.getParcelableExtra("networkInfo");

        if (parcelable != null && parcelable instanceof NetworkInfo) {
            NetworkInfo wifiNet = (NetworkInfo) parcelable;

            Logger.d("StaticConnectionChangeReceiver", "OR wifi network:" + wifiNet);

            if (NetworkInfo.State.DISCONNECTED.equals(wifiNet.getState())) {
                WifiStateMachine.getInstance().sendEvent(7);
            }
        }
    }

    /**
     * Cancels any pending request alarm first, so at most one alarm from this method is tracked.
     * When flag is true and 2 to 6 units remain, the wait is halved.
     */
    public static void startRequestTime(boolean flag) {
        stopRequestTime();
        Logger.i("StaticConnectionChangeReceiver", "startRequestTime begin");

        Intent intent = new Intent(CONNECT_TIMER_ACTION);
        // The same value goes into the intent and into WifiInfoMgr, so the receiver can tell this
        // alarm apart from ones scheduled earlier.
        long randomTime = SystemClock.elapsedRealtime();
        intent.putExtra("idflg", randomTime);
        WifiInfoMgr.setConnectTimerId(randomTime);

        intent.setPackage(ContextUtils.getContext().getPackageName());

        int code = TAlarmManager.getInstance(ContextUtils.getContext()).getRequestCode("wifiRepeatTime");
        // The request code is kept so stopRequestTime can rebuild an equal PendingIntent and
        // cancel it.
        WifiInfoMgr.setRepeatRequestCode(code);
        PendingIntent request = PendingIntent.getBroadcast(ContextUtils.getContext(), code, intent, 134217728);

        int allCount = WifiInfoMgr.getAllCount();
        int currentCount = WifiInfoMgr.getCurrentCount();

        // The difference is used as minutes: each delay below is timeout * 60 * 1000 ms.
        int timeout = allCount - currentCount;

        Logger.i("StaticConnectionChangeReceiver", allCount + "-" + currentCount + "=" + timeout);

        // Example: allCount 20 and currentCount 5 give timeout 15, so an alarm is set for 9
        // minutes. Timeout 0 or less sends event 4 at once and sets no alarm, although the connect
        // timer id is already stored.
        if (timeout <= 6) {
            if (timeout <= 0) {
                Logger.i("StaticConnectionChangeReceiver", "dis now");
                WifiStateMachine.getInstance().sendEvent(4);
            } else if (flag) {
                if (timeout >= 2) {
                    Logger.i("StaticConnectionChangeReceiver", "m: retry" + timeout);
                    // Integer division: timeout 5 gives 2 minutes, 6 gives 3, and 3 gives 1.
                    int retryTime = (timeout / 2) * 60 * 1000;

                    TAlarmManager.getInstance(ContextUtils.getContext()).setAlarm(request, retryTime);
                } else {
                    Logger.i("StaticConnectionChangeReceiver", "m:" + timeout);
                    TAlarmManager.getInstance(ContextUtils.getContext()).setAlarm(request, timeout * 60 * 1000);
                }
            } else {
                Logger.i("StaticConnectionChangeReceiver", "m:" + timeout);
                TAlarmManager.getInstance(ContextUtils.getContext()).setAlarm(request, timeout * 60 * 1000);
            }
        } else {
            // Above 6 remaining, the alarm fires when 6 would remain; for example, timeout 10
            // gives 4 minutes.
            Logger.i("StaticConnectionChangeReceiver", "m:" + (timeout - 6));
            TAlarmManager.getInstance(ContextUtils.getContext()).setAlarm(request, (timeout - 6) * 60 * 1000);
        }
    }

    /**
     * Resetting the id first makes a broadcast from the old alarm fail the receiver's id check. A
     * stored request code of 0 or less means nothing is recorded to cancel.
     */
    public static void stopRequestTime() {
        Logger.i("StaticConnectionChangeReceiver", "stopRequestTime begin");
        WifiInfoMgr.setConnectTimerId(0L);

        int code = WifiInfoMgr.getRepeatRequestCode();

        if (code > 0) {
            WifiInfoMgr.setRepeatRequestCode(0);

            // The rebuilt intent has the same action and package as the scheduled one and uses the
            // stored request code, so getBroadcast matches the pending alarm; extras are not part
            // of that match.
            Intent intent = new Intent(CONNECT_TIMER_ACTION);
            intent.setPackage(ContextUtils.getContext().getPackageName());

            PendingIntent request = PendingIntent.getBroadcast(ContextUtils.getContext(), code, intent, 134217728);

            TAlarmManager.getInstance(ContextUtils.getContext()).cancelAlarm(request);
        }
    }

    /**
     * Marks the timer as started and fires DISCONNECT_NETWORK_ACTION after 60,000 ms. Its request
     * code comes from TAlarmManager under the "wifiErrDisconnect" key and is not saved in
     * WifiInfoMgr.
     */
    public static void startOneMinuteTime() {
        Logger.i("StaticConnectionChangeReceiver", "startOneMinuteTime begin");
        WifiInfoMgr.setOneMinuteTimerStarted(true);

        Intent intent = new Intent(DISCONNECT_NETWORK_ACTION);
        intent.setPackage(ContextUtils.getContext().getPackageName());
        long randomTime = SystemClock.elapsedRealtime();
        intent.putExtra("idflg", randomTime);
        WifiInfoMgr.setDisconnectTimerId(randomTime);

        int code = TAlarmManager.getInstance(ContextUtils.getContext()).getRequestCode("wifiErrDisconnect");

        PendingIntent request = PendingIntent.getBroadcast(ContextUtils.getContext(), code, intent, 134217728);

        TAlarmManager.getInstance(ContextUtils.getContext()).setAlarm(request, 60 * 1000);
    }

    /**
     * Clears the started flag and the disconnect id before cancelling, so a late delivery is
     * ignored by the receiver. It looks the request code up again under the same key that
     * startOneMinuteTime used.
     */
    public static void cancelOneMinuteTime() {
        WifiInfoMgr.setOneMinuteTimerStarted(false);
        WifiInfoMgr.setDisconnectTimerId(0L);
        Logger.i("StaticConnectionChangeReceiver", "cancelOneMinuteTime begin");

        int code = TAlarmManager.getInstance(ContextUtils.getContext()).getRequestCode("wifiErrDisconnect");

        if (code > 0) {
            Intent intent = new Intent(DISCONNECT_NETWORK_ACTION);
            intent.setPackage(ContextUtils.getContext().getPackageName());

            PendingIntent request = PendingIntent.getBroadcast(ContextUtils.getContext(), code, intent, 134217728);
            TAlarmManager.getInstance(ContextUtils.getContext()).cancelAlarm(request);
        }
    }
}
