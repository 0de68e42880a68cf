/*
 * Runs as an entrance check that stops the user when the service package cannot run normally. It
 * first asks whether the package's service is blocked, and only if it is not, whether auto-start
 * is forbidden for a fixed set of its components. Either condition shows a non-cancelable dialog
 * whose returned task stays pending until a button is pressed, and every button ends in EXIT_APP.
 * When neither condition holds, the check passes at once.
 */
package com.huawei.hiskytone.entrance.handler;

import android.content.ComponentName;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hms.network.networkkit.api.EventHolder;

/**
 * 应用环境检测
 */
@Flavors({ @HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = EntranceHandler.class)
public class AppEnvironmentCheckHandler implements EntranceHandler{
    private static final String TAG = "Entrance-SkyToneAppEnvironmentCheckHandler";

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder eventHolder, EventViewModel viewModel,
        EntranceResult entranceResult) {
        // The event holder and the incoming result are ignored, so this check behaves the same for
        // every entrance event.
        return checkEnvironment(viewModel);
    }

    @Override
    public HandleName getName() {
        return HandleName.SKYTONE_ENVIRONMENT_CHECK;
    }

    // Checks run in a fixed order: a blocked package returns early, so the auto-start check runs
    // only for a package that is not blocked.
    private AsyncTasks<EntranceResult> checkEnvironment(EventViewModel viewModel) {
        String packageName = "com.huawei.skytone";

        if (PackageUtils2.isServiceBlocked(ApplicationContextHolder.getContext(), packageName)) {
            Logger2.info(TAG, "ServiceBlocked");
            return showServiceBlockedDialog(viewModel);
        }

        // These are the package's receiver, service and provider components that the auto-start
        // query inspects; adding or removing one changes which components are checked.
        ArrayList<ComponentName> components = new ArrayList<>();
        components.add(new ComponentName(packageName, "com.huawei.hiskytone.vsim.receiver.VSimBroadcastReceiver"));
        components.add(new ComponentName(packageName, "com.huawei.android.vsim.service.VSimService"));
        components.add(new ComponentName(packageName, "com.huawei.android.vsim.cache.database.ProductProvider"));

        // The extra lower-version receiver is only checked on releases before Android 7.0, where
        // SysUtils reports the device as older than Nougat.
        if (!SysUtils.isAtLeastNougat()) {
            components.add(new ComponentName(packageName,
                "com.huawei.android.vsim.receiver.VSimLowerNBroadcastReceiver"));
        }

        if (PackageUtils2.isServiceAutoStartForbidden(ApplicationContextHolder.getContext(), components)) {
            Logger2.info(TAG, "ServiceAutoStartForbidden");
            return showAutostartForbiddenDialog(viewModel);
        }
        // Reached only when both checks are clear, so the result is already complete and no UI is
        // shown.
        return AsyncTasks.completed(EntranceResult.PASS);
    }

    // The dialog cannot be dismissed by back or by touching outside, so the task completes only
    // through one of the two buttons, and both of them complete it with EXIT_APP.
    private AsyncTasks<EntranceResult> showServiceBlockedDialog(ViewModelEx viewModel) {
        AsyncTasks<EntranceResult> resultTask = new AsyncTasks<>();

        SimpleDialog2 dialog = new SimpleDialog2().setMessageRes(R.string.is_service_blocked_new)
                .setPositiveTextRes(R.string.to_enable)
                .setNegativeTextRes(R.string.dialog_cancel)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // The settings page for the package is launched before the task completes, so the
                // app can exit while the user changes the setting there.
                viewModel.launcher().with(SettingsIntents.appDetailsIntent("com.huawei.skytone")).launch();
                resultTask.complete(0, EntranceResult.EXIT_APP);
                return super.shouldDismiss();
            }
        });
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                resultTask.complete(0, EntranceResult.EXIT_APP);
                return super.shouldDismiss();
            }
        });
        viewModel.show(dialog);

        // The task is returned still pending; the caller waits until a button completes it.
        return resultTask;
    }

    // There is a single acknowledge button, so this path can only end with EXIT_APP.
    private AsyncTasks<EntranceResult> showAutostartForbiddenDialog(ViewModelEx viewModel) {
        AsyncTasks<EntranceResult> resultTask = new AsyncTasks<>();

        SimpleDialog2 dialog = new SimpleDialog2().setMessageRes(R.string.is_service_autostart_forbidden_new)
                .setPositiveTextRes(R.string.ok_iknow)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                resultTask.complete(0, EntranceResult.EXIT_APP);
                return super.shouldDismiss();
            }
        });

        viewModel.show(dialog);
        return resultTask;
    }
}
