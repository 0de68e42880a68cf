/*
 * Concrete IPC response with no fields of its own, made parcelable through an AutoParcelable
 * creator bound to this class.
 */
package com.huawei.appgallery.agd.internal.framework.ipc.transport.data;

import android.os.Parcelable;

import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;

/**
 * 目前用于不需要原型返回数据的方法
 */
public class DefaultIPCResponse extends BaseIPCResponse {

    /**
     * Android finds this static CREATOR by name when rebuilding the object from a Parcel.
     */
    public static final Parcelable.Creator<DefaultIPCResponse> CREATOR = new
            AutoParcelable.AutoParcelableCreator<>(DefaultIPCResponse.class);
}
