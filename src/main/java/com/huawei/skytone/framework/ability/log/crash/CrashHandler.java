/*
 * Hooks into uncaught-exception handling. Construction saves the previous default handler and
 * installs this one in its place. Each uncaught exception is first passed to the settings' crash
 * callback as a CrashMessage, then handed on to the saved handler.
 */
package com.huawei.skytone.framework.ability.log.crash;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final LogSettings settings;

    /**
     * Constructing a second one chains handlers, because the second saves the first as its
     * previous handler.
     */
    public CrashHandler(@NonNull LogSettings settings) {
        // Get default Exception Handler
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Set new Exception Handler
        Thread.setDefaultUncaughtExceptionHandler(this);

        // Save configuration parameters
        this.settings = settings;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {

        this.notifyCrash(thread, throwable);

        // Handing on to the earlier handler keeps its normal crash behaviour. If none was saved,
        // only the callback runs.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }

    }

    private void notifyCrash(@NonNull Thread thread, @NonNull Throwable throwable) {
        Action1<CrashMessage> crashCallback = this.settings.getCrashCallback();
        if (crashCallback != null) {
            CrashMessage crash = CrashMessage.create(thread, throwable, settings);
            crashCallback.perform(crash);
        }
    }

}
