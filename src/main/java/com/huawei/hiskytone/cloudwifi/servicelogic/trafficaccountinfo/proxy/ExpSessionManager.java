/*
 * Forwards session lookup and clearing to one ExpSessionMgrInterface implementation registered at
 * runtime, behind a single lazily created shared instance. Until setImpl is called, getSessionInfo
 * returns null and clearSession does nothing; setImpl(null) returns to that state.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.proxy;

import com.huawei.hiskytone.base.service.serverinterface.been.ExpSessionInfo;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 管理会话接口
 *
 */
public final class ExpSessionManager implements ExpSessionMgrInterface {
    private static final String TAG = "ExpSessionManager";
    private static ExpSessionManager instance = null;
    private ExpSessionMgrInterface impl;

    private ExpSessionManager() {
    }

    public static ExpSessionManager getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (ExpSessionManager.class) {
            if (instance == null) {
                instance = new ExpSessionManager();
            }

            return instance;
        }
    }

    public void setImpl(ExpSessionMgrInterface esmi) {
        Logger.i(TAG, "set impl");
        this.impl = esmi;
    }

    /**
     * 取得会话
     */
    @Override
    public ExpSessionInfo getSessionInfo() {
        return this.impl != null ? this.impl.getSessionInfo() : null;
    }

    /**
     * 清除会话
     */
    @Override
    public void clearSession() {
        if (this.impl != null) {
            this.impl.clearSession();
        }
    }
}
