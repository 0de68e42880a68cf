/*
 * Response to a download task operation, sent across IPC and rebuilt from a Parcel by the
 * AutoParcelable CREATOR. It carries one int result, whose named values are 0 for success and -1
 * for failure.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.response;

import android.os.Parcelable;

import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCResponse;
import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.agd.internal.support.parcelable.EnableAutoParcel;

public class TaskOperationResponse extends BaseIPCResponse {
    public static final Parcelable.Creator<TaskOperationResponse> CREATOR = new AutoParcelable.a<>(TaskOperationResponse.class);
    public static final int OPERATION_RESULT_FAILED = -1;
    public static final int OPERATION_RESULT_SUCCESS = 0;
    @EnableAutoParcel(ˊ = 1)
    private int mResult;

    /**
     * An int field defaults to 0, so a response whose result was never set reads as
     * OPERATION_RESULT_SUCCESS.
     */
    public int getResult() {
        return this.mResult;
    }
}
