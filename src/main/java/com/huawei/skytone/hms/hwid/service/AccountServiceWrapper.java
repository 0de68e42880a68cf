package com.huawei.skytone.hms.hwid.service;

import android.app.Activity;
import android.content.Context;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hms.network.networkkit.api.HwIdAccountProvider;
import com.huawei.hms.network.networkkit.api.NullHwIdAccountProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.Optional;

/**
 * Forwards every HwIdAccountProvider call to a delegate chosen on the first init. Until init runs,
 * calls go to a shared NullHwIdAccountProvider.
 */
public class AccountServiceWrapper implements HwIdAccountProvider {

    private static final String TAG = "AccountServiceWrapper";

    private static final NullHwIdAccountProvider DEFAULT_DELEGATE = new NullHwIdAccountProvider();

    private HwIdAccountProvider delegate;

    /**
     * Example: package com.huawei.skytone with privacy accepted gives AccountOverseaService, and
     * without privacy gives HwAccountApiImpl. Any other package gives ProviderImpl when VSim is
     * supported, else HwAccountApiImpl. The choice is made once, so later config changes do not
     * switch delegates.
     */
    private HwIdAccountProvider createDelegate() {
        return "com.huawei.skytone".equals(ServiceConfig.getInstance().getPackageName())
                ? (ServiceConfig.getInstance().isPrivacyAccepted()
                ? new AccountOverseaService()
                : new HwAccountApiImpl())
                : (ServiceConfig.getInstance().isSupportVSim() ? new ProviderImpl()
                : new HwAccountApiImpl());
    }

    private HwIdAccountProvider getDelegate() {
        return Optional.ofNullable(delegate).orElse(DEFAULT_DELEGATE);
    }

    @Override
    public HwAccount getHwAccountFromCache() {
        return getDelegate().getHwAccountFromCache();
    }

    @Override
    public void init(Context context) {
        Logger2.debug(TAG, "init() ");
        // Only the first init creates the delegate. Every init call, including later ones,
        // forwards init to it.
        delegate = Optional.ofNullable(delegate).orElseGet(() -> createDelegate());
        delegate.init(context);
    }

    @Override
    public boolean isHwIDInstalled() {
        return getDelegate().isHwIDInstalled();
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Activity activity) {
        return getDelegate().updateByLaunchHwId(activity);
    }

    @Override
    public AsyncTasks<Integer> updateBySilent(StateEvent updateEvent) {
        return getDelegate().updateBySilent(updateEvent);
    }

    @Override
    public AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher) {
        return getDelegate().updateByLaunchHwId(launcher);
    }
}
