/*
 * Implements IAIDLService when there is no VSim. Every bind call succeeds at once without binding,
 * activation reads as true, and status changes only log a warning.
 */
package com.huawei.android.vsim.interfaces.aidl;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

public class NoVSimAIDLService implements IAIDLService {
    /**
     * Created once per service, so every getVSimAIDLApi call returns the same object.
     */
    private final IVSimAIDLApi vSimAIDLApi = new NoVSimAIDLApiImpl();

    @Override
    public boolean bindAIDL() {
        Logger.debug("NoVSimAIDLService", "bindAIDL(), return success");
        return true;
    }

    @Override
    public boolean bindAIDLUntilInitComplete() {
        Logger.debug("NoVSimAIDLService", "bindAIDLUntilInitComplete(), return success");
        return true;
    }

    @Override
    public Promise<Boolean> bindAIDLUntilInitCompletePromise2() {
        Logger.debug("NoVSimAIDLService", "bindAIDLUntilInitCompletePromise(), return success");
        // Returns a promise that is already completed with true, so anyone waiting on it continues
        // at once.
        return Promise.complete(true);
    }

    @Override
    public void onVSimStatusChanged(String uid) {
        Logger.warn("NoVSimAIDLService", "NoVSim can not impl onVSimStatusChanged");
    }

    @Override
    public boolean isVSimActivate2() {
        Logger.debug("NoVSimAIDLService", "isVSimActivate(), return true");
        return true;
    }

    @Override
    public IVSimAIDLApi getVSimAIDLApi() {
        return vSimAIDLApi;
    }
}
