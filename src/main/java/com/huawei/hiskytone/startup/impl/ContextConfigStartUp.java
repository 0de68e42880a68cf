/*
 * Hands the application to the shared context helpers, then gives Hive a configuration with remote
 * service disabled and logs virtual SIM support.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Application;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.startup.interfaces.IStartup;
import com.huawei.hive.core.Hive;
import com.huawei.hive.core.config.HiveConfig;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Context Configuration Initialization
 */
public class ContextConfigStartUp implements IStartup, AppInitializer {
    private static final String TAG = "ContextConfigStartUp";
    @Override
    public void initialize2(Application app) {
        // Both entry points share this one sequence.
        startup2(app);
    }

    @Override
    public void startup2(Application app) {
        Logger.info(TAG, "startup");
        ContextUtils.init(app);
        VSimContext.getInstance().init(app);
        // A fresh config is built on each call, with remote service turned off.
        Hive.INST.refreshConfig(new HiveConfig.Builder().setEnableRemoteService(false).build());
        // Support is read only after the context init above has run.
        Logger.info(TAG, "isSupportVSim:" + VSimContext.getInstance().isVSimSupported());
    }
}
