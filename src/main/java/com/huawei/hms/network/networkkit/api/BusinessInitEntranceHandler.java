/*
 * Entrance step registered with the service hub under the EntranceHandler group for every region.
 * When run, it starts the background tasks in FileUriUtils and reports the step as passed.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HubService(group = EntranceHandler.class) @HiSkyToneFlavor(region = Region.ALL) public class BusinessInitEntranceHandler implements EntranceHandler {
    public BusinessInitEntranceHandler() {
        super();
    }

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder holder, EventViewModel viewModel, EntranceResult result) {
        // The holder, view model and incoming result are ignored. Once this call returns, the
        // method hands back an already completed task holding PASS.
        FileUriUtils.startBackgroundTasks();
        return AsyncTasks.completed(EntranceResult.PASS);
    }

    @Override
    public HandleName getName() {
        return HandleName.BUSINESS_INIT;
    }
}
