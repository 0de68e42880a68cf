/*
 * Holds process-wide runtime facts in one eagerly created instance: whether VSIM can be used on
 * this device and the name of the current process. Both fields keep their defaults, false and
 * null, until init is called with a context, so any reader must run after init.
 */
package com.huawei.hiskytone.context;

import android.content.Context;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ProcessUtils;

/**
 * Collection of runtime context
 *
 */
public class RunTimeContext {
    // Singleton instance
    private static final RunTimeContext instance = new RunTimeContext();
    /**
     * True only when the platform interface reports VSIM support and the "com.huawei.skytone"
     * package is both installed and enabled; false before init.
     */
    private boolean vsimSupported;
    private String processName;

    public boolean isVsimSupported() {
        return vsimSupported;
    }

    public String getProcessName() {
        return processName;
    }

    private RunTimeContext() {
    }

    /**
     * Get the singleton instance of {@link RunTimeContext}
     *
     * @return the singleton instance
     */
    public static RunTimeContext getInstance() {
        return instance;
    }

    /**
     * Initialize application context
     *
     * @param context Application context
     */
    public void init(Context context) {
        initVsimSupport(context);
        processName = ProcessUtils.getProcessName(context);
    }

    private void initVsimSupport(Context context) {
        Logger.info("RunTimeContext", "BuildConfig Support VSIM: true");
        // The && chain short-circuits, so the package checks run only after the platform check
        // passes, and the enabled check only for an installed package.
        vsimSupported = ApInterface.getInstance().isVsimSupported() && PackageUtils.isInstalled(context, "com.huawei.skytone") && PackageUtils
            .isEnabled(context, "com.huawei.skytone");
    }
}
