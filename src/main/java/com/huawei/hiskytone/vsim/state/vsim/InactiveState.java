/*
 * Virtual SIM state with id 1 that, on event code 12, runs the asynchronous PrepareVSimTask and
 * applies the bundle only after the task succeeds. prepareVSim starts the task with an event code
 * read from the bundle, and onPrepareTaskDone runs when the task reports back. Both success and
 * failure are announced through NotifyHelper as state event 12. Other codes reuse the shared
 * VSimState helpers.
 */
package com.huawei.hiskytone.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.vsim.task.PrepareVSimTask;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.StateContext;

import java.util.Optional;

/**
 * 非激活状态
 */
class InactiveState extends VSimState {
    private static final String stateName = "InactiveState";

    InactiveState() {
        super(stateName, 1);
    }

    private void prepareVSim(@NonNull StateContext context, Bundle arg) {
        // A null bundle, or one lacking active_event_code, yields 5, because both orElse and
        // getActiveEventCode fall back to 5.
        int code = Optional.ofNullable(arg)
                .map(InactiveState::getActiveEventCode).orElse(5);
        PrepareVSimTask.getInstance().startPrepare(code)
                .onResult(taskResult -> onPrepareTaskDone(context, arg, taskResult));
    }

    private static Integer getActiveEventCode(Bundle arg) {
        return arg.getInt("active_event_code", 5);
    }

    private void onPrepareTaskDone(StateContext context,
                                   Bundle arg,
                                   AsyncTasks.TaskResult taskResult) {
        // A task result that can't be read as an integer becomes -1 and counts as a failure; the
        // nonzero result is passed on as the notification value.
        int result = CallResults.getIntegerResult(taskResult, -1);
        if (result != 0) {
            Logger2.info(stateName, "PrepareVSimTask fail, result:" + taskResult);
            NotifyHelper.getInstance().notifyStateEvent(12, result);
            return;
        }
        // The task finishes later, so the machine may have left this state meanwhile. The bundle
        // is applied only if the current state id is still 1; otherwise it is discarded and no
        // notification is sent.
        int currentStateId = VSimStateManager.getInstance().getState().getId();
        if (currentStateId == 1) {
            Logger2.info(stateName, "PrepareVSimTask end, update state");
            updateState(context, arg);
            NotifyHelper.getInstance().notifyStateEvent(12, 0);
        } else {
            Logger2.info(stateName, "PrepareVSimTask end, but state changed, stateID = "
                    + currentStateId);
        }
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer code, Bundle arg) {
        Logger2.info(stateName, "handleEvent code: " + code);
        switch (code) {
            case 1:
                updateState(context, arg);
                break;
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            case 12:
                prepareVSim(context, arg);
                break;
            default:
                Logger2.info(stateName, "handleEvent unknown event: " + code);
                break;
        }
        return null;
    }
}
