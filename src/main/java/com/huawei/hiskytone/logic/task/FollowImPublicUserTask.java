/*
 * Asks the server to follow the IM public account once the device is online and the account is
 * logged in, and records a follow state of 2 when the server answers with code 0. followPublicUser
 * saves the user id, runs both checks, then starts the singleton task, whose execute2 sends the
 * request through requestFollow.
 */
package com.huawei.hiskytone.logic.task;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.logic.FocusPublicUserFlow;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

/**
 * 关注IM公共账号的任务.
 */
public final class FollowImPublicUserTask extends Task<Void, Void> {
    private static final FollowImPublicUserTask instance = new FollowImPublicUserTask();

    @Override
    public Promise<Void> execute2(final Void input) {
        return requestFollow(input);
    }

    /**
     * 获取实例.
     * @return FollowImPublicUserTask
     */
    public static FollowImPublicUserTask getInstance() {
        return instance;
    }

    /**
     * 异步请求.
     * @return Promise，网络断开或未登录时为null
     */
    public Promise<Void> followPublicUser() {
        Logger.i("FollowImPublicUserTask", "start.");
        // The user id is saved before the checks, so it is stored even when no request is sent.
        FocusPublicUserFlow.getInstance().saveUserId();
        // 网络检查
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            Logger.i("FollowImPublicUserTask", "network is disconnect.");
            // Returns null, not a failed promise, when offline or logged out; callers must check
            // for null.
            return null;
        }

        // 账号未登录时不关注
        if (!FocusPublicUserFlow.getInstance().isAccountLogin()) {
            Logger.i("FollowImPublicUserTask", "account is not login.");
            return null;
        }
        return super.startTask(null);
    }

    protected Promise<Void> requestFollow(Void input) {
        Logger.i("FollowImPublicUserTask", "run.");
        return ServerInterface.getInstance().followImPublicUser().thenAccept(new Consumer<Promise.Result<VSimResponse>>() {
            @Override
            public void accept(Promise.Result<VSimResponse> rsp) {
                // A failed or empty response yields null and is only logged; nothing is stored.
                VSimResponse rspInfo = PromiseUtils.getValueOrDefault(rsp, null);
                if (rspInfo == null) {
                    Logger.w("FollowImPublicUserTask", "rsp is null.");
                    return;
                }

                int rspCode = rspInfo.getCode();
                Logger.d("FollowImPublicUserTask", "rspCode is " + rspCode);
                // Only server code 0 marks the account as followed; other codes leave the stored
                // value unchanged.
                if (rspCode == 0) {
                    SkytoneSpManager.setFollowImPublicUser(2);
                }
            }
        });
    }
}
