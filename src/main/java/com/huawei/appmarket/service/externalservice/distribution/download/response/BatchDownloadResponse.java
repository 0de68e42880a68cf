/*
 * Response to a batch download call, returned across IPC. It carries one overall int result and a
 * map of int codes keyed by string, one entry per requested item. The named constants give
 * meanings to the codes 0 to 6: 0 means the download started, and 1 to 6 are failure reasons.
 * Instances are rebuilt from a Parcel by the AutoParcelable-based CREATOR.
 */
package com.huawei.appmarket.service.externalservice.distribution.download.response;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.huawei.appgallery.agd.internal.framework.ipc.transport.data.BaseIPCResponse;
import com.huawei.appgallery.agd.internal.support.parcelable.AutoParcelable;
import com.huawei.appgallery.agd.internal.support.parcelable.EnableAutoParcel;

import java.util.HashMap;
import java.util.Map;

public class BatchDownloadResponse extends BaseIPCResponse {
    public static final int DOWNLOAD_FAIL_BY_OTHER_MEDIA = 5;
    public static final int DOWNLOAD_FAIL_CHILD_MODEL = 6;
    public static final int DOWNLOAD_FAIL_HIAPP_LIMIT = 3;
    public static final int DOWNLOAD_FAIL_INFO_ERROR = 4;
    public static final int DOWNLOAD_FAIL_LOCAL_HIGHER_VERSION = 2;
    public static final int DOWNLOAD_FAIL_NOT_ON_SHELF = 1;
    public static final Parcelable.Creator<BatchDownloadResponse> CREATOR = new AutoParcelable.a<>(BatchDownloadResponse.class);
    public static final int START_DOWNLOAD_RESULT_SUCCESS = 0;
    @EnableAutoParcel(ˊ = 2)
    private HashMap<String, Integer> mDownloadResults;
    @EnableAutoParcel(ˊ = 1)
    private int mResult;

    public BatchDownloadResponse() {
        // The map is created here, so a freshly constructed response returns an empty map rather
        // than null, as @NonNull on the getter promises.
        this.mDownloadResults = new HashMap<>();
    }

    @NonNull
    public Map<String, Integer> getDownloadResults() {
        return this.mDownloadResults;
    }

    public int getResult() {
        return this.mResult;
    }
}
