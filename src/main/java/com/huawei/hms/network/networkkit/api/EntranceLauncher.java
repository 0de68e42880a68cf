/*
 * Contract for launchers that turn an entrance event into a target. canHandle decides whether this
 * launcher takes the event, and launch answers asynchronously with an entrance result and a
 * Launcher to run. The static helpers guard against a null holder when reading its action and deep
 * link, and wrap a Launcher as a PASS result.
 */
package com.huawei.hms.network.networkkit.api;

import android.util.Pair;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * Service group of the entrance launchers: when the entrance checks pass, the entrance screen
 * takes the first launcher that can handle the event and lets it open the target.
 */
public interface EntranceLauncher {
    /**
     * Gets the action of the event.
     *
     * @param holder the event, may be null
     * @return the action, or null when there is no event
     */
    static String getAction(EventHolder holder) {
        // Returns null both when there is no holder and when the holder's own action is null.
        return holder == null ? null : holder.getAction();
    }

    /**
     * Gets the deep link of the event.
     *
     * @param holder the event, may be null
     * @return the deep link, or null when there is none
     */
    static DeepLink getDeepLink(EventHolder holder) {
        return holder == null ? null : holder.getDeepLink();
    }

    /**
     * Wraps a launcher as a passed entrance result; a null launcher leads to the home screen.
     *
     * @param launcher the launcher of the target, may be null
     * @return the result
     */
    static Pair<EntranceResult, Launcher> toResult(Launcher launcher) {
        // Always pairs the launcher with PASS, even when launcher is null, because Pair accepts a
        // null second element.
        return new Pair<>(EntranceResult.PASS, launcher);
    }

    /**
     * Whether this launcher handles the event.
     *
     * @param holder the event
     * @return true when handled here
     */
    boolean canHandle(EventHolder holder);

    /**
     * Launches the target of the event.
     *
     * @param holder the event
     * @param eventViewModel view model of the entrance screen
     * @return the entrance result and the launcher to run
     */
    AsyncTasks<Pair<EntranceResult, Launcher>> launch(EventHolder holder, EventViewModel eventViewModel);
}
