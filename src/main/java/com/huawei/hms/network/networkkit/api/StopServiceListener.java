package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * Called by LogoutTool when its services have stopped; the task it returns is what LogoutTool
 * waits for before it finishes the logout (written from LogoutTool and UiBaseActivity).
 */
public interface StopServiceListener {
    /**
     * @param success 服务是否已全部停止
     * @return 后续处理的任务
     */
    AsyncTasks<?> onServiceStopped(boolean success);
}
