/*
 * Holds the entrance flow until an update decision arrives through the shared UIObservable
 * singleton. The handler registers an observer, fires the view model's dismiss event and returns a
 * pending task. A GOTO_NEXT_VIEW notification completes the task with PASS. A
 * SHOW_UPGRADE_TIP_DIALOG notification shows a dialog that either exits or enables the service
 * switch and fires dismiss again. Completing the task removes the observer.
 */
package com.huawei.hiskytone.entrance.handler;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.drag.UIObservable;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.NotifyUIActionHolder;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.Observable;
import java.util.Observer;
import com.huawei.hms.network.networkkit.api.EventHolder;

@Flavors({ @HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = EntranceHandler.class)
public class UpdateCheckHandler implements EntranceHandler {
    private static final String TAG = "Entrance-SkyToneUpdateCheckHandler";

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder eventHolder, EventViewModel viewModel,
        EntranceResult entranceResult) {
        return observeUpdate(viewModel);
    }

    @Override
    public HandleName getName() {
        return HandleName.SKYTONE_UPDATE_CHECK;
    }

    // The returned task is completed only from within the observer or the dialog; it never
    // completes on its own.
    private AsyncTasks<EntranceResult> observeUpdate(EventViewModel viewModel) {
        AsyncTasks<EntranceResult> resultTask = new AsyncTasks<>();
        Observer observer = (observable, object) -> {
            onUpdateAction(resultTask, viewModel, observable, object);
        };
        // The observer is registered before the dismiss event fires, so notifications posted after
        // that event reach this handler.
        UIObservable.getInstance().addObserver(observer);
        viewModel.getDismissEvent().call();

        // Removing the observer on completion stops later notifications from touching a finished
        // task or showing another dialog.
        resultTask.addCompleteListener((ValueConsumer<AsyncTasks.TaskResult>) v -> { removeUpdateObserver(observer, v); });

        return resultTask;
    }

    private void onUpdateAction(AsyncTasks<EntranceResult> resultTask, EventViewModel viewModel,
        Observable observable, Object object) {
        // The cast assumes every UIObservable notification carries a NotifyUIActionHolder. Any other object throws
        // ClassCastException.
        NotifyUIActionHolder event = (NotifyUIActionHolder) object;
        Logger2.debug(TAG, "update action: " + event.getAction());
        // Actions other than the two handled ones are ignored and leave the task pending until a
        // later notification.
        switch (event.getAction()) {
            case GOTO_NEXT_VIEW:
                resultTask.complete(0, EntranceResult.PASS);
                break;
            case SHOW_UPGRADE_TIP_DIALOG:
                // Only the negative button of the dialog calls this callback; the positive button
                // leaves the task for a later notification to complete.
                showUpgradeTipDialog(viewModel, result -> finishWith(resultTask, result));
                break;
            default:
                break;
        }
    }

    private static void removeUpdateObserver(Observer observer, AsyncTasks.TaskResult v) {
        UIObservable.getInstance().deleteObserver(observer);
    }

    private static void finishWith(AsyncTasks<EntranceResult> task, EntranceResult result) {
        task.complete(0, result);
    }

    // The dialog cannot be canceled with back, so it ends only through one of its buttons.
    private void showUpgradeTipDialog(EventViewModel viewModel, ResultCallback10<EntranceResult> callback) {
        SimpleDialog2 dialog = new SimpleDialog2().setTitleRes(R.string.upgrade_service_tip_title_new)
            .setMessageRes(R.string.upgrade_service_tip_msg)
            .setNegativeTextRes(R.string.common_cancel)
            .setPositiveTextRes(R.string.common_accept)
            .setCancelable(false);

        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "dialog onPositive click");
                // Accepting turns the service switch on and fires the dismiss event again without
                // completing the task, so the flow then waits for a following notification such as
                // GOTO_NEXT_VIEW.
                SwitchManager.get().setSwitch(true, AppSwitchType.SERVERABILITY);
                viewModel.getDismissEvent().call();
                return super.shouldDismiss();
            }
        });
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(TAG, "dialog onNegative click");
                // Declining completes the task with EXIT_APP through finishWith, and that
                // completion also removes the observer.
                callback.call(EntranceResult.EXIT_APP);
                return super.shouldDismiss();
            }
        });

        viewModel.show(dialog);
    }
}
