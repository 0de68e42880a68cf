/*
 * Runs VSIM preparation as a singleton TaskRunner, started with an event code: 5 from
 * startActivate, 2 from startDeactivate. createTask fails fast on a rooted device or with no
 * network. It then registers a NotifyHelper listener and asks VSimManager2 to initialize VSIM, and
 * on success dispatches state event 12 carrying the event code. The returned future resolves from
 * the listener: when that event reports its result, when the init service reports VSIM active, or
 * with 10005 on state 14. The final result is kept in errCode.
 */
package com.huawei.hiskytone.controller.task;

import android.os.Bundle;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.utils.RootUtil;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.vsim.task.PrepareVSimTask;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * ActivateVSimSubTask
 *
 */
public final class ActivateVSimSubTask extends TaskRunner<Integer, PrepareVSimTask.PrepareParams> {

    private static final String TAG = "ActivateVSimSubTask";

    private static final ActivateVSimSubTask INSTANCE = new ActivateVSimSubTask();

    /**
     * Reset to 0 at each start and set from the task result when it ends. It is volatile so
     * getErrCode on another thread sees the latest value.
     */
    private volatile int errCode = 0;

    private ActivateVSimSubTask() {
    }

    /**
     * 获取当前单例对象
     *
     * @return 任务对象
     */
    public static ActivateVSimSubTask getInstance() {
        return INSTANCE;
    }

    private static void onVSimInitResult(AsyncTasks<Integer> future, PrepareVSimTask.PrepareParams p,
                                         AsyncTasks.TaskResult<Boolean> result) {
        // A failed or missing init result completes the future with -1, and no state event is
        // dispatched.
        if (!CallResults.getBooleanResult(result, false)) {
            Logger2.info(TAG, "VSim init fail");
            future.complete(0, -1);
            return;
        }
        Logger2.info(TAG, "VSim init success");
        Bundle bundle = new Bundle();
        // The event code from the start call is forwarded to the state machine under
        // active_event_code.
        bundle.putInt("active_event_code", p.getEventCode());
        VSimStateManager.getInstance().dispatchEvent(12, bundle);
    }

    private AsyncTasks<Integer> createActivationFuture() {
        AsyncTasks<Integer> future = new AsyncTasks<>();
        NotifyHelper.NotifyListener listener = new NotifyHelper.NotifyListener() {
            @Override
            public void onStateEvent(int event, Object result) {
                if (event != 12) {
                    return;
                }
                // A null or non-Integer result becomes -1.
                Integer code = ClassCastUtils.cast(result, Integer.class);
                int statusCode = BoxingUtils.unboxIntOrDefault(code, -1);
                Logger2.info(TAG, "onStateEventResult code：" + statusCode);
                future.complete(0, statusCode);
                NotifyHelper.getInstance().removeListener(this);
            }

            @Override
            public void onVSimStatusChanged(int newState, int oldState) {
                // Also called once directly below with the current state, so an already active
                // VSIM resolves the future with 0 at once.
                if (VSimManager2.getVSimInitService().isVSimActivate()) {
                    Logger2.info(TAG, "onVSimStatusChanged isVSimActivate");
                    future.complete(0, 0);
                    NotifyHelper.getInstance().removeListener(this);
                } else {
                    Logger2.info(TAG, "onVSimStatusChanged() isVSimActivate do nothing ViewStatus:"
                            + newState);
                    // State 14 ends the wait with result 10005.
                    if (newState == 14) {
                        future.complete(0, 10005);
                    }
                }
            }
        };
        // Registered before the current state is read, so a change between the two steps still
        // reaches the listener.
        NotifyHelper.getInstance().addListener(listener);
        int curState = VSimStateManager.getInstance().getCurrentState().getStateId();
        listener.onVSimStatusChanged(curState, 0);
        return future;
    }

    @Override
    protected AsyncTasks<Integer> createTask(PrepareVSimTask.PrepareParams p) {
        Logger2.info(TAG, "run start");
        // The root and network checks fail the task with fixed codes before any listener is
        // registered or init is started.
        if (RootUtil.isRooted()) {
            Logger2.info(TAG, "run() false, Root.");
            return AsyncTasks.failed(90008);
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "unavailable network");
            return AsyncTasks.failed(90006);
        }
        ViewStatusTranslator.getInstance().onTaskChanged();
        // The future and its listener exist before initVSim runs, so the state event that init
        // success triggers cannot be missed.
        final AsyncTasks<Integer> future = createActivationFuture();
        VSimManager2.getInstance().initVSim().addResultConsumer(
                (AsyncTasks.TaskResult<Boolean> result) -> onVSimInitResult(future, p, result));
        return future;
    }

    /**
     * 外部触发开通任务时调用
     *
     * @param eventCode 事件码
     * @return AsyncTasks<Integer>
     */
    protected AsyncTasks<Integer> startWithEventCode(int eventCode) {
        Logger2.info(TAG, "start prepare eventCode: " + eventCode);
        this.errCode = 0;
        AsyncTasks<Integer> future = super.start4(
                new PrepareVSimTask.PrepareParams(eventCode));
        future.addResultConsumer(result -> onPrepareEnd(result));
        return future;
    }

    private void onPrepareEnd(final AsyncTasks.TaskResult<Integer> res) {
        // A missing result counts as -1. Any non-zero code notifies ViewStatusTranslator that the
        // task changed, while 0 returns without it.
        this.errCode = CallResults.getIntegerResult(res, -1);
        Logger2.debug(TAG, "start: end, errCode =" + errCode);
        if (errCode == 0) {
            return;
        }
        ViewStatusTranslator.getInstance().onTaskChanged();

    }

    /**
     * 获取错误码
     *
     * @return int 错误码
     */
    public int getErrCode() {
        return errCode;
    }

    /**
     * 激活入口
     *
     * @return AsyncTasks<Integer>
     */
    public AsyncTasks<Integer> startActivate() {
        return startWithEventCode(5);
    }

    /**
     * 以事件码2启动任务
     *
     * @return AsyncTasks<Integer>
     */
    public AsyncTasks<Integer> startDeactivate() {
        return startWithEventCode(2);
    }
}
