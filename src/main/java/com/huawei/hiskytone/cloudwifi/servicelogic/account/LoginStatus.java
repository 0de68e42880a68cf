/*
 * Keeps one process-wide integer login status, worked out from AccountMgr queries and a local
 * unsupported flag, and broadcasts it whenever it changes. The singleton's constructor registers
 * one receiver for three account broadcasts and then computes the first status. Each received
 * broadcast, and each updateStatus call, recomputes the status through refreshStatus.
 * refreshStatus hands the choice of value to one of three helpers.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

public final class LoginStatus {

    /**
     * Created eagerly when the class initializes, so the receiver registration and the first
     * refresh happen before getInstance first returns.
     */
    private static final LoginStatus instance = new LoginStatus();
    /**
     * Starts at 1, so if the first refresh also computes 1, no status broadcast is sent.
     */
    private int status = 1;
    /**
     * Only ever set to true, by an init-account response carrying 5; nothing here resets it.
     */
    private boolean unsupported = false;
    private SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {

        @Override
        public String getTag() {
            return "LoginStatus";
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            if ("broadcast_HWAccountUpdate".equals(action)) {
                Logger.i("LoginStatus", "hwAccount login rst:"+AccountMgr.getInstance().hasHwAccountLogin());
            } else if ("broadcast_init_account_on_responsed".equals(action)) {
                // A missing extra defaults to 2, so only an explicit 5 marks the service as
                // unsupported.
                if (5
                    == intent.getIntExtra("broadcast_init_account_on_responsed", 2)) {
                    unsupported = true;
                }
                Logger.i("LoginStatus", "on responsed isUnSupport:" + unsupported);
            } else if ("broadcast_logout_account".equals(action)) {
                Logger.i("LoginStatus", "logout for isCurClientAction:" + intent.getBooleanExtra("isCurClientAction", false));
            } else {
                Logger.w("LoginStatus", "unKnown action:"+action);
            }
            // Runs for every action, unknown ones included, so any of the registered broadcasts
            // can change the status.
            refreshStatus();
        }
    };

    public static LoginStatus getInstance() {
        return instance;
    }

    public int getStatus() {
        return status;
    }

    private LoginStatus() {
        // Field initializers run before this body, so the receiver passed here is already built.
        BroadcastUtils.registerReceiver(receiver,
            "broadcast_init_account_on_responsed");
        BroadcastUtils.registerReceiver(receiver, "broadcast_HWAccountUpdate");
        BroadcastUtils.registerReceiver(receiver,
            "broadcast_logout_account");
        refreshStatus();
    }

    public void updateStatus() {
        Logger.i("LoginStatus", "updateStatus");
        refreshStatus();
    }

    private void refreshStatus() {
        int newStatus;
        // Checked in priority order: an ongoing account login outranks an in-flight request, and
        // both outrank the settled states.
        if (AccountMgr.getInstance().isHwAccountLogining()) {
            newStatus = getHWAccountLoginingStatus();
        } else if (AccountMgr.getInstance().isInRequesting()) {
            newStatus = getInRequestingStatus();
        } else {
            newStatus = getOtherStatus();
        }

        if (newStatus != status) {
            status = newStatus;
            Logger.i("LoginStatus", "broadcast status:" + status);
            // The intent is sent under its own action, carrying the status extra.
            Intent intent = new Intent("LoginStatusBroadCastAction");
            intent.putExtra("LoginStatusBroadCastAction", status);
            BroadcastUtils.sendBroadcast(intent);
        }
    }

    /**
     * getOtherStatus
     *
     * @return STATUS
     */
    private int getOtherStatus() {
        // Resulting mapping: logged in with an account login gives 20, and logged in without one
        // gives 5. Not logged in but with an account login gives 16, or 19 when unsupported.
        // Neither gives 1, or 4 when unsupported.
        int other = 1;
        Logger.i("LoginStatus", "getOtherStauts");
        if (AccountMgr.getInstance().isLoggedIn()) {
            if (AccountMgr.getInstance().hasHwAccountLogin()) {
                return 20;
            }

            // 用的是VSIM账号
            return 5;
        } else {
            if (AccountMgr.getInstance().hasHwAccountLogin()) {
                // 有华为账号，无VSIM账号时需要区分VSIM是否支持
                return !unsupported ? 16 : 19;
            }
            if (unsupported) {
                other = 4;
            }
            return other;
        }
    }

    /**
     * getInRequestingStatus
     *
     * @return STATUS
     */
    private int getInRequestingStatus() {
        Logger.i("LoginStatus", "getInRequestingStauts");

        // While a request is in flight, an account login gives 17 and anything else gives 2,
        // whatever the unsupported flag says.
        if (AccountMgr.getInstance().hasHwAccountLogin()) {
            return 17;
        }

        return 2;
    }

    /**
     * getHWAccountLoginingStatus
     *
     * @return STATUS
     */
    private int getHWAccountLoginingStatus() {
        Logger.i("LoginStatus", "getHWAccountLoginingStauts");

        // A completed login gives 10 even when unsupported is set. Otherwise the result is 6, or 9
        // once the flag is set.
        if (AccountMgr.getInstance().isLoggedIn()) {
            return 10;
        }

        return !unsupported ? 6 : 9;
    }
}
