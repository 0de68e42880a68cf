/*
 * Runnable that sends one query request for its host, with the flag true and its context, and
 * discards the response.
 */
package com.huawei.dnsbackup.openapi;

import android.content.Context;

import com.huawei.dnsbackup.model.RequestHost;
import com.huawei.dnsbackup.utils.http.HttpsRequest;

class DnsRequestRunnable implements Runnable {

    @Override
    public void run() {
        HttpsRequest.postRequest(host, "https://dns-backup.example/dnsbackup/queryHost", true, this.context);
    }

    private Context context;
    private RequestHost host;
}
