/*
 * Callback that receives an HttpResponse through onResult.
 */
package com.huawei.hms.network.networkkit.api;

public interface ResultListener {
    void onResult(HttpResponse rsp);
}
