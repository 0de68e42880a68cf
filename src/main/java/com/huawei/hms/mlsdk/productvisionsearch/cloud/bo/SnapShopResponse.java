/*
 * Top-level response record: a return code and message as strings, plus the list of SnapShopResult
 * entries, each holding a box, a class type and product matches.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.List;

/**
 * SnapShopResponse information
 */

public class SnapShopResponse {
    @KeepOriginal
    private String retCode;

    @KeepOriginal
    private String retMsg;

    @KeepOriginal
    private List<SnapShopResult> snapShopResults;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<SnapShopResult> getSnapShopResults() {
        return snapShopResults;
    }
}
