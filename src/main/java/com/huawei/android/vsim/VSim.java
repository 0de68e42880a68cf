package com.huawei.android.vsim;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;

/**
 * Entry point of the older code to the virtual SIM: the same facade as VSimManager2, to which
 * every member delegates.
 */
public final class VSim {
    private VSim() {
    }

    /**
     * Starts the vSIM initialisation unless it is done or running.
     */
    public static void init() {
        if (!VSimManager2.getInstance().isAvailable()) {
            VSimManager2.getInstance().initVSim();
        }
    }

    /**
     * Same as init: callers make sure the vSIM is initialised before they use the API.
     */
    public static void checkInit() {
        init();
    }

    /**
     * @return the vSIM API
     */
    public static SwitchHandler getApi() {
        return VSimManager2.getApi2();
    }

    /**
     * @return the vSIM initialisation service
     */
    public static VSimServiceApi get() {
        return VSimManager2.getVSimInitService();
    }
}
