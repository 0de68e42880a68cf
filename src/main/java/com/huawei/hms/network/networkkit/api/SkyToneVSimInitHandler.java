/*
 * Runs as one step of the entrance handler chain: it starts VSim initialisation, waits for it,
 * logs the outcome and always lets the chain continue with PASS. getName places it in the chain.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Entrance handler that starts the VSim initialisation before the VSim network policy and the
 * automatic activation handlers run (handlers run in the order of their names). It serves the
 * regions of those VSim handlers.
 */
@HubService(group = EntranceHandler.class)
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
public class SkyToneVSimInitHandler implements EntranceHandler {
    private static final String TAG = "Entrance-SkyToneVSimInitHandler";

    // The step completes only after initVSim's task completes, so later handlers run after
    // initialisation has finished, whether or not it succeeded.
    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder eventHolder, EventViewModel viewModel,
            EntranceResult currRet) {
        // The entrance goes on whatever the initialisation result: the later handlers check the
        // VSim themselves.
        return VSimManager2.getInstance().initVSim()
                .thenCompose(result -> onInitCompleted(result));
    }

    @Override
    public HandleName getName() {
        return HandleName.SKYTONE_VSIM_INIT;
    }

    // Never fails the entrance: a false or unreadable init result is only logged, with false as
    // the fallback, and the chain still gets PASS.
    private static AsyncTasks<EntranceResult> onInitCompleted(AsyncTasks.TaskResult<Boolean> result) {
        Logger2.info(TAG, "initVSim result: " + CallResults.getBoolean(result, false));
        return AsyncTasks.completed(EntranceResult.PASS);
    }
}
