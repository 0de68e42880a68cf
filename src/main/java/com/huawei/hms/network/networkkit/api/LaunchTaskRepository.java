package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 启动任务仓库接口
 */
public interface LaunchTaskRepository {
    /**
     * Returns the implementation registered in ServiceLocator.
     */
    static LaunchTaskRepository get() {
        return ServiceLocator.getService(LaunchTaskRepository.class);
    }

    /**
     * 提交加载任务
     *
     * @param launcher 加载入口
     * @return 结果查询任务
     */
    AsyncTasks<CodeValue<IntValueHolder>> submitLaunch(Launcher launcher);

    /**
     * 提交加载任务
     *
     * @param launcher 加载入口
     * @param force 标志位
     * @return 结果查询任务
     */
    AsyncTasks<CodeValue<IntValueHolder>> submitLaunchWithFlag(Launcher launcher, boolean force);
}
