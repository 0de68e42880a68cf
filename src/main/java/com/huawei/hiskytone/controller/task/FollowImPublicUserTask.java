/*
 * Sends one follow request for the signed-in user and records success in shared preferences. A
 * caller uses getInstance().start(), which stores the current user id and then returns null if the
 * device is offline or no one is logged in. Otherwise the base TaskRunner runs createTask, which
 * sends the request returned by SkytoneRequestService.get().J() and attaches handleResponse to it.
 * A response with code 0 sets the stored follow flag to 2, and any other outcome leaves the flag
 * unchanged.
 */
package com.huawei.hiskytone.controller.task;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.controller.event.FocusPublicUserFlow;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * 关注公共号任务
 *
 */
public final class FollowImPublicUserTask extends TaskRunner<VSimResponse, Void> {

    /**
     * TAG
     */
    public static final String TAG = "FollowImPublicUserTask";
    /**
     * One shared runner, so every caller of getInstance() goes through this object.
     */
    private static final FollowImPublicUserTask INSTANCE = new FollowImPublicUserTask();

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static FollowImPublicUserTask getInstance() {
        return INSTANCE;
    }

    @Override
    protected AsyncTasks<VSimResponse> createTask(Void input) {
        Logger.info(TAG, "run.");
        // handleResponse runs when the request completes, and the same future is also returned, so
        // the caller sees the raw response too.
        return SkytoneRequestService.get().J().whenComplete(FollowImPublicUserTask::handleResponse);
    }

    /**
     * 处理异步执行结果
     *
     * @param result 异步执行结果
     */
    private static void handleResponse(AsyncTasks.TaskResult result) {
        // Null is passed as the fallback value, so the null check below also covers a call that
        // produced no response.
        VSimResponse rsp = (VSimResponse) CallResults.getResult(result, null);
        if (rsp == null) {
            Logger.warn(TAG, "rsp is null.");
            return;
        }
        final int rspCode = rsp.getCode();
        Logger.debug(TAG, "rspCode is " + rspCode);
        // Only code 0 writes the flag; a non-zero code is logged at debug level and nothing is
        // stored.
        if (rspCode == 0) {
            SkytoneSpManager.setFollowImPublicUser(2);
        }
    }

    /**
     * 前置方法，当前用户已登录并且有网络时，才会启动该任务
     *
     * @return Future
     */
    public AsyncTasks<VSimResponse> start() {
        Logger.info(TAG, "start.");
        // The user id is saved before the network and login checks, so it is stored even when
        // start() returns null.
        FocusPublicUserFlow.getInstance().saveCurrentUserId();
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger.info(TAG, "network is disconnect.");
            // Here and at the login check below, callers get null instead of a future, so they
            // must test for null before chaining.
            return null;
        }
        if (!FocusPublicUserFlow.getInstance().isAccountLoggedIn()) {
            Logger.info(TAG, "account is not login.");
            return null;
        }
        return super.start(null);
    }

}
