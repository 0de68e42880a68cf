/*
 * Registers a VSimStatusService for the China and Southeast Asia flavors, both declared with
 * supportVSim false; the service hub builds it through the nested Supplier. Every status query
 * answers as if the service were supported, activated and registered. The async variants are
 * already resolved to true, and setToken only logs a warning. The only state is a
 * NoVSimAidlApiImpl handed out by getApi.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.function.Supplier;

/**
 * Vsim service implement for {@link com.huawei.skytone.servicehub.model.anno.HubService}
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA, supportVSim = false),
})
@HubService(group = VSimStatusService.class,
    creator = NoVSimAidlServiceImpl.NoVSimAidlServiceCreator.class)
public class NoVSimAidlServiceImpl implements VSimStatusService {
    private static final String LOG_TAG = "NoVSimAIDLServiceImpl";
    // Created once per service instance. Because the creator returns one shared instance, every
    // caller of getApi receives the same handler object.
    private final SwitchHandler api = new NoVSimAidlApiImpl();

    /**
     * 定义内部静态类创建AIDL服务实现类
     */
    public static class NoVSimAidlServiceCreator implements Supplier<NoVSimAidlServiceImpl> {

        /**
         * Built eagerly when the creator class initializes, so repeated get calls return one
         * shared object.
         */
        private static final NoVSimAidlServiceImpl INSTANCE = new NoVSimAidlServiceImpl();

        @Override
        public NoVSimAidlServiceImpl get() {
            return INSTANCE;
        }
    }

    @Override
    public boolean isVSimSupported() {
        Logger2.debug(LOG_TAG, "bindAIDL(), return success");
        return true;
    }

    @Override
    public boolean isVSimActivate() {
        Logger2.debug(LOG_TAG, "isVSimActivate(), return true");
        return true;
    }

    @Override
    public AsyncTasks<Boolean> queryVSimStatus() {
        Logger2.debug(LOG_TAG, "bindAIDLPromise(), return success");
        // The task is already resolved, so callers chaining on it continue at once.
        return AsyncTasks.resolved(true);
    }

    @Override
    public void setToken(String token) {
        // The token is discarded; only a warning is logged.
        Logger2.warn(LOG_TAG, "NoVSim can not impl onVSimStatusChanged");
    }

    @Override
    public AsyncTasks<Boolean> checkVSimActivation() {
        Logger2.debug(LOG_TAG, "bindAIDLUntilInitCompletePromise(), return success");
        // Like queryVSimStatus, this completes immediately with true and has no waiting phase.
        return AsyncTasks.resolved(true);
    }

    @Override
    public boolean isRegistered() {
        Logger2.debug(LOG_TAG, "bindAIDLUntilInitComplete(), return success");
        return true;
    }

    @Override
    public SwitchHandler getApi() {
        return api;
    }
}
