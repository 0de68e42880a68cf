/*
 * Carries domestic traffic settings: a CP version string, a traffic mode string and an
 * ExpSessionInfo session object, each read and written through a plain getter and setter. None of
 * them has a default value, so all three read as null until set.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * 国内流量信息.
 *
 */
public class DomesticInfo implements INonObfuscateable {
    /**
     * CP版本号.
     */
    private String cPVer;

    /**
     * 流量模式.
     */
    private String trafficMode;

    /**
     * 会话信息.
     */
    private ExpSessionInfo expSession;

    public String getCPVer() {
        return cPVer;
    }

    public void setCPVer(String cPVer) {
        this.cPVer = cPVer;
    }

    public String getTrafficMode() {
        return trafficMode;
    }

    public void setTrafficMode(String trafficMode) {
        this.trafficMode = trafficMode;
    }

    public ExpSessionInfo getExpSession() {
        return expSession;
    }

    public void setExpSession(ExpSessionInfo expSession) {
        this.expSession = expSession;
    }
}
