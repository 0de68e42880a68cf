/*
 * Abstract parcelable base for IPC requests: subclasses name the remote method via getMethod, and
 * each request carries the caller's package in mediaPkg.
 */
package com.huawei.appgallery.agd.internal.framework.ipc.transport.data;

import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;

public abstract class BaseIPCRequest extends AutoParcelable {

    private String mediaPkg;

    /**
     * Remote method this request targets, supplied by each subclass.
     */
    public abstract String getMethod();

    /**
     * set 调用方的包名
     * @param mediaPkg 包名
     */
    public void setMediaPkg(String mediaPkg) {
        this.mediaPkg = mediaPkg;
    }

    public String getMediaPkg() {
        return this.mediaPkg;
    }
}
