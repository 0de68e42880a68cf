/*
 * A single enum instance that answers whether the current network is the master one by delegating
 * to an interface supplied through init. Until init is called, a built-in default implementation
 * answers false and logs that no interface has been set.
 */
package com.huawei.hiskytone.base.common.util;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 判断当前网络是否为master的单例，判断逻辑由外部通过init设置的接口提供
 */
public enum MasterNetworkProcessor {
    /**
     * 唯一实例
     */
    INST;

    private static final String TAG = "MasterNetworkProcessor";
    /**
     * Shared by every caller of INST and replaced by init. Passing null to init makes
     * isMasterNetWork throw a NullPointerException.
     */
    private MasterNetworkInterface networkInterface = new NullInterface();

    /**
     * 设置master的判断接口
     *
     * @param networkInterface 接口
     */
    public void init(MasterNetworkInterface networkInterface) {
        setNetworkInterface(networkInterface);
    }

    private void setNetworkInterface(MasterNetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
    }

    /**
     * 判断当前网络是否为master
     *
     * @return true为master
     */
    public boolean isMasterNetWork() {
        // Returns whatever the current interface returns, with no caching.
        return networkInterface.isMaster();
    }

    /**
     * master网络判断接口
     */
    public interface MasterNetworkInterface {
        /**
         * 当前网络是否为master
         *
         * @return true为master
         */
        boolean isMaster();
    }

    static class NullInterface implements MasterNetworkInterface {
        private NullInterface() {}

        @Override
        public boolean isMaster() {
            Logger.debug(TAG, "Null interface. Return false.");
            return false;
        }
    }
}
