package com.huawei.hicloud.download.service;

import androidx.annotation.NonNull;

import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.model.RequestOperator;

class RequestOperatorFactory {
    /**
     * Storage type 0 selects FilePathOperator; every other value, negatives included, selects
     * UriOperator.
     */
    static RequestOperator getOperator(@NonNull DownloadRequest request) {
        int storageType = request.getStorageType();
        // storage type 0 means a plain file path, anything else a content uri
        if (storageType == 0) {
            return new FilePathOperator(request);
        } else {
            return new UriOperator(request);
        }
    }
}
