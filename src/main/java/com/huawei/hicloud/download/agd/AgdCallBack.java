/*
 * Base download callback that holds the DownloadRequest it reports on; both of its callback
 * methods are empty here.
 */
package com.huawei.hicloud.download.agd;

import android.os.RemoteException;

import com.huawei.appmarket.service.externalservice.distribution.download.IDownloadCallback;
import com.huawei.hicloud.download.model.DownloadRequest;

public class AgdCallBack extends IDownloadCallback.Stub {
    /**
     * May be null. Before each status update is forwarded, AgdClient's internal callback sets this
     * request's error type to NO_ERROR.
     */
    public DownloadRequest request;

    public AgdCallBack(DownloadRequest request) {
        this.request = request;
    }

    public void refreshAppStatus(String packageName, int taskStatusType, int apkStatus, int progress)
            throws RemoteException {
    }

    public String getDownloadRegisterKey() throws RemoteException {
        return null;
    }
}
