package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.BadgeHelper;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.st2at.ST2ATParams;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.st2at.ST2ATRequest;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.st2at.ST2ATResult;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户管理业务逻辑模块
 *
 */
public final class AccountMgr {

    // 账户管理类名
    private static final String TAG = "AccountMgr";

    // 单例
    private static final AccountMgr instance = new AccountMgr();

    /**
     * The GAF access token, exchanged from the account's service token (st2AT); null until then.
     */
    private volatile String accessToken;

    /**
     * Whether the Wi-Fi account is signed in, and how (the login type the sign-in gave).
     */
    private volatile boolean loggedIn;

    private volatile int loginState;

    private AccountMgr() {
    }

    /**
     * Records the sign-in state the account SDK reports.
     *
     * @param loggedIn whether signed in
     * @param loginState the login type
     */
    public void updateLoginState(boolean loggedIn, int loginState) {
        this.loggedIn = loggedIn;
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Whether the device holds a HUAWEI ID account.
     */
    public boolean hasHwAccountLogin() {
        return HWAccountSDKMgr.hasHwAccountLogin();
    }

    /**
     * Whether a HUAWEI ID sign-in is under way: the device holds the account and the account SDK has not
     * signed it in yet.
     */
    public boolean isHwAccountLogining() {
        return hasHwAccountLogin() && !HWAccountSDKMgr.getSdkInterface().isLogined();
    }

    /**
     * Whether a Wi-Fi account check is in flight (set around one; this copy starts none).
     */
    private volatile boolean inRequesting;

    public boolean isInRequesting() {
        return inRequesting;
    }

    /**
     * The access token for GAF calls: the one held, else the one st2AT gives for the signed-in
     * account's service token; null without a service token or when the exchange fails.
     *
     * @param isDebug whether the request is a debug one (the exchange is the same)
     * @return the access token or null
     */
    public synchronized String getAccessToken(boolean isDebug) {
        String st = AccountInfo.getServiceToken();
        if (accessToken == null && !TextUtils.isEmpty(st)) {
            ST2ATParams params = new ST2ATParams();
            params.buildST2ATParams(st);
            ST2ATResult result = new ST2ATRequest(params).execute();
            if (result != null && result.isSuccess()) {
                accessToken = result.getAt();
            }
        }
        return accessToken;
    }

    /**
     * Drops the access token held, so the next GAF call exchanges the service token again.
     */
    public void clearAccessToken() {
        accessToken = null;
    }

    /**
     * 获取账户管理对象实例
     *
     * @return 结果
     */
    public static AccountMgr getInstance() {
        return instance;
    }


    /**
     * 初始化账户管理
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // A null context is only logged; setup still goes on because the steps below do not use
        // it.
        if (null == context) {
            Logger.error(TAG, "initAcc, context is null");
        }
        // The cache is filled from sp before registering, so event handlers never see an empty
        // cache.
        AccountInfo.restoreFromSp();
        Logger.debug(TAG, "Begin init.");
        // Registering twice would throw in EventBus, so init must run only once.
        EventBus.getDefault().register(this);
    }

    /**
     * handleHmsEvent
     *
     * @param event HmsEvent
     */
    @Subscribe
    public void onAccountEvent(final HwAccountEvent event) {
        switch (event) {
            case SIGN_OUT:
                Logger.debug(TAG, "handleHmsEvent：SIGN_OUT");
                // Stored account data is cleared before event 91 and the broadcast, so their
                // listeners read the signed-out state.
                AccountInfo.clearLoginInfo();
                clearAccessToken();
                Dispatcher.getInstance().notifyEvent(91, null);
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION");
                BadgeHelper.clearBadge(ContextUtils.getApplicationContext());
                break;
            case USER_CHANGE:
                Logger.debug(TAG, "handleHmsEvent：USER_CHANGE");
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.USER_CHANGED_ACTION");
                // Unlike SIGN_OUT, a user change keeps the stored data and only notifies
                // listeners.
                Dispatcher.getInstance().notifyEvent(91, null);
                break;
            case HEADPIC_NAME_CHANGE:
                Logger.debug(TAG, "handleHmsEvent：HEADPIC_NAME_CHANGE");
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION");
                break;
            case ST_INVALID:
                Logger.debug(TAG, "handleHmsEvent：ST_INVALID");
                Dispatcher.getInstance().notifyEvent(145, null);
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION");
                break;
            default:
                break;
        }
    }
}
