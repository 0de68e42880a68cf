/*
 * Caches the WeLink account as a W3AccountInfo in shared preferences for up to expireMillis.
 * fetchData runs one authorization round trip: it refreshes service parameters, registers a
 * one-shot local receiver on AUTHORIZATION_ACTION and sends an auth request through a fresh
 * AppRegistrar. It then blocks for up to five minutes on an AsyncTasks until the receiver or a
 * failed request supplies a result. The broadcast comes from WLEntryActivity or from
 * WeLinkServiceImpl.setLoginState. A successful reply is checked against the employee rule and
 * against the previously cached account before it is returned.
 */
package com.huawei.hiskytone.wlapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.hms.network.networkkit.api.SendAuthReq;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AppRegistrar;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.cache.SharedPreferenceCache;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.hicloud.base.utils.ThreadUtils;

final class WeLinkCache extends SharedPreferenceCache<W3AccountInfo> {
    private static final String TAG = "WeLinkCache";

    /**
     * 90 days: 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms. The final 1000L makes the last
     * multiplication long, because the result exceeds int range.
     */
    private static final long expireMillis = 90 * 24 * 60 * 60 * 1000L;
    private static final int DEFAULT_CODE = 0;

    private static final AbstractThreadPool executor = new AbstractThreadPool(3,
            5, "we_link_cache_executor");

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile WeLinkCache instance;

    private WeLinkCache() {
        super(executor, TAG, 0L, expireMillis, -1L, true);
    }

    /**
     * we link authorization
     */
    private int authorize(@NonNull AppRegistrar registrar) {
        Logger2.info(TAG, "doAuth");
        SendAuthReq request = new SendAuthReq();
        request.scope = "snsapi_userinfo";// permission configuration.
        request.state = "none";
        request.secret = WeLinkFactory.getDecryptedKey();
        // The raw SDK code is mapped by toAuthErrorCode; for example, 0 stays 0, 2 becomes 18106
        // and an unlisted code becomes 18301.
        int resCode = registrar.getResultCode(request);
        if (resCode == 0) {
            Logger2.info(TAG, "call doAuth succeeded");
        } else {
            Logger2.error(TAG, "call doAuth failed, resCode = " + resCode);
        }
        return WeLinkFactory.toAuthErrorCode(resCode);
    }

    public static WeLinkCache getInstance() {
        if (instance == null) {
            synchronized (WeLinkCache.class) {
                if (instance == null) {
                    instance = new WeLinkCache();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    protected W3AccountInfo fetchData() {
        Logger2.info(TAG, "getData()");

        // 刷新ServiceParams
        ServiceGateway.get().refresh();
        AsyncTasks<W3AccountInfo> asyncTasks = new AsyncTasks<>();
        ThreadUtils.delay(500L);
        SuperSafeBroadcastReceiver receiver = new SuperSafeBroadcastReceiver() {
            @Override
            protected void handleBroadCastReceive(final Context context, @NonNull final Intent in, @NonNull final String action) {
                // Unregisters on the first broadcast, so one fetch accepts exactly one reply and
                // later broadcasts on the action do not reach this receiver.
                BroadcastUtils2.unregisterLocalReceiver(this);
                Logger2.debug(TAG, "receive welink authorization broadcast");
                GlobalExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.info(TAG, "call offlineSlave");
                        VSimManager2.getApi().onlineSlave(5, 2);
                    }
                });
                // A missing type reads as 0 and is treated as a cancel. WLEntryActivity always
                // sends 1, while setLoginState can send any value.
                int type = in.getIntExtra("type", 0);
                W3AccountInfo w3AccountInfo = new W3AccountInfo();
                if (type != 1){
                    Logger2.error(TAG, "cancel auth");
                    w3AccountInfo.setCode(18207);//user cancel auth
                    asyncTasks.setResult(0, w3AccountInfo);
                    return;
                }
                Bundle safeBundle = in.getBundleExtra("bundle");
                if (safeBundle == null) {
                    Logger2.error(TAG, "safeBundle is null");
                    w3AccountInfo.setCode(18301);
                    asyncTasks.setResult(0, w3AccountInfo);
                    return;
                }
                // Nonzero codes are the reply codes sent by WLEntryActivity; for example, -4 for a
                // missing reply maps to 18204.
                int ret = safeBundle.getInt("code");
                if (ret != 0) {
                    Logger2.error(TAG, "auth code : " + ret);
                    w3AccountInfo.setCode(WeLinkFactory.toAuthRespErrorCode(ret));
                    asyncTasks.setResult(0, w3AccountInfo);
                    return;
                }
                String account = safeBundle.getString("account");
                w3AccountInfo.setCode(0);
                w3AccountInfo.setMToken(safeBundle.getString("mToken"));
                w3AccountInfo.setAccount(account);
                w3AccountInfo.setUuid(safeBundle.getString("uuid"));
                w3AccountInfo.setUserType(safeBundle.getString("userType"));

                // Sets accountMatch when the account equals the one already cached and still
                // valid.
                checkAccountMatch(w3AccountInfo, account);
                asyncTasks.setResult(0, w3AccountInfo);
            }
        };

        // The receiver is registered before the request is sent, so a reply that arrives quickly
        // is not lost.
        BroadcastUtils2.registerLocalReceiverForActions(receiver, WeLinkFactory.AUTHORIZATION_ACTION);

        int resCode = authorize(WeLinkFactory.createWeLinkApi(ActivityStack.getBaseActivity()));
        // If the request fails, the receiver is dropped and the mapped error is posted directly,
        // so await returns at once instead of waiting out the timeout.
        if (resCode != 0) {
            BroadcastUtils2.unregisterLocalReceiver(receiver);
            asyncTasks.setResult(0, new W3AccountInfo(resCode));
        }
        // The timeout is five minutes (300,000 ms). A null result or a nonzero task code makes
        // fetchData return null.
        AsyncTasks.TaskResult<W3AccountInfo> result = asyncTasks.await(5 * 60 * 1000L);
        if (result == null) {
            Logger2.error(TAG, "get w3account failed");
            return null;
        } else if (result.getCode() != 0) {
            Logger2.error(TAG, "get w3account failed, code = " + result.getCode());
            return null;
        }

        W3AccountInfo w3Account = result.getResult();

        if (w3Account == null) {
            Logger2.info(TAG, "getData(), w3Account is null");
            return null;
        }

        // Only successful replies face the employee check; objects that carry an error code are
        // returned unchanged.
        if (w3Account.getCode() == 0) {
            if (!W3AccountManager.getInstance().updateAccount(w3Account)) {
                Logger2.warn(TAG, "get w3account, not supported employee type");
                w3Account = new W3AccountInfo();
                // 18302 marks a signed-in user whom updateAccount rejects;
                // WeLinkServiceImpl.synchronize invalidates the cache for this code.
                w3Account.setCode(18302);// user is not employee
                return w3Account;
            }
        }
        Logger2.info(TAG, "get w3account ended");

        return w3Account;
    }

    @Override
    protected W3AccountInfo createData() {
        return new W3AccountInfo();
    }

    /**
     * 比较账号是否相同
     *
     */
    private void checkAccountMatch(W3AccountInfo w3AccountInfo, String account) {
        // When getIfValid yields null, accountMatch is left unset.
        W3AccountInfo oldW3AccountInfo = getIfValid();
        if (oldW3AccountInfo == null) {
            Logger2.warn(TAG, "compareAccount oldW3AccountInfo is null");
            return;
        }
        if (StringUtils3.equalsNullSafe(oldW3AccountInfo.getAccount(), account)) {
            w3AccountInfo.setAccountMatch(true);
        }
    }
}
