/*
 * Opens notification entrances. canHandle finds the first ServiceHub TargetSelector matching the
 * holder's action and stores it in the targetGetter field. launch depends on that field, so
 * canHandle must run first on the same instance. The oversea prediction action is posted to the
 * dialog event and returns LAUNCHED at once. Other actions run launchTarget on a dedicated pool,
 * where the stored selector creates a target wrapped in a CLEAR_TOP launcher. After that step the
 * notification is reported, whatever the result.
 */
package com.huawei.hiskytone.entrance.launcher;

import android.content.Intent;
import android.util.Pair;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.BundleArgs;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.OverPredicationExtraData;
import com.huawei.hms.network.networkkit.api.PresetNotifyReporter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TargetSelector;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.core.ServiceHub;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Optional;
import java.util.concurrent.Executor;

/**
 * 通知类入口的跳转实现
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = EntranceLauncher.class)
public class OverseaPredicationLauncher implements EntranceLauncher {
    // Dispatches notification actions to the first TargetSelector from ServiceHub that accepts the
    // action; the oversea prediction action is instead handed to the view model as a dialog.
    private static final String LOG_TAG = "SkyToneNotifyLauncher";

    // Pool built with 5 and 5, so launchTarget calls from concurrent notifications run off the
    // caller's thread.
    private static final Executor EXECUTOR = new AbstractThreadPool(5, 5,
        LOG_TAG);

    // Written by canHandle and read later by launchTarget on a pool thread; null means no selector
    // matched.
    private TargetSelector targetGetter;

    private static boolean isTargetAccepted(String action, TargetSelector targetGetter) {
        return targetGetter.matches(action);
    }

    // Order of the ServiceHub stream decides the winner when several selectors match the same
    // action.
    private static Optional findTargetGetter(String action) {
        return ServiceHub.streamOf(TargetSelector.class)
            .filter(t -> isTargetAccepted(action, t))
            .findFirst();
    }

    private static Object invokeTargetGetter(String action, BundleArgs extra, EventHolder holder,
        EventViewModel eventViewModel, TargetSelector targetGetter) {
        return targetGetter.createTarget(action, extra, holder, eventViewModel);
    }

    private static Launcher buildLauncher(EventViewModel eventViewModel, Object target) {
        return eventViewModel.launcher()
            .target(target)
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private Pair launchTarget(String action, BundleArgs extra, EventHolder holder,
        EventViewModel eventViewModel) throws Exception {
        Logger2.debug(LOG_TAG, "launch targetGetter=" + targetGetter);
        // A null selector or a null target from the selector makes toResult receive null instead
        // of a launcher.
        return EntranceLauncher.toResult(Optional.ofNullable(targetGetter)
            .map(it -> invokeTargetGetter(action, extra, holder, eventViewModel, it))
            .map(it -> buildLauncher(eventViewModel, it))
            .orElse(null));
    }

    @Override
    public boolean canHandle(EventHolder holder) {
        // A null holder or null action leaves targetGetter null, so canHandle returns false.
        this.targetGetter = (TargetSelector) Optional.ofNullable(holder)
            .map(EventHolder::getAction)
            .flatMap(OverseaPredicationLauncher::findTargetGetter)
            .orElse(null);
        return targetGetter != null;
    }

    // Returns the task result unchanged; the report is made after launchTarget, whatever its
    // outcome.
    private static AsyncTasks.TaskResult recordEntrance(EventHolder holder, AsyncTasks.TaskResult it) {
        PresetNotifyReporter.reportNotify(holder);
        return it;
    }

    @Override
    public AsyncTasks<Pair<EntranceResult, Launcher>> launch(EventHolder holder, EventViewModel eventViewModel) {
        String action = holder.getAction();
        BundleArgs extra = holder.getExtras();
        // Parsed before the action check, but only the oversea prediction branch uses it.
        OverPredicationExtraData notifyExtra = BundleParser.parse(extra, OverPredicationExtraData.class);
        // equalsNullSafe keeps a null action out of the dialog branch.
        if (StringUtils3.equalsNullSafe(action, "com.huawei.skytone.ACTION_OVERSEA_PREDICATION")) {
            // postValue lets the dialog event be set from any thread; the returned LAUNCHED with a
            // null launcher means no page is started here.
            eventViewModel.getDialogEvent().postValue(notifyExtra);
            return AsyncTasks.completed(new Pair<>(EntranceResult.LAUNCHED, null));
        }

        return AsyncTasks.callAsync(() -> launchTarget(action, extra, holder, eventViewModel), EXECUTOR)
            .mapResult(it -> recordEntrance(holder, it));
    }
}
