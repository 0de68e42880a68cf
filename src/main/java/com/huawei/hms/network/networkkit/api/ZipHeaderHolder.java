package com.huawei.hms.network.networkkit.api;

import net.lingala.zip4j.headers.HeaderSignature;

/**
 * define header holder base class
 * support signature hold feature
 *
 */
public abstract class ZipHeaderHolder {

    /**
     * Stays null until setSignature is called.
     */
    private HeaderSignature signature;   // header 数据签名

    public HeaderSignature getSignature() {
        return signature;
    }

    public void setSignature(HeaderSignature signature) {
        this.signature = signature;
    }

}
