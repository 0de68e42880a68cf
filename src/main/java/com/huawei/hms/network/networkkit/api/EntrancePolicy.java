/*
 * Contract for entrance handlers: isApplicable picks a policy for an event, and handle runs it
 * asynchronously to yield a result paired with a launcher. The static helpers read the event id
 * and deep link, tolerating null, and wrap a launcher as a PASS result.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Pair;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.Optional;

public interface EntrancePolicy {

    /**
     * Returns null both when the holder is null and when it has no id.
     */
    static String getEventId(EventHolder eventHolder) {
        return Optional.ofNullable(eventHolder)
                .map(EventHolder::getEvaId)
                .orElse(null);
    }

    static Pair<EntranceResult, Launcher> passThrough(Launcher launcher) {
        return Pair.create(EntranceResult.PASS, launcher);
    }

    static DeepLink getDeepLink(EventHolder eventHolder) {
        return Optional.ofNullable(eventHolder)
                .map(EventHolder::getDeepLink)
                .orElse(null);
    }

    boolean isApplicable(EventHolder eventHolder);

    AsyncTasks<Pair<EntranceResult, Launcher>> handle(EventHolder eventHolder, EventViewModel eventViewModel);
}
