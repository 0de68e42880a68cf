/*
 * Entrance handler for the China and Southeast Asia flavors. For deep links with the "skytone"
 * schema that do not come from the SkyTone dialog, it initializes the VSim, may activate it, and
 * then lets the entrance pass. handle chains initVSim, autoActivate and passResult. autoActivate
 * uses isAutoActivateNeeded to decide whether activateVSimAsync runs, and attaches reporting to
 * the activation task. activateVSimAsync shows a progress dialog, which onActivateCompleted
 * dismisses after a toast of the result code.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.controller.task.ActivateVSimSubTask;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Optional;

/**
 * Entrance handler that activates the VSim automatically for SkyTone entrances.
 *
 */
@HubService(group = EntranceHandler.class)
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA),
})
public class VSimAutoActiveEntranceHandler implements EntranceHandler {
    private static final String TAG = "Entrance-SkyToneVSimAutoActiveHandler";
    // Resolves to 0 when the VSim is already active and to 90000 without a network, with no dialog
    // or toast in either case. Otherwise it shows a non-cancelable progress dialog and starts
    // activation; onActivateCompleted closes the dialog when the task's result is mapped.
    private AsyncTasks<Integer> activateVSimAsync(EventViewModel eventViewModel) {
        Logger2.info(TAG, "activateVSimAsync sync begin.");
        if (VSimManager2.getVSimApiService().isVSimActivate()) {
            return AsyncTasks.completed(0);
        }
        // Activation needs a network connection.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "Unavailable network");
            return AsyncTasks.completed(90000);
        }
        final ProgressDialogBuilder progressDialogBuilder = new ProgressDialogBuilder().setTitleRes(R.string.oiis_openning_tips_global_traffic)
                .setCancelable(false);
        eventViewModel.show(progressDialogBuilder);

        // mapResult passes the result through unchanged, so callers see the raw activation code.
        return ActivateVSimSubTask.getInstance().startActivate().mapResult(result -> onActivateCompleted(progressDialogBuilder, result));
    }

    private void reportActivation(EventHolder eventHolder, boolean isSuccess) {
        Logger2.debug(TAG, "activateVSimLog");
        Logger2.info(TAG, "activateVSimSuc");
        // The same 1 or 0 is sent as both status arguments, keyed by the event's evaId.
        OrderManageReport.reportActivateVSimStatus(eventHolder.getEvaId(), isSuccess ? 1 : 0, isSuccess ? 1 : 0);
    }

    private boolean isSkyToneChannel(EventHolder eventHolder) {
        // A null holder, deep link or schema yields false; the schema must equal "skytone"
        // exactly, including case.
        return Optional.ofNullable(eventHolder).map(EventHolder::getDeepLink)
                .map(DeepLink::getSchema).map("skytone"::equals).orElse(false);
    }

    private boolean isFromSkyToneDialog(EventHolder eventHolder) {
        return Optional.ofNullable(eventHolder).map(EventHolder::getDeepLink)
                .map(deepLink -> isSkyToneDialogData(deepLink)).orElse(false);
    }

    // Network errors are checked before success, so any code the utility classes treat as a
    // network error gets the generic failure toast.
    private void showActivateResult(int code) {
        // Common errors get a generic failure toast. Any other non-zero code is shown in brackets
        // after the failure text, e.g. "(10008)".
        if (ErrorCodeUtils.isNetworkError(code)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.oiis_open_failed));
        } else if (code == 0) {
            ToastUtils.showShortResToast(R.string.oiis_open_success_new);
        } else {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.oiis_open_fail_new) + " (" + code + ")");
        }
    }

    private AsyncTasks.TaskResult onActivateCompleted(ProgressDialogBuilder progressDialogBuilder, AsyncTasks.TaskResult result) {
        // -1 is the fallback code when the result carries no integer.
        int code = CallResults.getIntegerResult(result, -1);
        Logger2.debug(TAG, "activateVSimAsync code = " + code);
        showActivateResult(code);
        // Dismissing after the toast closes the dialog opened in activateVSimAsync; this is the
        // only place it is dismissed.
        progressDialogBuilder.dismiss();
        return result;
    }

    private static Boolean isSkyToneDialogData(DeepLink deepLink) {
        // A missing or non-numeric value becomes 0, which never matches the dialog pair.
        int channel = StringUtils3.toIntOrDefault(deepLink.getChannel(), 0);
        int activityType = StringUtils3.toIntOrDefault(deepLink.getActivityType(), 0);
        // Channel 9 with activity type 11 marks an entrance from the SkyTone dialog.
        boolean fromSkyTonDialog = channel == 9 && activityType == 11;
        Logger2.info(TAG, "EntranceData, activityType " + activityType + ", channel: "
                + channel + ",fromSkyTonDialog:" + fromSkyTonDialog);
        return fromSkyTonDialog;
    }

    // Runs for every activation outcome. The early 0 for an already active VSim is reported as
    // success, and 90000 for no network as failure. The account-state report follows whatever the
    // code.
    private void onAutoActivateResult(EventHolder eventHolder, AsyncTasks.TaskResult result) {
        int code = CallResults.getIntegerResult(result, -1);
        Logger2.debug(TAG, "Auto active VSim result = " + code);
        reportActivation(eventHolder, (code == 0));
        OrderManageReport.reportAccountStateSuccess(eventHolder.getEvaId());
    }

    // The initVSim result is not inspected. When activation is not needed, this step resolves to 0
    // with no dialog and no report.
    private AsyncTasks<Integer> autoActivate(EventViewModel eventViewModel, EventHolder eventHolder, AsyncTasks.TaskResult result) {
        if (isAutoActivateNeeded()) {
            AsyncTasks<Integer> activateTask = activateVSimAsync(eventViewModel);
            activateTask.whenComplete(result1 -> onAutoActivateResult(eventHolder, result1));
            return activateTask;
        }
        return AsyncTasks.completed(0);
    }

    // Discards the incoming result, so the chain resolves to PASS whatever the activation code.
    private static AsyncTasks passResult(AsyncTasks.TaskResult result) {
        return AsyncTasks.completed(EntranceResult.PASS);
    }

    @Override
    public boolean isApplicable(EventHolder eventHolder, EntranceResult entranceResult) {
        // entranceResult plays no part in the decision.
        return isSkyToneChannel(eventHolder) && !isFromSkyToneDialog(eventHolder);
    }

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder eventHolder, EventViewModel eventViewModel,
            EntranceResult latestResult) {
        // The steps run in order: VSim initialization finishes before activation is considered,
        // and PASS is produced last.
        return VSimManager2.getInstance().initVSim()
                .thenCompose(result -> autoActivate(eventViewModel, eventHolder, result))
                .thenCompose(result -> passResult(result));
    }

    @Override
    public HandleName getName() {
        return HandleName.SKYTONE_VSIM_AUTO_ACTIVE;
    }

    /**
     * Checks whether the current scenario requires automatic vsim activation.
     * No automatic activation is needed when taVer is 5 or 6.
     *
     * @return whether the current scenario needs to be automatically activated.
     */
    public boolean isAutoActivateNeeded() {
        // A missing or non-numeric server TA version becomes 0, which still needs activation. For
        // example, "5" or "6" returns false, while "4" or "7" returns true.
        int taVer = StringUtils3.toIntOrZero(VSimManager2.getApi().getServerTaVersion());
        boolean noNeedAutoActiveVSim = taVer >= 5 && taVer <= 6;
        Logger2.info(TAG, "taVer: " + taVer + ", noNeedAutoActiveVSim= " + noNeedAutoActiveVSim);
        return !noNeedAutoActiveVSim;
    }
}
