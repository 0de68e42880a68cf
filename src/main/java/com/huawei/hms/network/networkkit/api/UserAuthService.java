/*
 * Declares the real-name authentication operations reached through get. It checks by MCC or
 * coverage list whether an area needs authentication or is under review, reads the auth state, and
 * starts the auth flow with or without a tip. Each start returns an AsyncTasks of AuthResult.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import java.util.List;

/**
 * Real-name authentication service: the user auth state, the coverage areas that require it and the flows that request it.
 */
public interface UserAuthService {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static UserAuthService get() {
        // Resolved on every call, never cached here.
        return ServiceLocator.getService(UserAuthService.class);
    }

    boolean a();

    boolean isHkAndMacaoArea(List<Coverage> areas);

    /**
     * needAuth, needAuthArea and getAuthState are overloaded by the input that names the area: an
     * MCC, a coverage list, both, or none.
     */
    boolean needAuth(String mcc);

    AsyncTasks<AuthResult> startAuthWithTip(Activity activity, AccountAuthScene accountAuthScene);

    /**
     * The start methods take a Launcher or an Activity, an optional custom-params string and the
     * AccountAuthScene. UserAuthTransfer passes a web page's parameter through this overload.
     */
    AsyncTasks<AuthResult> startAuth(Launcher launcher, String customerParams, AccountAuthScene accountAuthScene);

    boolean isUnderReviewState(List<Coverage> coverages);

    int getAuthState(String mcc);

    SimpleDialog2 getUserAuthTipDialog();

    void enableStartAuth(Launcher launcher, AccountAuthScene accountAuthScene);

    boolean needAuthArea(String mcc);

    int getAuthState();

    boolean needAuthArea(List<Coverage> coverages, String mcc);

    AbstractEventListener getHandleFlow();

    AsyncTasks<AuthResult> startAuthWithTip(Activity activity, String customParams, AccountAuthScene accountAuthScene);

    boolean needAuth();

    boolean needAuthArea(List<Coverage> areas);

    AsyncTasks<AuthResult> startAuth(Launcher launcher, AccountAuthScene accountAuthScene);
}
