/*
 * IPC request that asks for the install referrer of one package. The caller sets the package name,
 * and getMethod supplies the fixed method string that routes the request.
 */
package com.huawei.appmarket.service.externalservice.distribution.referrer.request;

import android.os.Parcelable;

import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCRequest;
import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.agd.internal.support.parcelable.EnableAutoParcel;

public class QueryReferrerIPCRequest extends BaseIPCRequest {
    public static final Parcelable.Creator<QueryReferrerIPCRequest> CREATOR = new AutoParcelable.a<>(QueryReferrerIPCRequest.class);
    @EnableAutoParcel(ˊ = 1)
    private String mPackageName;

    @Override // com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCRequest
    public String getMethod() {
        return "method.getInstallReferred";
    }

    /**
     * The name is stored as given, with no check, so null or empty values pass through.
     */
    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
}
