/*
 * Provides the default-region UserAuthService, where no real identity check exists: each method
 * returns a fixed answer, and all but startAuthWithTip log a warning. The needAuth checks answer
 * true, while the area and review checks answer false. Any started authentication completes with
 * the same shared success result. Overloads without an MCC list pass null on to the full form,
 * which never reads it.
 */
package com.huawei.hiskytone.api.empty.service;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 实人认证服务接口空实现
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = UserAuthService.class)
public class EmptyUserAuthService implements UserAuthService {
    private static final String TAG = "UserAuthServiceEmptyImpl";

    /**
     * Built with code 0 and the HK ID card credential type. Both startAuth overloads and both
     * startAuthWithTip overloads complete with this same instance.
     */
    private static final AuthResult DEFAULT_AUTH_INFO = new AuthResult()
            .setCode(0)
            .setCertificateType(CredentialType.HK_ID_CARD);

    /**
     * Logs under the needAuth message and, like both needAuth overloads, answers true.
     */
    @Override
    public boolean a() {
        Logger2.warn(TAG, "needAuth is no implement");
        return true;
    }

    @Override
    public boolean needAuth(String autoAuthMCC) {
        Logger2.warn(TAG, "needAuth is no implement. mcc=" + autoAuthMCC);
        return true;
    }

    @Override
    public boolean isHkAndMacaoArea(List<Coverage> listArea) {
        Logger2.warn(TAG, "needAuthArea is no implement");
        return false;
    }

    @Override
    public boolean needAuthArea(List<Coverage> listArea, String autoAuthMCC) {
        Logger2.warn(TAG, "needAuthArea is no implement");
        return false;
    }

    @Override
    public boolean needAuthArea(String autoAuthMCC) {
        Logger2.warn(TAG, "needAuthArea is no implement");
        return false;
    }

    @Override
    public AsyncTasks<AuthResult> startAuth(Launcher launcher, AccountAuthScene status) {
        // Passes a null MCC list on; the three-argument form ignores it, so both overloads give
        // the same result.
        return startAuth(launcher, null, status);
    }

    @Override
    public AsyncTasks<AuthResult> startAuth(Launcher launcher, String autoAuthMCCList,
        AccountAuthScene status) {
        Logger2.warn(TAG, "startAuth is no implement," + "scene=" + status);
        // Returns a success result holding DEFAULT_AUTH_INFO without showing any screen; the
        // launcher is not used.
        return AsyncTasks.success(DEFAULT_AUTH_INFO);
    }

    @Override
    public boolean isUnderReviewState(List<Coverage> listArea) {
        Logger2.warn(TAG, "isUnderReviewState is no implement");
        return false;
    }

    @Override
    public int getAuthState() {
        Logger2.warn(TAG, "getAuthState is no implement");
        // Both getAuthState overloads return the fixed value 2, whatever MCC is passed.
        return 2;
    }

    @Override
    public int getAuthState(String autoAuthMCC) {
        Logger2.warn(TAG, "getAuthState is no implement. mcc=" + autoAuthMCC);
        return 2;
    }

    @Override
    public SimpleDialog2 getUserAuthTipDialog() {
        Logger2.warn(TAG, "getUserAuthTipDialog is no implement");
        // Builds a new dialog with no settings on each call rather than sharing one.
        return new SimpleDialog2();
    }

    @Override
    public void enableStartAuth(Launcher launcher, AccountAuthScene status) {
        Logger2.warn(TAG, "enableStartAuth is no implement");
    }

    @Override
    public boolean needAuth() {
        Logger2.warn(TAG, "needAuth is no implement");
        return true;
    }

    @Override
    public boolean needAuthArea(List<Coverage> localAreaList) {
        Logger2.warn(TAG, "needAuthArea is no implement");
        return false;
    }

    @Override
    public AbstractEventListener getHandleFlow() {
        Logger2.warn(TAG, "getHandleFlow is no implement");
        // Callers get null here instead of a listener, so any use of the result must allow for
        // null.
        return null;
    }

    @Override
    public AsyncTasks<AuthResult> startAuthWithTip(Activity activity, AccountAuthScene status) {
        return startAuthWithTip(activity, null, status);
    }

    @Override
    public AsyncTasks<AuthResult> startAuthWithTip(Activity activity, String autoAuthMCCList,
        AccountAuthScene status) {
        // Unlike the other methods, this one logs nothing; it returns the shared DEFAULT_AUTH_INFO
        // success and never uses the activity.
        return AsyncTasks.success(DEFAULT_AUTH_INFO);
    }
}
