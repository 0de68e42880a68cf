/*
 * Immutable holder of three version numbers, for the modem, fw and tee parts; all three are set
 * once in the constructor and only read afterwards.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 平台支持的VSim版本：modem、fw、tee三部分。
 */
public class PlatformSupportVer {
    private final int modem;

    private final int fw;

    private final int tee;

    public PlatformSupportVer(int modem, int fw, int tee) {
        this.modem = modem;
        this.fw = fw;
        this.tee = tee;
    }

    public int getFw() {
        return fw;
    }

    public int getModem() {
        return modem;
    }

    public int getTee() {
        return tee;
    }
}
