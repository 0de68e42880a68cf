/*
 * A VSim service registered as a singleton for China and Southeast Asia builds that lack VSim
 * support, answering with fixed values. init completes at once with true, isVSimActivate always
 * returns true and isVSimMasterNetwork always returns false. The constructor only makes sure the
 * VSimStateManager instance exists, and the class owns one named Timer that getTimer hands out.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Timer;

@Flavors({ @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
        @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA, supportVSim = false) })
@HubService(group = VSimServiceApi.class, isSingleton = true)
public final class NoVSimServiceImpl extends NullVSimService {

    private static final String TAG = "NoVSimServiceImpl";

    // Created with the instance; because the service is a singleton, every caller of getTimer
    // shares this one timer.
    private final Timer timer = new Timer("NoVSim_Timer");

    public NoVSimServiceImpl() {
        // 确保VSim状态管理类实例已创建
        VSimStateManager.getInstance();
    }

    @Override
    public Timer getTimer() {
        return timer;
    }

    @Override
    public AsyncTasks<Boolean> init(Context context) {
        return AsyncTasks.completed(true);
    }

    @Override
    public boolean isVSimActivate() {
        Logger2.debug(TAG, "isVSimActivate(), return true");
        return true;
    }

    @Override
    public boolean isVSimMasterNetwork() {
        Logger2.debug(TAG, "isVSimMasterNetwork(), return false");
        return false;
    }
}
