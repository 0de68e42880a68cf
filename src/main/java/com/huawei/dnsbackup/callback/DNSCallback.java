package com.huawei.dnsbackup.callback;

import com.huawei.dnsbackup.model.DNSQueryResult;

/**
 * Answer of an asynchronous DNS backup query (DNSOpenPort), delivered on the main thread.
 */
public interface DNSCallback {
    void onResult(DNSQueryResult result);
}
