/*
 * Holds one class-wide set of request parameter key names, built once when the class is loaded.
 */
package com.huawei.oversea.pay.api.entity;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 请求参数
 *
 */
public final class Parameters
{
    private static HashSet<String> allowedKeys;

    static
    {
        // Keys are case-sensitive, so a name matches only in this exact spelling; the list holds
        // twenty-five distinct names.
        allowedKeys = new HashSet<String>(Arrays.asList(new String[] {"userName", "userID", "applicationID", "amount", "productName", "requestId",
            "productDesc", "sign", "accountName", "accountId", "accessToken", "canChangeAccount", "environment", "notifyUrl", "partnerIDs",
            "serviceCatalog", "urlver", "isUserApkAppId", "sdkChannel", "extReserved", "packageName", "smsMaxPayAmount", "loge", "logDetaile", "showLog"}));
    }
}
