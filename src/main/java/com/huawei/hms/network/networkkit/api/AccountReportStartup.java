/*
 * Reports account information at startup: initialize2 asks the W3AccountManager singleton to query
 * the account and passes a callback, which forwards the user id and account to onAccountChanged. A
 * null account is dropped without a report. Otherwise the account's code, the user id and that
 * same account go to OrderManageReport.reportAuthorization.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.startup.anno.StartConfigure;

import java.util.Optional;

/**
 * 账号信息变化上报
 *
 */
@StartConfigure(process = "com.huawei.hiskytone")
public final class AccountReportStartup implements AppInitializer {
    private static void reportAccountChange(W3AccountInfo account, String userId,
        W3AccountInfo curAccount) {
        final int oldUserId = account.getCode();
        OrderManageReport.reportAuthorization(oldUserId, userId, curAccount);
    }

    private static Void onAccountChanged(String userId, W3AccountInfo account) {
        Optional.ofNullable(account).ifPresent(curAccount -> {
            reportAccountChange(account, userId, curAccount);
        });
        // The callback's return type is Void, so null is the only value it can return.
        return null;
    }

    @Override
    public void initialize2(@NonNull final Application context) {
        final W3AccountManager manager = W3AccountManager.getInstance();
        manager.queryAccount((userId, account) -> {
            return onAccountChanged(userId, account);
        });
    }
}
