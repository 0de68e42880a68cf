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
public interface f33 {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static f33 get() {
        return ServiceLocator.getService(f33.class);
    }

    boolean a();

    boolean b(List<Coverage> areas);

    boolean c(String mcc);

    AsyncTasks<AuthResult> d(Activity activity, AccountAuthScene accountAuthScene);

    AsyncTasks<AuthResult> e(Launcher launcher, String customerParams, AccountAuthScene accountAuthScene);

    boolean f(List<Coverage> coverages);

    int g(String mcc);

    SimpleDialog2 h();

    void i(Launcher launcher, AccountAuthScene accountAuthScene);

    boolean j(String mcc);

    int k();

    boolean l(List<Coverage> coverages, String mcc);

    AbstractEventListener m();

    AsyncTasks<AuthResult> n(Activity activity, String customParams, AccountAuthScene accountAuthScene);

    boolean o();

    boolean p(List<Coverage> areas);

    AsyncTasks<AuthResult> q(Launcher launcher, AccountAuthScene accountAuthScene);
}
