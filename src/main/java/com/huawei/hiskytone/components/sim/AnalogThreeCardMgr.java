/*
 * Gives one shared access point to the platform capability value and to the analog SIM mode switch
 * of the VSim API, logging each result under the A3CardM tag. The capability is fetched from
 * ApInterface on first use and reused afterwards. The sim mode getter and setter go straight to
 * VSim after VSim.checkInit.
 */
package com.huawei.hiskytone.components.sim;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger;

public class AnalogThreeCardMgr {
    private static AnalogThreeCardMgr instance = null;
    /**
     * -1 means the value has not been fetched yet; any other value is kept and returned by later
     * calls.
     */
    private int platformCapability = -1;

    public static AnalogThreeCardMgr getInstance() {
        synchronized (AnalogThreeCardMgr.class) {
            if (instance == null) {
                instance = new AnalogThreeCardMgr();
            }
            return instance;
        }
    }

    public int getPlatformCapability() {
        if (platformCapability == -1) {
            platformCapability = ApInterface.getInterface().createInterface();
        }
        Logger.buildHeader("A3CardM", "getVSimPlatformCapability:" + platformCapability);
        return platformCapability;
    }

    public boolean getSimMode() {
        VSim.checkInit();
        boolean result = VSim.getApi().getAnalogSimMode();
        Logger.buildHeader("A3CardM", "getSimMode:" + result);
        return result;
    }

    public boolean setSimMode(boolean p) {
        VSim.checkInit();
        boolean result = VSim.getApi().setAnalogSimMode(p);
        Logger.buildHeader("A3CardM", "setSimMode p:" + p + " r:" + result);
        return result;
    }
}
