/*
 * Defines a VSimState constructed with the number 1. Event 12 starts PrepareVSimTask and returns
 * at once; when the task's promise completes, the callback checks, in order, a null result, a
 * nonzero task code and a nonzero unboxed value, reporting each failure through notifyStateEvent
 * with event 12. Only a success while the state manager still reports number 1 leads to
 * updateState and notifyStateEvent(12, 0). Events 1, 5 and 6 go to updateState, exitVSim and
 * handleLowVersion.
 */
package com.huawei.android.vsim.state.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.task.PrepareVSimTask;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.StateContext;

class InactiveState extends VSimState {
    InactiveState() {
        super("InactiveState", 1);
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, Integer event, Bundle data) {
        Logger.info("InactiveState", "handleEvent code: " + event);
        switch (event) {
            case 1:
                updateState(context, data);
                break;
            case 12:
                // handleEvent does not wait for the task: it breaks and returns null, so the
                // caller learns the outcome only through the notification sent from the callback.
                PrepareVSimTask.getInstance().execute()
                               .thenAccept(new Consumer<Promise.Result<Integer>>() {

                                   @Override
                                   public void accept(Promise.Result<Integer> result) {
                                       onPrepareResult(result);
                                   }

                                   public void onPrepareResult(Promise.Result<Integer> result) {
                                       if (result == null) {
                                           Logger.info("InactiveState", "PrepareVSimTask fail, result is null");
                                           // A missing result is reported as -1, the same value
                                           // used below for a nonzero task code.
                                           NotifyHelper.getInstance().notifyStateEvent(12, -1);
                                           return;
                                       }
                                       int code = result.getCode();
                                       if (code != 0) {
                                           Logger.info("InactiveState", "PrepareVSimTask fail, code:" + code);
                                           NotifyHelper.getInstance().notifyStateEvent(12, -1);
                                           return;
                                       }
                                       // A null inner value unboxes to -1, so it is reported as
                                       // failure -1 instead of throwing.
                                       int ret = SafeUnbox.unbox(result.getResult(), -1);
                                       if (ret != 0) {
                                           Logger.info("InactiveState", "PrepareVSimTask fail, result:" + result);
                                           // The task's own nonzero value is passed through, for
                                           // example a result of 3 notifies (12, 3).
                                           NotifyHelper.getInstance().notifyStateEvent(12, ret);
                                           return;
                                       }
                                       // The current state is read again because it may have
                                       // changed while the task ran; if it is no longer number 1
                                       // the callback returns without updating or notifying.
                                       int curStateID = VSimStateManager.getInstance().getCurrentState().getId();
                                       if (curStateID != 1) {
                                           Logger.info("InactiveState", "PrepareVSimTask end, but state changed, stateID = "
                                               + curStateID);
                                           return;
                                       }
                                       Logger.info("InactiveState", "PrepareVSimTask end, update state");
                                       // context and data are the ones captured from the
                                       // handleEvent call that started the task.
                                       updateState(context, data);
                                       NotifyHelper.getInstance().notifyStateEvent(12, 0);
                                   }
                               });
                break;
            case 5:
                return exitVSim(context);
            case 6:
                handleLowVersion(context);
                break;
            default:
                Logger.info("InactiveState", "handleEvent unknown event: " + event);
        }
        return null;
    }
}
