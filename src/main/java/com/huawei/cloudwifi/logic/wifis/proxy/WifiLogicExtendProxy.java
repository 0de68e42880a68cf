/*
 * Lazily created singleton that forwards the app market task check to an implementation installed
 * at runtime, answering false until one is set.
 */
package com.huawei.cloudwifi.logic.wifis.proxy;

import com.huawei.skytone.framework.ability.log.Logger;

public final class WifiLogicExtendProxy implements WifiLogicExtendInterface {

    private static WifiLogicExtendProxy instance = null;

    private WifiLogicExtendInterface extendInterface;

    private WifiLogicExtendProxy() {
    }

    /**
     * Creation and return both happen under the class lock, so concurrent first calls share one
     * instance.
     */
    public static WifiLogicExtendProxy getInstance() {
        synchronized (WifiLogicExtendProxy.class) {
            if (null == instance) {
                instance = new WifiLogicExtendProxy();
            }
            return instance;
        }
    }

    /**
     * Passing null removes the implementation, restoring the false answer.
     */
    public void setExtendInterface(WifiLogicExtendInterface value) {
        extendInterface = value;
    }

    @Override
    public boolean checkAppMarketTask() {
        if (null == extendInterface) {
            Logger.i("WifiLogicExtendProxy", "no impl, no app market task");
            return false;
        }
        return extendInterface.checkAppMarketTask();
    }

}
