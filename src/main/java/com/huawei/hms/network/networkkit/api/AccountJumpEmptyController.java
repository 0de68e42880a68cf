/*
 * Implements LaunchTaskRepository for the default region flavor with no behaviour: both launch
 * methods only log a warning and return null instead of an async task, so callers get no task to
 * wait on or chain.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 账号跳转的空实现
 */
@HubService(group = LaunchTaskRepository.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class AccountJumpEmptyController implements LaunchTaskRepository {
    private static final String TAG = "AccountJumpControllerEmtyImpl";

    @Override
    public AsyncTasks<CodeValue<IntValueHolder>> submitLaunchWithFlag(Launcher launcher, boolean needReturn) {
        Logger2.warn(TAG, "jumpAccountWithResult is not implement");
        return null;
    }

    @Override
    public AsyncTasks<CodeValue<IntValueHolder>> submitLaunch(Launcher launcher) {
        Logger2.warn(TAG, "default jumpAccountWithResult is not implement");
        return null;
    }
}
