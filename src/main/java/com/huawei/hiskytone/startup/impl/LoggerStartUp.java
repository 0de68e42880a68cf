/*
 * Sets up the app logger early in startup, writing log files under the app's files directory.
 * initialize2 resolves that directory, then builds a LogConfig at info level from the region,
 * device id, server code, version name and time zone. It attaches crash handling and finally
 * passes the config to Logger2.init with a FilePrinter. Outside the online environment, crashes go
 * through the LogConfig crash listener. In the online environment, the handler object passed to
 * a.x builds a CrashInfo from each throwable and registers it as a sink instead.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Application;

import com.huawei.hiskytone.base.common.log.FilePrinter;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.CrashInfo;
import com.huawei.hms.network.networkkit.api.LogConfig;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.AppInstallUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 程序初始化最前初始化日志文件 不特指Pass日志
 *
 */
@StartConfigure(process = "com.huawei.hiskytone", checkUserUnLock = true)
public final class LoggerStartUp implements AppInitializer {
    private static final String logTag = "LoggerStartUp";

    /**
     * Maps the configured server type to a one-letter code, for example TEST gives "T"; a type
     * outside the four keys, or a null type, gets null from the map.
     */
    private String getServerCode() {
        return new HashMap<VSimContext.ServerType, String>() {
            private static final long serialVersionUID = 8483180091617226360L;

            {
                put(VSimContext.ServerType.ONLINE, "O");
                put(VSimContext.ServerType.TEST, "T");
                put(VSimContext.ServerType.DEV, "D");
                put(VSimContext.ServerType.SAFE_TEST, "S");
            }
        }.get(VSimContext.getInstance().getServerType());
    }


    /**
     * Crash listener used outside the online environment: the crash info is handed straight to the
     * log manager's sink registration.
     */
    private static void reportCrash(CrashInfo crashInfo) {
        AppLogManager.get().registerSink(crashInfo);
    }

    @Override
    public void initialize2(Application application) {
        Logger2.debug(logTag, "startup");
        File fileDir = application.getFilesDir();
        // Stays empty when the files directory is null or its canonical path throws, and the log
        // directory is then set to the empty string.
        String destPath = "";
        if (fileDir != null) {
            try {
                destPath = fileDir.getCanonicalPath();
            } catch (IOException e) {
                Logger2.error(logTag, "initLogger IOException");
            }
        } else {
            Logger2.warn(logTag, "initLogger error,fileDir is null.");
        }
        boolean isOnline = VSimContext.getInstance().isOnline();
        final LogConfig logConfig = new LogConfig().setAppName("SkyTone-" + VSimContext.getInstance().getRegion())
            .setDeviceId(AppInstallUtils.getDeviceId())
            .setServerCode(getServerCode())
            .setVersionName(PackageUtils2.getAppVersionName())
            .setLogDir(destPath)
            .setLogLevel(Logger2.parseLevel("info"))
            .setTimeZone(TimeZone.getDefault().getID());
        if (!isOnline) {
            logConfig.setCrashListener(crashInfo -> reportCrash(crashInfo));
        } else {
            // Both overrides of the handler log the event and print the stack trace only when
            // debug logging is on. Each then registers a CrashInfo built with the same logConfig,
            // one for the current thread and one for the thread it is given.
            com.huawei.secure.android.common.activity.protect.a.x(application,
                new com.huawei.secure.android.common.activity.protect.b() {
                @Override
                protected void b(Throwable throwable) {
                    Logger2.info(logTag, "onBandageExceptionHappened() ");
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(logTag, "onBandageExceptionHappened() Throwable:"
                            + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                    // This override receives no thread, so the current thread is recorded.
                    CrashInfo crashInfo = CrashInfo.fromThrowable(Thread.currentThread(), throwable, logConfig);
                    AppLogManager.get().registerSink(crashInfo);
                }

                @Override
                protected void c(Thread thread, Throwable throwable) {
                    Logger2.info(logTag, "onUncaughtExceptionHappened() ");
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(logTag, "onUncaughtExceptionHappened() Throwable:"
                            + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                    CrashInfo crashInfo = CrashInfo.fromThrowable(thread, throwable, logConfig);
                    AppLogManager.get().registerSink(crashInfo);
                }
            });
        }
        // Runs after crash handling is attached, so when not online the config given here already
        // carries the crash listener.
        Logger2.init(logConfig, new FilePrinter());
    }

}
