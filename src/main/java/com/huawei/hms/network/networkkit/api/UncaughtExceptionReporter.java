/*
 * Installs itself as the default uncaught-exception handler when built and remembers the handler
 * it replaced. Each uncaught exception is reported first and then passed to the previous handler.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.util.function.Consumer;

/**
 * 上报未被捕获的异常，用此类包裹
 *
 */
public final class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final CrashReporter reporter;

    private final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 唯创建此类的时候，才调用Thead.setDefaultUncaughtExceptionHandler()
     * 这个方法，创建后，无需保留引用
     *
     * @param reporter 上报者
     */
    public UncaughtExceptionReporter(@NonNull CrashReporter reporter) {
        // The old handler must be read before this one is installed. In the other order,
        // defaultHandler would be this object and uncaughtException would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.reporter = reporter;
    }

    private void reportCrash(@NonNull Thread t, @NonNull Throwable e) {
        // The consumer is fetched on each crash. When it is null the report is skipped, but the
        // exception is still passed on.
        final Consumer<CrashInfo> reportCallback = reporter.getCrashConsumer();
        if (reportCallback != null) {
            reportCallback.accept(CrashInfo.fromThrowable(t, e, reporter));
        }
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        reportCrash(t, e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
